/*
 * Shows a dialog for a completed anchor wish gift, built from a LiveWishGiftComplete: the gift
 * image, name, count and repay text. The constructor inflates and binds the layout, fills the
 * views once and wires the open-blind-box button to dismiss. judgeShow must then be called to set
 * the window content, full-width layout and fade animation before the dialog shows.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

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

/**
 * Complete anchor wish dialog for gift
 *   完成 主播 心愿礼物
 */
public class CompleteAnchorWishGiftDialog extends Dialog {

  @BindView(R.id.ivImg)
  public AppCompatImageView ivImg;

  @BindView(R.id.tvGiftName)
  public AppCompatTextView tvGiftName;

  @BindView(R.id.tvGiftNumber)
  public AppCompatTextView tvGiftNumber;

  @BindView(R.id.tvRepayMode)
  public AppCompatTextView tvRepayMode;

  public FragmentActivity activity;

  public ViewGroup mViewGroup;

  public LiveWishGiftComplete complete;

  public LiveViewModel mLiveViewModel;


  public CompleteAnchorWishGiftDialog(FragmentActivity activity, LiveWishGiftComplete complete) {
    super(activity, R.style.MyDialogStyle);
    this.activity = activity;

    this.complete = complete;

    mViewGroup = (ViewGroup) LayoutInflater.from(activity)
        .inflate(R.layout.dialog_complete_anchor_wish, null);

    // Binding must come before initView, which writes to the bound views.
    ButterKnife.bind(this, this.mViewGroup);

    // The view model is scoped to the host activity, so this instance is shared with anything else
    // in that activity that uses LiveViewModel.
    mLiveViewModel = new ViewModelProvider(this.activity).get(LiveViewModel.class);

    mViewGroup.findViewById(R.id.tv_open_blind_box)
        .setOnClickListener(v -> dismiss());
    // Outside taps do not close the dialog; the button does, and back press still cancels it.
    setCanceledOnTouchOutside(false);
    initView();
  }

  private void initView() {
    if (complete != null) {
      // With no image URL, the default head photo is set as the background; otherwise ImageLoader
      // loads the image using the application context.
      if (TextUtils.isEmpty(complete.getGiftImg())) {
        ivImg.setBackgroundResource(R.mipmap.default_head_photo);
      } else {
        ImageLoader.load(FloatingApplication.getInstance(), complete.getGiftImg(), ivImg);
      }

      tvGiftName.setText(complete.getGiftName());

      // A count of 3, for example, shows as *3.
      tvGiftNumber.setText("*" + complete.getNum());

      tvRepayMode.setText(complete.getRepay());
    }
  }

  public void judgeShow() {
    Window window = getWindow();
    // Nothing is shown if the window is null; the content view is set here rather than in the
    // constructor.
    if (window != null) {
      window.setContentView(mViewGroup);
      getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      WindowManager.LayoutParams wmLayoutParams = window.getAttributes();
      wmLayoutParams.windowAnimations = R.style.animation_fade;
      window.getDecorView().setPadding(0, 0, 0, 0);
      window.setAttributes(wmLayoutParams);
      show();
    }
  }
}
