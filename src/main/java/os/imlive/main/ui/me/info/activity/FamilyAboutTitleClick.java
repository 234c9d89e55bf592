/*
 * Handles taps on family list rows and chooses the target screen by the row's UserTitle id, using
 * URLs from the owning activity's cached functionH5UrlInfo.
 */
package os.imlive.main.ui.me.info.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.drake.brv.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.model.FunctionH5UrlInfo;
import os.imlive.main.data.model.UserTitle;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.rank.activity.CloseRankActivity;

public final class FamilyAboutTitleClick extends Lambda<Unit> implements Function2<BindingAdapter.BindingViewHolder, Integer, Unit> {
    private final FamilyAboutActivity owner;

    /**
     * Boxed entry point that the adapter calls; it forwards to the primitive overload.
     */
    @Override
    public Unit invoke(BindingAdapter.BindingViewHolder holder, Integer index) {
        invoke(holder, index.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(BindingAdapter.BindingViewHolder holder, int index) {
        // Only ids 0, 1 and 2 start a screen; any other id does nothing.
        long itemId = ((UserTitle)holder.getModel()).getId();
        if (itemId == 0L) {
            // Opens the rank screen for the current user's own uid.
            owner.startActivity(new Intent(owner, CloseRankActivity.class).putExtra("tid", UserManager.getInstance().getMyUid()));
        } else if (itemId == 1L) {
            // Uses the family URL from the info when one is present. A null info or an empty URL
            // falls back to UrlConfig.getCONSORTIA().
            String url;
            if (owner.getFunctionH5UrlInfo() != null) {
                FunctionH5UrlInfo urlInfo = owner.getFunctionH5UrlInfo();
                if (!TextUtils.isEmpty(urlInfo.getMyFamilyUrl())) {
                    urlInfo = owner.getFunctionH5UrlInfo();
                    url = urlInfo.getMyFamilyUrl();
                } else {
                    url = UrlConfig.getCONSORTIA();
                }
            } else {
                url = UrlConfig.getCONSORTIA();
            }

            owner.startActivity(NoTitleWebViewActivity.newIntent(owner, url));
        } else if (itemId == 2L) {
            // Opens the guild apply page only when the URL is non-empty; otherwise the tap is
            // ignored.
            if (owner.getFunctionH5UrlInfo() != null) {
                FunctionH5UrlInfo urlInfo = owner.getFunctionH5UrlInfo();
                if (!TextUtils.isEmpty(urlInfo.getGuildApplyUrl())) {
                    owner.startActivity(WebViewActivity.newIntent(owner, owner.getFunctionH5UrlInfo().getGuildApplyUrl()));
                }
            }
        }
    }

    /**
     * Arity 2 matches the holder and index parameters.
     */
    public FamilyAboutTitleClick(FamilyAboutActivity activity) {
        super(2);
        this.owner = activity;
    }
}
