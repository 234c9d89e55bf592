package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.main.data.model.LuckyRedpackShareInfo;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.vm.RedPacketViewModel;

/**
 * The share sheet of the lucky red packet: each time it opens it loads the share material of its
 * type (the "type" argument, e.g. 0 red packet, 2 carnival) and shares the first link of it.
 */
public class ShareRedPacketDialog extends ShareLiveDialog {
    /** anchorUid: the callers share no room (0), and the share screen reads none here. */
    public static ShareRedPacketDialog newInstance(ShareInfo shareInfo, long anchorUid, int type) {
        ShareRedPacketDialog dialog = new ShareRedPacketDialog();
        dialog.setArguments(args(shareInfo, type));
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        new ViewModelProvider(requireActivity()).get(RedPacketViewModel.class).infos(type).observe(this, response -> {
            if (response == null || !response.succeed() || response.getData() == null) {
                return;
            }
            LuckyRedpackShareInfo data = response.getData();
            if (data.getShareLinks() == null || data.getShareLinks().isEmpty()) {
                return;
            }
            LuckyRedpackShareInfo.ShareLinksBean link = data.getShareLinks().get(0);
            ShareInfo info = new ShareInfo();
            info.setShareTitle(link.getTitle());
            info.setShareContent(link.getContent());
            info.setShareImage(link.getImg());
            info.setShareLink(link.getLink());
            shareInfo = info;
        });
        return dialog;
    }
}
