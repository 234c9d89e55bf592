/*
 * Drop-down filter menu: each of its three rows reports a filter code to the resp callback and
 * then dismisses the popup. The all row sends -1, the video row 2 and the voice row 1.
 */
package os.imlive.main.ui.me.info.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import os.imlive.main.R;
import os.imlive.main.kt.ViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecentlyVisitPopupWindow extends PopupWindow {

    public RecentlyVisitPopupWindow(Context context, Function1<? super Integer, Unit> resp) {
        super();

        View view = LayoutInflater.from(context).inflate(R.layout.popup_recently_visit_filter, null, false);
        TextView filterAllTv = view.findViewById(R.id.filter_all_tv);
        TextView filterVideoTv = view.findViewById(R.id.filter_video_tv);
        TextView filterVoiceTv = view.findViewById(R.id.filter_voice_tv);

        filterAllTv.setOnClickListener(v -> {
            resp.invoke(-1);
            dismiss();
        });
        filterVideoTv.setOnClickListener(v -> {
            resp.invoke(2);
            dismiss();
        });
        filterVoiceTv.setOnClickListener(v -> {
            resp.invoke(1);
            dismiss();
        });

        // The popup is focusable with outside touches enabled, so a tap outside it or the back key
        // closes it.
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(view);

        // The width comes from the recently_pop_height dimension resource, and the height wraps
        // the content.
        int screenWidth = ViewExtKt.getDimen(R.dimen.recently_pop_height);
        setWidth(screenWidth);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
