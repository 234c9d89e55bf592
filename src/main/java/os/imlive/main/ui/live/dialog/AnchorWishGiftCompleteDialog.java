/*
 * Shows a popup reporting a completed wish gift. The constructor inflates the layout, binds its
 * views and fills them from the given payload. judgeShow later attaches that layout to the window
 * and displays it. Closing by a touch outside is turned off, and a click on the tv_open_blind_box
 * view dismisses the dialog.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.vm.LiveViewModel;

// 心愿礼物 直播 完成
public class AnchorWishGiftCompleteDialog extends Dialog {

    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;
    @BindView(R.id.tv_gift_name)
    public AppCompatTextView tvGiftName;
    @BindView(R.id.tv_gift_number)
    public AppCompatTextView tvGiftNumber;
    @BindView(R.id.tv_repay_mode)
    public AppCompatTextView tvRepayMode;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    /**
     * Payload the views are filled from; when it is null, initView returns early and every view
     * keeps what the layout defines.
     */
    public LiveWishGiftComplete complete;
    public FragmentActivity activity;
    /**
     * Root of the inflated layout. It becomes the window content only in judgeShow, so calling
     * show() directly would display the dialog without this layout.
     */
    public ViewGroup mViewGroup;
    public LiveViewModel mLiveViewModel;

    public AnchorWishGiftCompleteDialog(FragmentActivity activity, LiveWishGiftComplete complete) {
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;
        this.complete = complete;
        mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_anchor_wish_complete, null);
        // Binding runs against the inflated root rather than the window, which has no content at
        // this point.
        ButterKnife.bind(this, mViewGroup);
        mLiveViewModel = new ViewModelProvider(this.activity).get(LiveViewModel.class);
        mViewGroup.findViewById(R.id.tv_open_blind_box).setOnClickListener(view -> dismiss());
        // Only outside touches are blocked; the back key can still cancel, since setCancelable is
        // never changed here.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        if (complete == null)
            return;
        // A null or empty head URL falls back to the default photo set as a background; otherwise
        // the image is loaded through ImageLoader.loadCircle.
        if (TextUtils.isEmpty(complete.getHead())) {
            ivHead.setBackgroundResource(R.mipmap.default_head_photo);
        } else {
            ImageLoader.loadCircle(FloatingApplication.getInstance(), complete.getHead(), ivHead);
        }
        // The gift image uses the same default head photo when its URL is null or empty.
        if (TextUtils.isEmpty(complete.getGiftImg())) {
            ivImg.setBackgroundResource(R.mipmap.default_head_photo);
        } else {
            ImageLoader.load(FloatingApplication.getInstance(), complete.getGiftImg(), ivImg);
        }
        tvGiftName.setText(complete.getGiftName());
        // The count is prefixed with an asterisk, so a num of 3 reads "*3".
        tvGiftNumber.setText("*" + complete.getNum());
        tvRepayMode.setText(complete.getRepay());
        tvUserName.setText(complete.getUserName());
    }

    /**
     * Call this to display the dialog. It sets the inflated root as the window content, makes the
     * window full width and as tall as its content, and applies the fade animation. It also
     * removes decor padding so the layout reaches the screen edges. When the window is null it
     * does nothing at all, not even show().
     */
    public void judgeShow() {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            //设置窗体宽高
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            //设置dialog动画
            attributes.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(attributes);
            show();
        }
    }
}
