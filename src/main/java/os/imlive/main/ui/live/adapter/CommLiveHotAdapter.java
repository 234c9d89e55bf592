/*
 * Binds anchor cards in a two-column grid of live rooms. Each card gets a square-derived size, a
 * cover image, the name, an optional scaled icon, the audience count and labels. Only items of
 * type 2 are drawn. A tab field picks which branch of the switch in convert shapes the card. The
 * Fresco listener resizes the icon only after its image has decoded.
 */
package os.imlive.main.ui.live.adapter;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Live;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.widget.CoverLabelView;
import os.imlive.main.util.DensityUtil;

import app.util.GlideUtils;

public class CommLiveHotAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * Chooses the branch of the switch in convert. The constructor fixes it at 0.
     */
    public final int tab;
    public OnHotRecommendClickListener mlListener;

    /**
     * Cell width in pixels, computed once from the screen width. For example, if the screen is
     * 1080 px and dp2px2(56) yields 168, each cell is (1080 - 168) / 2 = 456 px wide.
     */
    public final int itemWidth;

    public void setOnHotRecommendClickListener(OnHotRecommendClickListener mlListener) {
        this.mlListener = mlListener;
    }

    /**
     * Callback that receives the anchor of a chosen card. It is registered through
     * setOnHotRecommendClickListener.
     */
    public interface OnHotRecommendClickListener {
        void onHotRecommendClick(Anchor anchor);
    }

    public CommLiveHotAdapter() {
        super(R.layout.item_live_recom);
        tab = 0;
        itemWidth = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(56)) / 2;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Anchor item) {
        // Items of any other type leave the holder untouched.
        if (item.getItemType() != 2) {
            return;
        }
        RelativeLayout contentRl = helper.getView(R.id.content_rl);
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) contentRl.getLayoutParams();
        // Width and height are first both set to itemWidth. The next line then replaces the
        // height.
        frameLayoutParams.width = frameLayoutParams.height = itemWidth;
        // The multiply comes before the integer division, so 456 * 192 / 175 gives 500 and not a
        // value rounded down early.
        frameLayoutParams.height = frameLayoutParams.width * 192 / 175;
        contentRl.setLayoutParams(frameLayoutParams);

        final Anchor anchor = item;
        CoverLabelView coverLabelView = helper.getView(R.id.coverLabelView);
        // getLive() is dereferenced right after this without a check, so type 2 items must carry a
        // live.
        final Live live = item.getLive();
        AppCompatTextView city = helper.getView(R.id.tv_city);
        SimpleDraweeView ivIcon = helper.getView(R.id.iv_icon);
        RelativeLayout rlyRedPacket = helper.getView(R.id.rly_red_packet);
        SimpleDraweeView hotSvLive = helper.getView(R.id.hot_sv_live);
        // Hidden on every bind; the tab branch shows it again when it applies.
        hotSvLive.setVisibility(View.GONE);
        GlideUtils.loadByExtension(getContext(), live.getRectangleCoverUrl(),(ImageView) helper.getView(R.id.item_live_iv_cover));
        if (anchor.getUserBase() != null &&
            anchor.getUserBase().getName() != null) {
            helper.setText(R.id.item_live_tv_name, anchor.getUserBase().getName());
        }
        // The icon appears only when a URL exists and the live id is positive. Otherwise it is
        // hidden, so a recycled card drops the previous icon.
        if (live.getIconUrl() != null && live.getLiveId() > 0) {
            ivIcon.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(live.getIconUrl());
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        if (imageInfo == null) {
                            return;
                        }
                        int h = imageInfo.getHeight();
                        int w = imageInfo.getWidth();

                        RelativeLayout.LayoutParams params1 =
                            (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
                        params1.height = DensityUtil.dp2px(18);
                        // The height is fixed and the width follows the image's aspect ratio. With
                        // dp2px(18) = 54 and a 40x20 image, the width is 54 * 40 / 20.0 = 108. The
                        // int product is divided by a float, so the fraction survives until the
                        // cast.
                        params1.width = (int) (
                            DensityUtil.dp2px(18) * w / (float) h);

                        ivIcon.setLayoutParams(params1);
                    }
                })
                .setUri(
                    uri
                )
                .build();
            ivIcon.setController(controller);

        } else {
            ivIcon.setVisibility(View.GONE);
        }
        // The count is turned into a string, so setText does not treat the int as a resource id.
        helper.setText(R.id.item_live_tv_number,
            live.getAudienceCount() + "");

        // Defaults are reset before the tab-specific branch, so values from a recycled card do not
        // leak through.
        rlyRedPacket.setVisibility(View.INVISIBLE);
        coverLabelView.setUnionRLVisible(false);
        switch (tab) {
            case 0:
                if (anchor != null && anchor.getLive() != null && anchor.getLive().isRedpack()) {
                    rlyRedPacket.setVisibility(View.INVISIBLE);
                } else {
                    rlyRedPacket.setVisibility(View.INVISIBLE);
                }

                coverLabelView.setLabel(live.getLiveLabelUrl(), live.getTag(), live.getBaseTag());

                // Type 2 lives swap the regular label for the union strip. The strip shows the
                // short id and title, with the official icon when getOfficial() is 1 and the guild
                // icon otherwise. The title moves to the name line and the anchor's name to the
                // city line.
                if (live.getType() == 2) {

                    coverLabelView.setUnionRLVisible(true);
                    coverLabelView.setUnionText(live.getLShortId() + "", live.getTitle());
                    if (live.getOfficial() == 1) {
                        coverLabelView.setUnionImageResource(R.mipmap.ic_offical_ulive);
                    } else {
                        coverLabelView.setUnionImageResource(R.mipmap.ic_guild_ulive);
                    }
                    coverLabelView.setVisible(false);
                    helper.setVisible(R.id.view_line, false);
                    helper.setVisible(R.id.tv_distance, false);
                    helper.setText(R.id.item_live_tv_name, anchor.getLive().getTitle());
                    if (anchor.getUserBase() != null) {
                        helper.setText(R.id.tv_city, anchor.getUserBase().getName());
                    }
                } else {
                    // Brings back the divider and distance and clears the city text. A recycled
                    // holder may have shown a type 2 card.
                    coverLabelView.setUnionRLVisible(false);
                    helper.setVisible(R.id.view_line, true);
                    helper.setVisible(R.id.tv_distance, true);
                    helper.setText(R.id.tv_city, "");
                }
                hotSvLive.setVisibility(View.VISIBLE);
                // Plays the bundled webp asset through the shared Kotlin loader.
                setWebpTab(Uri.parse("asset:///icon_play.webp"), hotSvLive);

                break;
            case 1:

                AppCompatTextView tvLiveing = helper.getView(R.id.tv_liveing);
                tvLiveing.setVisibility(View.VISIBLE);
                // A positive live id means the anchor is live, so the audience count shows.
                // Otherwise a not-live text replaces the count.
                if (live.getLiveId() > 0) {
                    tvLiveing.setVisibility(View.GONE);
                    helper.setVisible(R.id.item_live_tv_number, true);
                } else {
                    tvLiveing.setVisibility(View.VISIBLE);
                    tvLiveing.setText(getContext().getString(R.string.no_liveing));
                    helper.setVisible(R.id.item_live_tv_number, false);
                }
                ivIcon.setVisibility(View.GONE);
                break;
            case 2:
                ivIcon.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Wraps ExtKt.loadLocal so the play badge is loaded from a local URI.
     */
    private void setWebpTab(Uri uri, SimpleDraweeView ivSparkleWebp) {
        ExtKt.loadLocal(ivSparkleWebp, uri);
    }


}
