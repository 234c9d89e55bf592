/*
 * Renders each LabelInfo of a horizontal label strip either as a medal, with a coloured rounded
 * background, a name and an icon, or as a single icon image. The single icon comes from an http or
 * https URL, or otherwise from a bundled mipmap looked up by name and scaled to a 14 dp height
 * with its aspect ratio kept. The row adapters in this package build a new instance per bind and
 * fill it with addData.
 */
package os.imlive.main.ui.me.info.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.DrawableBuild;

import app.util.GlideUtils;

public class LabelInfoAdapter extends BaseQuickAdapter<LabelInfo, BaseViewHolder> {
    /**
     * Caller-supplied context, used for the Glide loads and for the mipmap lookup by name.
     */
    public Context mContext;

    public LabelInfoAdapter(Context context) {
        super(R.layout.item_label);
        mContext = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LabelInfo item) {
        AppCompatImageView iconIv = holder.getView(R.id.label_img);
        ConstraintLayout clMedal = holder.getView(R.id.clMedal);
        View view_medal_bg = holder.getView(R.id.viewMedalBg);
        AppCompatImageView acivMedalIcon = holder.getView(R.id.acivMedalIcon);
        AppCompatTextView actvMedalName = holder.getView(R.id.actvMedalName);

        // The medal form needs a non-empty colour, a non-null name and a non-empty medal URL all
        // together; an empty name still qualifies.
        if (!TextUtils.isEmpty(item.getMedalColor()) && item.getMedalName() != null && !TextUtils.isEmpty(item.getMedalUrl())) {
            clMedal.setVisibility(View.VISIBLE);
            iconIv.setVisibility(View.GONE);

            // The background is built from the parsed medal colour with 14 dp corner radius.
            Drawable drawable = new DrawableBuild()
                    .setColor(ExtKt.parseColor(item.getMedalColor(), "#8CD34CFF", true))
                    .setCornerRadius(DensityUtil.dp2px(14))
                    .build();
            view_medal_bg.setBackground(drawable);

            actvMedalName.setText(item.getMedalName());
            GlideUtils.loadWithFixedHeight(mContext, item.getMedalUrl(), DensityUtil.dp2px(14), acivMedalIcon);
        } else {
            iconIv.setVisibility(View.VISIBLE);
            clMedal.setVisibility(View.GONE);

            int height = DensityUtil.dp2px(14);
            // A null icon URL is replaced by an empty string on the item itself, so the startsWith
            // checks below cannot throw, and the model keeps that change.
            if (item.getIconUrl() == null) {
                item.setIconUrl("");
            }
            if (item.getIconUrl().startsWith("https://") || item.getIconUrl().startsWith("http://")) {
                int width = DensityUtil.dp2px(32);
                GlideUtils.loadFixedHeight(mContext, item.getIconUrl(), width, height, iconIv, false);
            } else {
                // Not a URL: treat the value as the name of a bundled mipmap resource
                int resource = mContext.getResources().getIdentifier(item.getIconUrl(), "mipmap", mContext.getPackageName());
                Bitmap imgBitmap = BitmapFactory.decodeResource(mContext.getResources(), resource);
                // getIdentifier returns 0 for a name with no match, so no bitmap is decoded; the
                // image is cleared and the bind ends with the icon's layout size left as it was.
                if (imgBitmap == null) {
                    iconIv.setImageBitmap(null);
                    return;
                }
                int imgWidth = imgBitmap.getWidth();
                int imgHeight = imgBitmap.getHeight();

                ViewGroup.LayoutParams layoutParams = iconIv.getLayoutParams();
                // The width is scaled to the fixed height with integer arithmetic: a 96 by 42 px
                // bitmap at a 42 px height gives 42*96/42 = 96, and a 100 by 30 px bitmap gives
                // 4200/30 = 140.
                layoutParams.width = (int) (height * imgWidth / imgHeight);
                layoutParams.height = height;
                iconIv.setLayoutParams(layoutParams);
                iconIv.setImageBitmap(imgBitmap);
            }
        }
    }
}
