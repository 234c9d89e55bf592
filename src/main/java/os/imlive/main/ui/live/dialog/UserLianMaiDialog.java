/*
 * A bottom-sheet DialogFragment that lets a viewer apply to join the anchor's live audio link. The
 * anchor uuid and lid arrive through the arguments Bundle set by newInstance. Tapping the start
 * button first asks for microphone permission. If permission is granted, a LiveUnionActivity host
 * calls the union view model's voiceCall, and any other host calls LiveViewModel.voiceApplyCall.
 * The tap is also logged through an interaction call that differs by host type. A successful reply
 * hands its AgoraChannelToken to the registered listener and closes the dialog. A failed reply is
 * routed by its error code.
 */
package os.imlive.main.ui.live.dialog;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.pusher.listener.OnVoiceAgoraTokenListener;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.UnionLiveViewModel;

public class UserLianMaiDialog extends BaseDialog {

  /**
   * These are the keys under which newInstance stores the two ids in the arguments Bundle and
   * onCreate reads them back.
   */
  public static final String ANCHOR_UUID = "anchorUuid";
  public static final String LID = "lid";

  public AppCompatActivity context;
  public Unbinder mUnbinder;

  public LiveViewModel mLiveViewModel;
  public UnionLiveViewModel mUnionLiveViewModel = null;

  public long anchorUuid;
  public long lid;

  @BindView(R.id.title_lian_mai)
  public TextView titleLianMai;
  @BindView(R.id.start_lian_mai_tv)
  public TextView startLianMaiTv;

  public CommDialog commDialog;
  public OnVoiceAgoraTokenListener onVoiceAgoraTokenListener;

  /**
   * Arguments are passed through a Bundle so that they survive the fragment being recreated, for
   * example after a configuration change.
   */
  public static UserLianMaiDialog newInstance(long anchorUuid, long lid) {
    Bundle args = new Bundle();
    args.putLong(ANCHOR_UUID, anchorUuid);
    args.putLong(LID, lid);
    UserLianMaiDialog dialog = new UserLianMaiDialog();
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host activity must be an AppCompatActivity. Any other host makes this cast throw a
    // ClassCastException. The activity is also the LifecycleOwner for every observe call in this
    // class.
    context = (AppCompatActivity) getActivity();
    Bundle bundle = getArguments();
    // When there are no arguments, anchorUuid and lid stay 0 and are sent as 0 in voiceApplyCall.
    if (bundle != null) {
      anchorUuid = bundle.getLong(ANCHOR_UUID);
      lid = bundle.getLong(LID);
    }
    // Both view models are scoped to the activity, so this dialog shares the same instances as the
    // host screen.
    mLiveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);
    mUnionLiveViewModel = new ViewModelProvider(context).get(UnionLiveViewModel.class);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    View rootView = View.inflate(getActivity(), R.layout.dialog_user_lian_mai, null);
    // The ButterKnife binding is kept so that onDestroyView can release it.
    mUnbinder = ButterKnife.bind(this, rootView);
    Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
    dialog.setContentView(rootView);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    Window dialogWindow = dialog.getWindow();
    dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    dialogWindow.setGravity(Gravity.BOTTOM);
    // A dim amount of 0 leaves the live view behind the dialog undimmed.
    dialogWindow.setDimAmount(0f);

    initView();

    return dialog;
  }

  private void initView() {

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  /**
   * The ButterKnife binding attaches this handler only to start_lian_mai_tv, and the id check
   * below limits it to that same button.
   */
  @OnClick
  public void onClick(View v) {
    if (v.getId() == R.id.start_lian_mai_tv) {
      startLianMai();
      LiveData lainMai;
      // A LiveUnionActivity host is logged and reported with the "ULiveLianMai" tag, and any other
      // host with "LianMai". The same host test picks the endpoint in startLianMai.
      if (context instanceof LiveUnionActivity) {
        MobAgent.pushClickULiveUserConversationApply(context);
        lainMai = mLiveViewModel.interaction("ULiveLianMai");
      } else {
        MobAgent.pushClickUserConversationApply(context);
        lainMai = mLiveViewModel.interaction("LianMai");
      }
      if (lainMai != null) {
        lainMai.observe(context, baseResponse -> {
        });
      }
    }
  }

  /**
   * The voice-call request is only sent once RECORD_AUDIO is granted. If permission is denied,
   * nothing happens and the dialog stays open. A null response from either call is ignored.
   */
  private void startLianMai() {
    PermissionExtKt.requestPermission(context, new String[]{
          Manifest.permission.RECORD_AUDIO}, isGranted -> {
      if (isGranted) {
       if (context instanceof LiveUnionActivity){
         mUnionLiveViewModel.voiceCall().observe(context, response -> {
           if (response != null) {
             handleVoiceApplyCall(response);
           }
         });
       }else {
         mLiveViewModel.voiceApplyCall(anchorUuid, lid).observe(context, response -> {
           if (response != null) {
             handleVoiceApplyCall(response);
           }
         });
       }
      }
      // The permission callback has to return a value, and null is returned because nothing is
      // produced.
      return null;
    });
  }

  /**
   * 连麦响应
   */
  private void handleVoiceApplyCall(BaseResponse<AgoraChannelToken> response) {
    // On success, the token is passed on if a listener has been set. A union host also has its
    // linker state set to wait. The server message is shown as a toast only when it is non-empty.
    // Finally the dialog closes.
    if (response.succeed()) {
      if (onVoiceAgoraTokenListener != null) {
        onVoiceAgoraTokenListener.onAgoraChannelToken(response.getData());
      }
      if (context instanceof LiveUnionActivity) {
        LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(LiveUnionLinkerManager.HolderInstance.linkerStateWait);
      }
      if (!TextUtils.isEmpty(response.getMsg()))
        ExtKt.toast(response.getMsg());
      dismiss();
    } else {
      handleVoiceApplyErrorCode(response);
    }
  }

  private void handleVoiceApplyErrorCode(BaseResponse response) {
    // F_NOT_EXIST shows a "link is closed" toast and leaves this dialog open. F_GRADE_SHORTAGE
    // opens LowWealthRatingDialog with the server message and closes this dialog. Any other code
    // shows the server message as a toast.
    switch (response.getCode()) {
      case F_NOT_EXIST:
        FloatingApplication.getInstance().showToast(context.getString(R.string.anchor_lian_mai_is_close));
        break;
      case F_GRADE_SHORTAGE:
        LowWealthRatingDialog.newInstance(anchorUuid, response.getMsg())
              .show(context.getSupportFragmentManager(), "lowWealthRatingDialog");
        dismiss();
        break;
      default:
        FloatingApplication.getInstance().showToast(response.getMsg());
        break;
    }
  }

  /**
   * This must be set before a successful reply arrives, otherwise the token from that reply is not
   * delivered.
   */
  public void setOnVoiceAgoraTokenListener(OnVoiceAgoraTokenListener onVoiceAgoraTokenListener) {
    this.onVoiceAgoraTokenListener = onVoiceAgoraTokenListener;
  }

}
