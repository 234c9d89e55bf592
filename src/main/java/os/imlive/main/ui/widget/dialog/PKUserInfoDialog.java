/*
 * Shows a PK invitation card built from the chat notice layout. It shows the inviter's avatar and
 * name, with reject and accept buttons and a close mark. The layout's single button becomes
 * reject. An accept view of the same height is added as its sibling at run time. Every click is
 * passed to a listener from the caller, and none of them dismisses the card by itself. Any
 * dismissal reports the card's root view to the dismiss listener.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import os.imlive.main.R;
import os.imlive.main.data.model.PKInviteInfo;
import os.imlive.main.data.model.UserBase;

/**
 * The PK invitation card: who invites (avatar and name) with reject and accept buttons; each
 * button and the close mark call the listener the room gave, and closing tells the dismiss
 * listener.
 */
public class PKUserInfoDialog extends Dialog {
    private final View content;

    public PKUserInfoDialog(Activity activity, PKInviteInfo info, View.OnClickListener rejectListener,
                            View.OnClickListener acceptListener, View.OnClickListener closeListener,
                            BaseDialog.OnDismissListener dismissListener) {
        super(activity, R.style.Dialog);
        setContentView(R.layout.dialog_chat_notice);
        // The root of the inflated layout, handed to the dismiss listener.
        content = findViewById(R.id.chat_notice_image).getRootView();
        UserBase user = info.getUser();
        // With no user, the layout's own image and title stay.
        if (user != null) {
            Glide.with(activity).load(user.getAvatar()).into((android.widget.ImageView) findViewById(R.id.chat_notice_image));
            ((TextView) findViewById(R.id.chat_notice_title)).setText(user.getName());
        }
        ((TextView) findViewById(R.id.chat_notice_content)).setText(R.string.pk_invite_from);
        // Reject reuses the layout's button, so its click handler is the caller's, not a dismiss.
        TextView reject = findViewById(R.id.chat_notice_button);
        reject.setText(R.string.pk_invite_reject);
        reject.setOnClickListener(rejectListener);
        // Accept is built in code and placed after reject; the cast below assumes the button's
        // parent is a LinearLayout and throws otherwise.
        TextView accept = new TextView(activity);
        accept.setText(R.string.pk_invite_accept);
        accept.setGravity(android.view.Gravity.CENTER);
        accept.setOnClickListener(acceptListener);
        ((LinearLayout) reject.getParent()).addView(accept, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, reject.getLayoutParams().height));
        // The close mark only calls the listener; closing is the caller's job.
        findViewById(R.id.chat_notice_close).setOnClickListener(closeListener);
        // Runs for every dismissal, including back-key cancels.
        setOnDismissListener(d -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(content);
            }
        });
        // Outside taps do nothing, so the inviter's choice is made with the buttons, the close
        // mark or the back key.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showDialogComm() {
        show();
    }
}
