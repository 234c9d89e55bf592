package os.imlive.main.ui.widget.dialog;

import androidx.annotation.NonNull;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.chat.ChatReturnPackage;
import os.imlive.main.data.im.payload.chat.ChatReturnPackageImage;

/**
 * The welcome-back gift card: the anchor's picture, the title and text, one row per prize; the
 * button closes the card and hands the anchor's room address to the listener.
 */
public class ReturnPackageShowDialog extends ChatNoticeDialog<ChatReturnPackage> {
    private OnEnterDialogListener onEnterDialogListener;

    public void setOnEnterDialogListener(OnEnterDialogListener listener) {
        this.onEnterDialogListener = listener;
    }

    @Override
    protected void bind(@NonNull ChatReturnPackage data) {
        setImage(data.getPhotoUrl());
        setTexts(data.getTitle(), data.getText());
        if (data.getPrizeList() != null) {
            for (ChatReturnPackageImage prize : data.getPrizeList()) {
                addRow(prize.getPrizeDesc());
            }
        }
        setButton(getString(R.string.chat_notice_enter_room), v -> {
            dismissAllowingStateLoss();
            if (onEnterDialogListener != null) {
                onEnterDialogListener.clickEnterLive(data.getPopoUrl());
            }
        });
    }

    public interface OnEnterDialogListener {
        void clickEnterLive(String url);
    }
}
