/*
 * Binds anchor cards for a red-packet hot list. Each card is sized to fit three per row and shows
 * the cover, audience count, name, and city with distance. Every card also shows an animated
 * red-packet marker loaded from app assets.
 */
package os.imlive.main.ui.show.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Live;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.DensityUtil;

public class LiveHotRedPacketAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * Computed once when the adapter is built: a third of the screen after 24dp is removed, less
     * another 8dp. Every card uses this width.
     */
    public int itemWidth = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(24)) / 3 - DensityUtil.dp2px
            (8);

    /**
     * Makes the view visible and gives it a Fresco controller that starts the animated image as
     * soon as it loads.
     */
    private void setWebpTab(Uri uri, SimpleDraweeView simpleDraweeView) {
        simpleDraweeView.setVisibility(View.VISIBLE);
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(true);
        simpleDraweeView.setController(((PipelineDraweeControllerBuilder) builder).build());
    }

    public LiveHotRedPacketAdapter() {
        super(R.layout.item_hot_redpacket);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Anchor item) {
        RelativeLayout mContentRly = helper.getView(R.id.content_rl);
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mContentRly.getLayoutParams();
        int width = itemWidth;
        param.width = width;
        // Height keeps a 110:132 ratio to width. For example, width 300 gives 300 * 132 / 110 =
        // 360.
        param.height = width * 132 / 110;
        mContentRly.setLayoutParams(param);

        RelativeLayout mRedPacketLayout = helper.getView(R.id.rly_red_packet);

        Live live = item.getLive();
        if (live != null) {
            ImageLoader.load(FloatingApplication.getInstance(), live.getRectangleCoverAbbrevUrl(), helper.getView
                    (R.id.item_live_iv_cover), R.mipmap.default_live_bg);
            // The audience count is shown with the 人 suffix. Without a live, the default cover and
            // an empty count are shown.
            helper.setText(R.id.item_live_tv_number, "" + live.getAudienceCount() + "人");
        } else {
            helper.setImageResource(R.id.item_live_iv_cover, R.mipmap.default_live_bg);
            helper.setText(R.id.item_live_tv_number, "");
        }

        if (item.getUserBase() != null && item.getUserBase().getName() != null) {
            helper.setText(R.id.item_live_tv_name, item.getUserBase().getName());
        }

        AppCompatTextView tvCity = helper.getView(R.id.tv_city);
        // An empty city, or a city equal to the default location text, shows the default text and
        // hides the distance and its divider.
        if (TextUtils.isEmpty(item.getCity())) {
            tvCity.setText(getContext().getString(R.string.location_default));
            helper.setVisible(R.id.tv_distance, false);
            helper.setVisible(R.id.view_line, false);
        } else if (getContext().getString(R.string.location_default).equals(item.getCity())) {
            tvCity.setText(getContext().getString(R.string.location_default));
            helper.setVisible(R.id.tv_distance, false);
            helper.setVisible(R.id.view_line, false);
        } else {
            tvCity.setText(item.getCity());
            helper.setVisible(R.id.tv_distance, true);
            helper.setVisible(R.id.view_line, true);
            // The distance is divided by 1000 and rounded to one decimal. For example, 1234 gives
            // rint(12.34) = 12, then 1.2, shown as 1.2km.
            double d = Math.rint(item.getDistance() / 100.0) / 10.0;
            // When the whole part of the result equals 12401, the distance and divider are hidden
            // instead.
            if ((int) d != 12401) {
                helper.setText(R.id.tv_distance, "" + d + "km");
            } else {
                helper.setVisible(R.id.view_line, false);
                helper.setVisible(R.id.tv_distance, false);
            }
        }

        // The red-packet layer and its animation are set on every card, whatever the anchor holds.
        mRedPacketLayout.setVisibility(View.VISIBLE);
        SimpleDraweeView hotSvRedPacket = helper.getView(R.id.hot_sv_red_packet);
        Uri hotSvRedPacketUri = Uri.parse("asset:///red_packet_home.webp");
        setWebpTab(hotSvRedPacketUri, hotSvRedPacket);

    }

}
