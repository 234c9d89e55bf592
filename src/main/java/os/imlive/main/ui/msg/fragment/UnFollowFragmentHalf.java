/*
 * List variant shown as a bottom sheet that uses the fragment_msg_list_comm_slide_half layout.
 * newInstance stores fromLive under the key the base onCreate reads. onCreate sets a style without
 * a title, and onActivityCreated then sizes and places the dialog window.
 */
package os.imlive.main.ui.msg.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class UnFollowFragmentHalf extends UnFollowFragmentBase {

    public static UnFollowFragmentHalf newInstance(boolean fromLive) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        UnFollowFragmentHalf fragment = new UnFollowFragmentHalf();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        // Full width, with height following the content, so the sheet takes only as much height as
        // the list needs.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置显示位置
        window.setGravity(Gravity.BOTTOM);
        // A dim amount of zero leaves the content behind the sheet undarkened.
        window.setDimAmount(0f);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_msg_list_comm_slide_half;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The base onCreate runs first, so arguments and the view model are ready before the style
        // is set.
        super.onCreate(savedInstanceState);
        //修改样式，去掉标题栏
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
