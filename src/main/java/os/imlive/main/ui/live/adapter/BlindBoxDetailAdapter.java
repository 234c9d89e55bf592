/*
 * Lists blind box items, each with an icon, a name and a price in diamonds, and an optional
 * background image read from a file path. The text colour and the background path are shared by
 * all rows. updateItemBg and updateText change them and redraw every row through
 * notifyDataSetChanged.
 */
package os.imlive.main.ui.live.adapter;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import os.imlive.framework.adapter.DeprecatedBaseQuickAdapter;
import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.main.R;
import os.imlive.main.data.model.BagInfos;

import app.util.GlideUtils;

public final class BlindBoxDetailAdapter extends DeprecatedBaseQuickAdapter<BagInfos> {
    public String bgResource;
    public int tvColor;

    @Override
    public Object getLayoutId(int position) {
        return R.layout.item_blind_box;
    }

    public final String getBgResource() {
        return this.bgResource;
    }

    public final int getTvColor() {
        return this.tvColor;
    }

    public final void setBgResource(String bgResource) {
        this.bgResource = bgResource;
    }

    public final void setTvColor(int tvColor) {
        this.tvColor = tvColor;
    }

    public final void updateItemBg(String path) {
        this.bgResource = path;
        notifyDataSetChanged();
    }

    public final void updateText(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // strings it cannot parse.
        this.tvColor = Color.parseColor(color);
        notifyDataSetChanged();
    }

    public BlindBoxDetailAdapter(List<BagInfos> list) {
        super(list);
        // Rows use white text until updateText or setTvColor changes it.
        this.tvColor = Color.WHITE;
    }

    @Override
    public void convert(BagInfos bagInfos, RxViewHolder rxViewHolder, int viewType, int position) {
        TextView tvName;
        TextView tvCount;
        LinearLayout llContent;
        ImageView imvIcon;
        // A null holder leaves every view null; the text steps are skipped, while the icon load
        // still receives a null target.
        if (rxViewHolder != null) {
            imvIcon = (ImageView) rxViewHolder.getView(R.id.imv_icon);
        } else {
            imvIcon = null;
        }
        if (rxViewHolder != null) {
            tvName = (TextView) rxViewHolder.getView(R.id.tv_name);
        } else {
            tvName = null;
        }
        if (rxViewHolder != null) {
            tvCount = (TextView) rxViewHolder.getView(R.id.tv_count);
        } else {
            tvCount = null;
        }
        if (rxViewHolder != null) {
            llContent = (LinearLayout) rxViewHolder.getView(R.id.ll_content);
        } else {
            llContent = null;
        }
        // Row data is read by position from getData() rather than from the bagInfos parameter.
        GlideUtils.loadWithFallback(this.mContext, getData().get(position).getIconUrl(), imvIcon);
        if (tvName != null) {
            tvName.setText(getData().get(position).getName());
        }
        if (tvName != null) {
            tvName.setTextColor(this.tvColor);
        }
        if (tvCount != null) {
            // Integer division drops the remainder: a price of 250 shows as "2钻石".
            tvCount.setText(String.valueOf(getData().get(position).getPrice() / 100) + "钻石");
        }
        if (tvCount != null) {
            tvCount.setTextColor(this.tvColor);
        }
        String bgPath = this.bgResource;
        // The background changes only when the path is non-empty and the file exists; otherwise
        // the row keeps its current background. The file is decoded again on every bind.
        if (bgPath != null && !"".equals(bgPath) && new File(bgPath).exists() && llContent != null) {
            llContent.setBackgroundDrawable(BitmapDrawable.createFromPath(bgPath));
        }
    }
}
