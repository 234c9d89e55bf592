/*
 * Shows one anchor as a square card with its name, city and, when a live record exists, its cover,
 * audience count, PK icon, red-packet badge and tag labels; tapping the card opens live playback
 * or the user's profile. init must run before setContent, because init inflates the layout, binds
 * the view fields through ButterKnife and stores the activity that the click handler later uses.
 * setContent only changes the views it reaches, so an early return leaves the earlier values in
 * place.
 */
package os.imlive.main.ui.live.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.UserTagImgUtils;

import app.util.GlideUtils;
import app.util.LogUtil;

public class LiveFinishRecView extends LinearLayout {
    @BindView(R.id.rivCoverFinish)
    public RoundImageView rivCoverFinish;
    @BindView(R.id.content_rl)
    public RelativeLayout contentFl;
    @BindView(R.id.tv_tag)
    public AppCompatTextView mTag;
    @BindView(R.id.iv_tag)
    public AppCompatImageView mTagImg;
    @BindView(R.id.tv_city)
    public AppCompatTextView mCity;
    @BindView(R.id.view_line)
    public View viewLine;
    @BindView(R.id.tv_distance)
    public AppCompatTextView tvDistance;
    @BindView(R.id.tv_label)
    public AppCompatTextView mLabel;

    @BindView(R.id.item_live_tv_name)
    public AppCompatTextView itemLiveTvName;
    @BindView(R.id.item_live_tv_number)
    public AppCompatTextView itemLiveTvNumber;
    @BindView(R.id.tv_liveing)
    public AppCompatTextView tvLiveing;
    @BindView(R.id.iv_is_pking)
    public AppCompatImageView mPK;
    @BindView(R.id.rly_red_packet)
    public RelativeLayout rlyRedPacket;
    /**
     * Activity stored by init; the click listener passes it to the live-playback and profile
     * launchers, and it stays null until init runs.
     */
    public Activity context;

    /**
     * Neither constructor inflates anything, so every bound field stays null until init is called.
     */
    public LiveFinishRecView(Context context) {
        super(context);
    }

    public LiveFinishRecView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity mContext, Typeface tf, int width) {
        context = mContext;
        // Card side length: for example, with a width of 720 px and dp2px(32) giving 64 px, the
        // side is (720 - 64) / 2 = 328 px.
        int w = (width - DensityUtil.dp2px(32)) / 2;
        // inflate with this as root attaches the layout and returns this view, so the bind call
        // fills this view's fields; contentFl is used just below, so this must come first.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.include_live_finish_rec_view, this));
        // The cast needs content_rl to sit inside a RelativeLayout, or it throws
        // ClassCastException.
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) contentFl.getLayoutParams();
        rlParams.width = w;
        rlParams.height = w;
        contentFl.setLayoutParams(rlParams);
    }

    public void setContent(Anchor item) {
        UserBase userBase = item.getUserBase();
        Live live = item.getLive();

        // A missing user base returns before any listener or text is set, so the card keeps its
        // earlier content and click behaviour.
        if (userBase == null) {
            return;
        }
        // The lambda keeps the live and user base from this call; the branch is chosen on click,
        // not when the card is bound.
        contentFl.setOnClickListener(v -> {
            if (live != null) {
                EnterLiveUtils.enterLivePlay(context, item);
            } else {
                // When the context is not a FragmentActivity, a tap on a card without a live
                // record does nothing.
                if (context instanceof FragmentActivity) {
                    ModuleExtKt.jumpUserInfoActivity((FragmentActivity) context, userBase);
                }
            }
        });
        if (item.getUserBase() != null && item.getUserBase().getName() != null) {
            itemLiveTvName.setText(item.getUserBase().getName());
        }
        if (TextUtils.isEmpty(item.getCity())) {
            mCity.setText(getResources().getString(R.string.location_default));
        } else {
            mCity.setText(item.getCity());
            LogUtil.logInfoWithCaller("city:" + item.getCity());
        }
        // Without a live record, the cover, count, PK icon, badge and labels keep whatever values
        // they had before.
        if (live == null) {
            return;
        }
        GlideUtils.loadWithPlaceholderId(FloatingApplication.getInstance(), live.getRectangleCoverAbbrevUrl(), rivCoverFinish, R.mipmap.default_live_bg);
        itemLiveTvNumber.setText(live.getAudienceCount() + "");
        // The PK icon shows only when the live id is positive and isPk is true; otherwise it is
        // hidden.
        if (live.getLiveId() > 0) {
            if (live.isPk()) {
                mPK.setVisibility(VISIBLE);
            } else {
                mPK.setVisibility(GONE);
            }
        } else {
            mPK.setVisibility(GONE);
        }
        itemLiveTvNumber.setText(live.getAudienceCount() + "");
        rlyRedPacket.setVisibility(View.INVISIBLE);
        UserTagImgUtils.setLabel(mTag, mTagImg, live.getBaseTag());
        if (item.getLive().isRedpack()) {
            rlyRedPacket.setVisibility(View.VISIBLE);
        } else {
            rlyRedPacket.setVisibility(View.INVISIBLE);
        }
        // The text label shows only when the tag is set and the base tag is empty; for example,
        // tag "x" with base tag "" shows it, and a non-empty base tag hides it.
        if (TextUtils.isEmpty(live.getTag())) {
            mLabel.setVisibility(GONE);
        } else {
            if (TextUtils.isEmpty(live.getBaseTag())) {
                mLabel.setVisibility(VISIBLE);
                mLabel.setText(live.getTag());
            } else {
                mLabel.setVisibility(GONE);
            }

        }
    }
}
