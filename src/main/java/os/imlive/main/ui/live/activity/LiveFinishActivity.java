/*
 * newIntent packs the live summary, the anchor flag, the anchor and optional share info as extras
 * under the public keys, onCreate reads them back into the public fields, and initView builds the
 * screen from those fields. Name and avatar come from the anchor's UserBase, falling back to the
 * LiveComplete user. The duration and statistics show only for an anchor with a summary, and the
 * share button only with share info.
 */
package os.imlive.main.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveComplete;
import os.imlive.main.data.im.payload.live.LiveUser;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.ui.CommShareActivity;

/**
 * The screen shown when a video live ends: the anchor sees the duration and the audience, diamond
 * and follower counts of the live (and a share entry when share info came with it); an audience
 * member sees the anchor and that the live has ended.
 */
public class LiveFinishActivity extends AppCompatActivity {

    public static final String LIVE_COMPLETE = "liveComplete";
    public static final String IS_ANCHOR = "isAnchor";
    public static final String ANCHOR = "anchor";
    public static final String SHARE_INFO = "shareInfo";

    /** CommShareActivity's share_type for WeChat. */
    private static final int SHARE_TYPE_WECHAT = 1;

    public LiveComplete liveComplete;
    public boolean isAnchor;
    public Anchor anchor;
    public ShareInfo shareInfo;

    public static Intent newIntent(Context context, LiveComplete liveComplete, boolean isAnchor, Anchor anchor) {
        // Without share info the share button is hidden.
        return newIntent(context, liveComplete, isAnchor, anchor, null);
    }

    public static Intent newIntent(Context context, LiveComplete liveComplete, boolean isAnchor, Anchor anchor, ShareInfo shareInfo) {
        Intent intent = new Intent(context, LiveFinishActivity.class);
        intent.putExtra(LIVE_COMPLETE, liveComplete);
        intent.putExtra(IS_ANCHOR, isAnchor);
        intent.putExtra(ANCHOR, anchor);
        intent.putExtra(SHARE_INFO, shareInfo);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_finish);
        Intent intent = getIntent();
        liveComplete = intent.getParcelableExtra(LIVE_COMPLETE);
        // A missing flag counts as audience, which hides the duration and statistics.
        isAnchor = intent.getBooleanExtra(IS_ANCHOR, false);
        anchor = intent.getParcelableExtra(ANCHOR);
        shareInfo = intent.getParcelableExtra(SHARE_INFO);
        initView();
    }

    private void initView() {
        // Both stay null if neither the anchor nor the summary provides them; a null name leaves
        // the text view empty.
        String name = null;
        String avatar = null;
        UserBase userBase = anchor == null ? null : anchor.getUserBase();
        if (userBase != null) {
            name = userBase.getName();
            avatar = userBase.getAvatar();
        }
        LiveUser user = liveComplete == null ? null : liveComplete.getUser();
        if (user != null) {
            // Each field falls back separately, so the name may come from the anchor and the
            // avatar from the summary.
            if (name == null) name = user.getName();
            if (avatar == null) avatar = user.getAvatar();
        }
        ((TextView) findViewById(R.id.tv_finish_name)).setText(name);
        // With no avatar nothing is loaded and the image view keeps what the layout gives it.
        if (avatar != null) {
            Glide.with(this).load(avatar).circleCrop().into((ImageView) findViewById(R.id.iv_finish_avatar));
        }
        if (liveComplete != null && liveComplete.getCover() != null) {
            Glide.with(this).load(liveComplete.getCover()).into((ImageView) findViewById(R.id.iv_finish_cover));
        }

        TextView tvDuration = findViewById(R.id.tv_finish_duration);
        View dataLayout = findViewById(R.id.ll_finish_data);
        if (isAnchor && liveComplete != null) {
            // Clamped at zero so a stop time before the start shows a zero duration; for example
            // 3,724,000 ms becomes 3724 s, which formatElapsedTime shows as 1:02:04.
            long millis = Math.max(0, liveComplete.getStopTime() - liveComplete.getStartTime());
            tvDuration.setText(getString(R.string.live_finish_duration, DateUtils.formatElapsedTime(millis / 1000)));
            ((TextView) findViewById(R.id.tv_finish_audience)).setText(liveComplete.getAudienceCount() + "\n" + getString(R.string.live_finish_audience));
            ((TextView) findViewById(R.id.tv_finish_diamond)).setText(liveComplete.getDiamondCount() + "\n" + getString(R.string.live_finish_diamond));
            ((TextView) findViewById(R.id.tv_finish_follow)).setText(liveComplete.getFollowCount() + "\n" + getString(R.string.live_finish_follow));
        } else {
            // The audience, or an anchor whose summary is missing, sees neither the duration nor
            // the statistics block.
            tvDuration.setVisibility(View.GONE);
            dataLayout.setVisibility(View.GONE);
        }

        View share = findViewById(R.id.tv_finish_share);
        if (shareInfo != null) {
            share.setOnClickListener(v -> {
                Intent intent = new Intent(this, CommShareActivity.class);
                // The share screen receives the WeChat type and the same ShareInfo under its own
                // extra keys.
                intent.putExtra("share_type", SHARE_TYPE_WECHAT);
                intent.putExtra("shareInfo", shareInfo);
                startActivity(intent);
            });
        } else {
            share.setVisibility(View.GONE);
        }
        // Back only closes this screen.
        findViewById(R.id.tv_finish_back).setOnClickListener(v -> finish());
    }
}
