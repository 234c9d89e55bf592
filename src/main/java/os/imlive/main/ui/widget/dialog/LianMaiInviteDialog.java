/*
 * Shows an invite banner pinned to the top of the screen and turns the user's tap into a server
 * call. Reject and accept are each routed to UnionLiveViewModel when the host is a
 * LiveUnionActivity, and to LiveViewModel otherwise. The anchor id and lid arrive in the arguments
 * and are read once in onCreate. Accept first asks for the record-audio permission, then hands the
 * returned AgoraChannelToken to the registered IInviteListener. The dialog listens on the default
 * EventBus so another instance's dismissal closes it, and it posts that same event when it closes;
 * the dismiss flag stops it reacting to its own post.
 */
package os.imlive.main.ui.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.event.DialogDismissEvent;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.UnionLiveViewModel;

public class LianMaiInviteDialog extends BaseDialog {

  /**
   * Bundle keys shared by newInstance and onCreate; if only one side changes, the fields keep the
   * getLong default of 0.
   */
  public static final String ANCHOR_UUID = "anchorUuid";
  public static final String LID = "lid";

  @BindView(R.id.tv_lian_mai_invite)
  public AppCompatTextView tvLianMaiInvite;
  @BindView(R.id.tv_lian_mai_accept_invite)
  public AppCompatTextView tvLianMaiAcceptInvite;
  @BindView(R.id.btn_invite_reject)
  public AppCompatImageView btnInviteReject;
  @BindView(R.id.btn_invite_accept)
  public AppCompatImageView btnInviteAccept;
  @BindView(R.id.lly_all)
  public RelativeLayout llyAll;
  @BindView(R.id.lly_lian_mai_invite)
  public LinearLayout llyLianMaiInvite;

  public Unbinder mUnbinder;
  /**
   * Both ids stay 0 when no arguments bundle was set. The anchor id goes to both userRefuseInvite
   * and userAgreeInvite, and lid only to userAgreeInvite.
   */
  public long anchorUuid;
  public long lid;
  public LiveViewModel mLiveViewModel;
  public UnionLiveViewModel mUnionLiveViewModel = null;
  public CommDialog commDialog;

  /**
   * May be null, in which case a successful accept only dismisses the dialog.
   */
  public IInviteListener iInviteListener = null;

  /**
   * The ids travel in the arguments bundle rather than constructor parameters, so they are
   * restored when the framework recreates the fragment.
   */
  public static LianMaiInviteDialog newInstance(long anchorUuid, long lid) {
    Bundle bundle = new Bundle();
    bundle.putLong(ANCHOR_UUID, anchorUuid);
    bundle.putLong(LID, lid);
    LianMaiInviteDialog dialog = new LianMaiInviteDialog();
    dialog.setArguments(bundle);
    return dialog;
  }

  public AppCompatActivity context;
  /**
   * Set in onDismiss before the event is posted, so dialogDismiss, which this instance also
   * receives for its own post, returns instead of dismissing a second time.
   */
  public boolean dismiss = false;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroyView, so events reach the dialog only between
    // those two callbacks.
    EventBus.getDefault().register(this);
    // The host must be an AppCompatActivity or this cast throws; it serves as lifecycle owner for
    // the reject observer and as the permission request's activity.
    context = (AppCompatActivity) getActivity();
    Bundle bundle = getArguments();
    if (bundle != null) {
      anchorUuid = bundle.getLong(ANCHOR_UUID);
      lid = bundle.getLong(LID);
    }
    // Both view models are activity-scoped, so these are the same instances the host activity
    // gets.
    mLiveViewModel = new ViewModelProvider(getActivity()).get(LiveViewModel.class);
    mUnionLiveViewModel = new ViewModelProvider(context).get(UnionLiveViewModel.class);

  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    View mView = View.inflate(getActivity(), R.layout.dialog_lian_mai_invite, null);
    // Binds the fields and the click handler to the inflated view; mUnbinder releases them in
    // onDestroyView.
    mUnbinder = ButterKnife.bind(this, mView);
    initData();
    Dialog mDialog = new Dialog(getContext(), R.style.TopDialog);
    mDialog.setContentView(mView);
    Window window = mDialog.getWindow();
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setGravity(Gravity.TOP);
    // The window spans the full width at the top edge, wraps its content, and outside taps do not
    // close it.
    mDialog.setCanceledOnTouchOutside(false);
    window.setDimAmount(0f);
    // With no dimming and FLAG_NOT_TOUCH_MODAL, touches outside the banner pass to the activity
    // behind, so that screen stays usable while the invite shows.
    window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    return mDialog;
  }

  @Override
  public void onDestroyView() {
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    dismiss = true;
    // Any other instance still showing receives this in dialogDismiss and closes as well.
    EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.LIVE_LIAN_MAIN_INVITE));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void dialogDismiss(DialogDismissEvent event) {
    // Ignores events for other dialog types, and any event that arrives after this dialog has
    // already been dismissed.
    if (!DialogDismissEvent.DialogType.LIVE_LIAN_MAIN_INVITE.equals(event.getDialogType()) ||
        dismiss) {
      return;
    }
    dismiss();
  }


  private void initData() {


  }


  @OnClick
  public void onClick(View view) {
    // dismiss runs only inside the response observers, so a tap closes the dialog only once the
    // server answers, whatever the result.
    switch (view.getId()) {
      case R.id.btn_invite_reject:
        if (context instanceof LiveUnionActivity) {
          mUnionLiveViewModel.rejectVoiceCallInvite().observe(context, response -> {
            // The union branch also needs the data to be true before it treats the reply as
            // success; otherwise the reply goes to handleErrorCode.
            if (response.succeed() && response.getData()) {
              FloatingApplication.getInstance().showToast(response.getMsg());
            } else {
              handleErrorCode(response);
            }
            dismiss();
          });
        } else {
          mLiveViewModel.userRefuseInvite(anchorUuid).observe(getActivity(), response -> {
            if (response.succeed()) {
              FloatingApplication.getInstance().showToast(response.getMsg());
            } else {
              handleErrorCode(response);
            }
            dismiss();
          });
        }


        break;
      case R.id.btn_invite_accept:
        // If the permission is denied, nothing happens: no accept call is made and the dialog
        // stays open.
        PermissionExtKt.requestPermission(context, new String[]{Manifest.permission.RECORD_AUDIO},
            bool -> {
              if (bool) {
                if (context instanceof LiveUnionActivity) {
                  mUnionLiveViewModel.acceptVoiceCallInvite().observe(getActivity(), response -> {
                    if (response.succeed()) {
                      if (this.iInviteListener != null) {
                        this.iInviteListener.onAccept(response.getData());
                      }
                    } else {
                      handleErrorCode(response);
                    }
                    dismiss();
                  });
                } else {
                  mLiveViewModel.userAgreeInvite(anchorUuid, lid).observe(getActivity(), response -> {
                    if (response.succeed()) {
                      if (this.iInviteListener != null) {
                        this.iInviteListener.onAccept(response.getData());
                      }
                    } else {
                      handleErrorCode(response);
                    }
                    dismiss();
                  });
                }
              }
              // A Kotlin callback expecting Unit accepts null returned from Java.
              return null;
            });


        break;
    }
  }

  /**
   * Every code, whether listed or not, ends in a toast of the server's message.
   */
  private void handleErrorCode(BaseResponse response) {
    switch (response.getCode()) {
      case F_NOT_POWER:
      case F_NOT_EXIST:
      case F_EXPIRE:
        FloatingApplication.getInstance().showToast(response.getMsg());
        break;
      default:
        FloatingApplication.getInstance().showToast(response.getMsg());
        break;
    }
  }


  /**
   * The listener is read when an accept response arrives, not when the button is tapped.
   */
  public void setIInviteListener(IInviteListener iInviteListener) {
    this.iInviteListener = iInviteListener;
  }

  public interface IInviteListener {

    /**
     * Called on the main thread, through the LiveData observer, with the data of a successful
     * accept.
     */
    void onAccept(AgoraChannelToken object);

  }
}
