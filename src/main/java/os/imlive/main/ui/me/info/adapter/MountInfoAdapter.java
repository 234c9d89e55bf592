/*
 * Binds each UserMountBean to an item_my_mount row. convert looks up the row's views and sets a
 * title from the isTop and isSelf flags. It fills in the name, remark and image, then splits on
 * isSelf. The viewer's own mounts get an equip-state button, a coloured remaining-days line, a
 * renew link and a visible bottom bar. Other mounts get a buy or get button, and the bottom bar is
 * hidden. Last, setMountType labels and colours the type view from carType.
 */
package os.imlive.main.ui.me.info.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.GlideUtils;

import org.jetbrains.annotations.NotNull;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;
import os.imlive.main.data.model.UserMountBean;
import os.imlive.main.kt.SpanBuilderKt;

public final class MountInfoAdapter extends BaseQuickAdapter<UserMountBean, BaseViewHolder> {
    public MountInfoAdapter() {
        // Every row inflates this single layout, so all mounts share one set of view ids.
        super(R.layout.item_my_mount);
    }

    // Label and colour by car type; VIP mounts show the required noble level
    @SuppressLint("SetTextI18n")
    private final void setMountType(AppCompatTextView textView, UserMountBean userMountBean) {
        // Type codes 1 to 4 each get their own colour and label. Any other code, such as 0 or 5,
        // falls to the innermost branch, which sets a colour but clears the text so a recycled row
        // does not keep an old label.
        int carType = userMountBean.getCarType();
        if (carType != 1) {
            if (carType != 2) {
                if (carType != 3) {
                    if (carType != 4) {
                        textView.setTextColor(SpanBuilderKt.getResColor(R.color.color_FDE832));
                        textView.setText("");
                    } else {
                        textView.setTextColor(SpanBuilderKt.getResColor(R.color.color_C54BF4));
                        textView.setText("活动座驾");
                    }
                } else {
                    textView.setTextColor(SpanBuilderKt.getResColor(R.color.color_FB2E37));
                    textView.setText("稀有座驾");
                }
            } else {
                textView.setTextColor(SpanBuilderKt.getResColor(R.color.color_EBC520));
                // For type 2 the label depends on getVipLevel. Levels 1 to 7 each map to one text,
                // and any other level, including 0, blanks the text but keeps the colour set just
                // above. Each case returns at once because nothing follows the switch.
                switch (userMountBean.getVipLevel()) {
                    case 1:
                        textView.setText("骑士贵族专属");
                        return;
                    case 2:
                        textView.setText("子爵贵族专属");
                        return;
                    case 3:
                        textView.setText("伯爵贵族专属");
                        return;
                    case 4:
                        textView.setText("公爵贵族专属");
                        return;
                    case 5:
                        textView.setText("国王贵族专属");
                        return;
                    case 6:
                        textView.setText("至尊帝王贵族专属");
                        return;
                    case 7:
                        textView.setText("天神贵族专属");
                        return;
                    default:
                        textView.setText("");
                        return;
                }
            }
        } else {
            textView.setTextColor(SpanBuilderKt.getResColor(R.color.color_8B8B8E));
            textView.setText("普通座驾");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull UserMountBean userMountBean) {
        TextView tvTitle = (AppCompatTextView) baseViewHolder.getView(R.id.tv_title);
        AppCompatTextView tvStatus = (AppCompatTextView) baseViewHolder.getView(R.id.tv_status);
        TextView tvMountName = (AppCompatTextView) baseViewHolder.getView(R.id.tv_mount_name);
        TextView tvMountPrice = (AppCompatTextView) baseViewHolder.getView(R.id.tv_mount_price);
        AppCompatTextView tvMountType = (AppCompatTextView) baseViewHolder.getView(R.id.tv_mount_type);
        TextView tvMountTime = (AppCompatTextView) baseViewHolder.getView(R.id.tv_mount_time);
        TextView tvRenew = (AppCompatTextView) baseViewHolder.getView(R.id.tv_renew);
        RoundImageView ivImg = baseViewHolder.getView(R.id.iv_img);
        ImageView ivSelect = (AppCompatImageView) baseViewHolder.getView(R.id.iv_select);
        LinearLayout llyBottom = (LinearLayout) baseViewHolder.getView(R.id.lly_bottom);
        // The three branches cover all four flag pairs. Top and self shows the obtained title, top
        // but not self shows the not-available title, and any row that is not top hides it. For
        // example, isTop=false with isSelf=true makes !isTop true and takes the GONE branch.
        if (userMountBean.isTop() && userMountBean.isSelf()) {
            tvTitle.setText(getContext().getResources().getString(R.string.obtained));
            tvTitle.setVisibility(View.VISIBLE);
        } else if (!userMountBean.isTop() || userMountBean.isSelf()) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(getContext().getResources().getString(R.string.not_available));
            tvTitle.setVisibility(View.VISIBLE);
        }
        tvMountName.setText(userMountBean.getCarName());
        tvMountPrice.setText(userMountBean.getRemark());
        // The selection is reset first so a recycled view does not carry the previous row's
        // checked state; the self branch below sets it again.
        ivSelect.setSelected(false);
        GlideUtils.loadImage(getContext(), userMountBean.getImgUrl(), ivImg);
        if (userMountBean.isSelf()) {
            // An isWear of 1 marks the mount as equipped, giving the outlined pink button and a
            // selected icon. Any other value gives the filled main-colour button.
            if (userMountBean.getIsWear() == 1) {
                tvStatus.setBackgroundResource(R.drawable.bg_white_ff5ba3_25);
                tvStatus.setText("取消装备");
                tvStatus.setTextColor(SpanBuilderKt.getResColor(R.color.text_pink));
                ivSelect.setSelected(true);
            } else {
                tvStatus.setBackgroundResource(R.drawable.bg_main_color);
                tvStatus.setText("装备");
                tvStatus.setTextColor(SpanBuilderKt.getResColor(R.color.white));
                ivSelect.setSelected(false);
            }
            // More than 3 days left keeps the normal text colour; 3 or fewer, including 0 or
            // negative, switches to the other colour. For example, getEndTimes()==3 fails the > 3
            // test and takes the second colour.
            if (userMountBean.getEndTimes() > 3) {
                tvMountTime.setTextColor(SpanBuilderKt.getResColor(R.color.color_3E3E43));
            } else {
                tvMountTime.setTextColor(SpanBuilderKt.getResColor(R.color.color_F8BA07));
            }
            // Type 4 never shows the renew link, whatever getRenewal returns. Other types show it
            // only when getRenewal is 1.
            if (userMountBean.getCarType() == 4) {
                tvRenew.setVisibility(View.GONE);
            } else if (userMountBean.getRenewal() == 1) {
                tvRenew.setVisibility(View.VISIBLE);
            } else {
                tvRenew.setVisibility(View.GONE);
            }
            tvMountTime.setText("剩余时间：" + userMountBean.getEndTimes() + "天");
            llyBottom.setVisibility(View.VISIBLE);
        } else {
            // For mounts the viewer does not own, type 1 gets a buy label and every other type a
            // get label, both on the same background with white text.
            if (userMountBean.getCarType() == 1) {
                tvStatus.setBackgroundResource(R.drawable.bg_main_color);
                tvStatus.setText("购买");
                tvStatus.setTextColor(SpanBuilderKt.getResColor(R.color.white));
            } else {
                tvStatus.setBackgroundResource(R.drawable.bg_main_color);
                tvStatus.setText("获取");
                tvStatus.setTextColor(SpanBuilderKt.getResColor(R.color.white));
            }
            llyBottom.setVisibility(View.GONE);
        }
        // This runs after both branches, so every row's type label is refreshed whether or not the
        // viewer owns it.
        setMountType(tvMountType, userMountBean);
    }
}
