/*
 * Binds anchor cards for the hot list in one of two layouts chosen by type. Each bind sizes the
 * card, then fills the cover, label, union badge, hot value and name from the anchor's live data.
 * With type 1, each bind also reports the computed card height to the listener. A card with no
 * live gets an empty cover url and a blank hot value.
 */
package os.imlive.main.ui.show.adapter;

import android.graphics.Typeface;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.GlideUtils;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Live;
import os.imlive.main.ui.widget.CoverLabelView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.NumberFormater;

public class LiveHotRecommendAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    public LiveHotRecommendAdapter() {
        // Type 0 selects the item_hot_recom layout and skips both size branches, so cards keep
        // their layout size.
        this(null, 0);
    }

    public interface OnHeightMeasureListener {
        void onHeightMeasure(int height);
    }

    public OnHeightMeasureListener onHeightMeasureListener = null;
    public int type = 1;
    public Typeface fontDin = null;

    public LiveHotRecommendAdapter(OnHeightMeasureListener heightMeasureListener, int type) {
        // The layout is chosen before any field is assigned, so it reads the constructor argument
        // directly.
        super(type == 1 ? R.layout.item_hot_mix_scuffle : R.layout.item_hot_recom);
        onHeightMeasureListener = heightMeasureListener;
        this.type = type;
        // The DIN font is loaded from assets once per adapter and applied to the hot value on
        // every bind.
        fontDin = Typeface.createFromAsset(FloatingApplication.getInstance().getAssets(),
                "fonts/DIN-REGULAR.OTF");
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Anchor item) {
        final CardView cardLayout = helper.getView(R.id.cardView);
        ViewGroup.LayoutParams layoutParams = cardLayout.getLayoutParams();
        if (type == 1) {
            // Height keeps a 76:110 ratio to width. For example, width 228 gives 228 * 110 / 76 =
            // 330, and the same value goes to the listener.
            layoutParams.height = layoutParams.width * 110 / 76;
            if(onHeightMeasureListener != null)
                onHeightMeasureListener.onHeightMeasure(layoutParams.width * 110 / 76);
        } else if (type == 2) {
            // Fits three cards per row after taking off 66dp. For example, a 1080px screen at
            // density 3 gives (1080 - 198) / 3 = 294.
            layoutParams.width = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(66)) / 3;
        }
        cardLayout.setLayoutParams(layoutParams);

        AppCompatTextView hotTv = helper.getView(R.id.hotTv);
        hotTv.setTypeface(fontDin);

        Live live = item.getLive();
        CoverLabelView coverLabelView = helper.getView(R.id.coverLabelView);
        // The union row is hidden first so a recycled card does not keep it from a previous live.
        coverLabelView.setUnionRLVisible(false);
        if (live != null) {
            GlideUtils.loadByExtension(FloatingApplication.getInstance(), live.getRectangleCoverAbbrevUrl(),
                    helper.getView(R.id.item_live_iv_cover));
            coverLabelView.setLabel(live.getLiveLabelUrl(), live.getTag(), live.getBaseTag());
            // Live type 2 shows the union row with the live's short id and title and an icon
            // chosen by the official flag, and hides the cover label.
            if (live.getType() == 2) {
                coverLabelView.setUnionRLVisible(true);
                coverLabelView.setUnionText(live.getLShortId() + "", live.getTitle());
                if (live.getOfficial() == 1) {
                    coverLabelView.setUnionImageResource(R.mipmap.ic_offical_ulive);
                } else {
                    coverLabelView.setUnionImageResource(R.mipmap.ic_guild_ulive);
                }
                coverLabelView.setVisible(false);

            } else {
                coverLabelView.setUnionRLVisible(false);
            }

            // The hot value text comes from NumberFormater.format2 with the two unit suffixes
            // given.
            helper.setText(R.id.hotTv, NumberFormater.format2(live.getHotValue(), "e", "w"));
        } else {
            GlideUtils.loadByExtension(FloatingApplication.getInstance(), "",
                    helper.getView(R.id.item_live_iv_cover));
            helper.setText(R.id.hotTv, "");
        }

        if (item.getUserBase() != null && item.getUserBase().getName() != null) {
            helper.setText(R.id.item_live_tv_name, item.getUserBase().getName());
        }
    }

}
