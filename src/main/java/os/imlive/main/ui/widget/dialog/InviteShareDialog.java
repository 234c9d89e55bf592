/*
 * Offers an invite poster and ways to share an invite link from a bottom sheet. judgeShow shows
 * the sheet right away once a link is cached in linkInfo. Otherwise it asks the activity-scoped
 * InviteModel for the invite info, binds it, and then either shows the sheet or shows a toast when
 * there is still no link. bind keeps only the first link and first poster. The four share buttons
 * start the share screen by class name with a share type and a ShareInfo built from the link; copy
 * puts the link on the clipboard. Share and copy do nothing while linkInfo is null.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import app.util.ToastUtils;
import os.imlive.main.R;
import os.imlive.main.data.model.InviteShareInfo;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.InviteSharePosterInfo;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.vm.InviteModel;

/**
 * The "invite friends" sheet: the invite poster and the ways to pass the invite link on (WeChat,
 * Moments, QQ, QQ zone through the share screen, or a copy of the link). judgeShow loads the
 * invite info the first time and shows the sheet only when there is a link to share.
 */
public class InviteShareDialog extends Dialog {
    /** The share screen, started by name (it is declared in the manifest). */
    public static final String SHARE_ACTIVITY = "os.imlive.main.ui.CommShareActivity";
    /** Share types of the share screen. */
    public static final int SHARE_WECHAT = 1;
    /**
     * These values go to the share screen as the "share_type" extra.
     */
    public static final int SHARE_MOMENTS = 2;
    public static final int SHARE_QQ = 4;
    public static final int SHARE_QZONE = 5;

    /**
     * Serves as the ViewModel scope, the lifecycle owner of the observer, the Glide context and
     * the starter of the share screen.
     */
    private final FragmentActivity activity;
    private final ImageView posterIv;
    /**
     * Null until a fetch yields a link; it gates showing, sharing and copying.
     */
    private InviteShareLinkInfo linkInfo;

    public InviteShareDialog(FragmentActivity activity) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
        setContentView(R.layout.dialog_invite_share);
        posterIv = findViewById(R.id.invite_share_poster_iv);
        findViewById(R.id.invite_share_wechat).setOnClickListener(v -> share(SHARE_WECHAT));
        findViewById(R.id.invite_share_moments).setOnClickListener(v -> share(SHARE_MOMENTS));
        findViewById(R.id.invite_share_qq).setOnClickListener(v -> share(SHARE_QQ));
        findViewById(R.id.invite_share_qzone).setOnClickListener(v -> share(SHARE_QZONE));
        findViewById(R.id.invite_share_copy).setOnClickListener(v -> copyLink());
        findViewById(R.id.invite_share_cancel).setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Shows the sheet, loading the invite info first if it has not been loaded. */
    public void judgeShow() {
        // A cached link skips the fetch.
        if (linkInfo != null) {
            show();
            return;
        }
        // Each call made while linkInfo is still null calls fetchInviteShareInfo again and
        // observes what it returns, bound to the activity's lifecycle.
        new ViewModelProvider(activity).get(InviteModel.class).fetchInviteShareInfo().observe(activity, response -> {
            if (response != null && response.succeed() && response.getData() != null) {
                bind(response.getData());
            }
            if (linkInfo != null) {
                // A finishing activity gets no sheet.
                if (!activity.isFinishing()) {
                    show();
                }
            } else {
                // Reached on a failed request too: the server's message is used when there is one,
                // otherwise a fixed string.
                ToastUtils.showToast(response != null && !TextUtils.isEmpty(response.getMsg())
                        ? response.getMsg() : activity.getString(R.string.invite_share_none));
            }
        });
    }

    /** Takes the first link and the first poster of the invite info. */
    public void bind(InviteShareInfo info) {
        // An empty link list sets linkInfo back to null, so the next judgeShow fetches again.
        linkInfo = info.getShareLinkInfoList().isEmpty() ? null : info.getShareLinkInfoList().get(0);
        if (!info.getSharePosterInfoList().isEmpty()) {
            InviteSharePosterInfo poster = info.getSharePosterInfoList().get(0);
            posterIv.setVisibility(View.VISIBLE);
            Glide.with(activity).load(poster.getShareImg()).into(posterIv);
        } else {
            posterIv.setVisibility(View.GONE);
        }
    }

    public InviteShareLinkInfo getLinkInfo() {
        return linkInfo;
    }

    private void share(int shareType) {
        if (linkInfo == null) {
            return;
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setShareTitle(linkInfo.shareTitle);
        shareInfo.setShareContent(linkInfo.shareContent);
        shareInfo.setShareImage(linkInfo.shareImg);
        shareInfo.setShareLink(linkInfo.shareLink);
        // Started by class name; the extra keys "share_type" and "shareInfo" have to match what
        // that screen reads.
        Intent intent = new Intent().setClassName(activity, SHARE_ACTIVITY);
        intent.putExtra("share_type", shareType);
        intent.putExtra("shareInfo", shareInfo);
        activity.startActivity(intent);
        // The sheet closes once the share screen is started.
        dismiss();
    }

    private void copyLink() {
        // With no link, nothing is copied and the sheet stays open.
        if (linkInfo == null || TextUtils.isEmpty(linkInfo.shareLink)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service there is no copy and no toast, but the sheet still closes.
        if (clipboard != null) {
            // The clip goes through the PrivacyProxyCall proxy rather than the clipboard manager
            // directly.
            PrivacyProxyCall.Proxy.setPrimaryClip(clipboard, ClipData.newPlainText("invite", linkInfo.shareLink));
            ToastUtils.showToast(activity.getString(R.string.share_link_copied));
        }
        dismiss();
    }
}
