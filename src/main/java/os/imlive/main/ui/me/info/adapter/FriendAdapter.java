/*
 * Binds UserBase rows into the same item_fans_follow_view layout as the add-admin list, with the
 * add button hidden. Each row shows the avatar, headwear, a shortened name, labels and a relation
 * tag, plus either the llFollowInto block or an online dot. Every bind sets each of these from the
 * current user, so recycled rows keep nothing from the previous one.
 */
package os.imlive.main.ui.me.info.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.util.DensityUtil;

import app.util.GlideUtils;

public class FriendAdapter extends BaseQuickAdapter<UserBase, BaseViewHolder> {

    public FriendAdapter() {
        super(R.layout.item_fans_follow_view);

    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UserBase applyUserInfo) {
        CircleImageView avatar = holder.getView(R.id.iv_head);
        AppCompatTextView tvName = holder.getView(R.id.tv_name);
        RecyclerView tableList = holder.getView(R.id.rv_table_list);
        View viewOnLine = holder.getView(R.id.viewOnLine);

        // A null or empty avatar URL falls back to the bundled default head photo.
        if (!TextUtils.isEmpty(applyUserInfo.getAvatar())) {
            GlideUtils.loadCircleAvatar(FloatingApplication.getInstance(), applyUserInfo.getAvatar(), avatar);
        } else {
            avatar.setImageResource(R.mipmap.default_head_photo);
        }

        SimpleDraweeView ivHeadWear = holder.getView(R.id.ivHeadWear);
        // The headwear load runs even for an empty URL; the next line decides visibility, and
        // INVISIBLE keeps the slot's space.
        GlideUtils.loadWebpNoPlaceholder(FloatingApplication.getInstance(), applyUserInfo.getHeadwearUrl(), ivHeadWear);
        ivHeadWear.setVisibility(TextUtils.isEmpty(applyUserInfo.getHeadwearUrl()) ? View.INVISIBLE : View.VISIBLE);

        // Names longer than 8 characters become their first 8 plus "...", so "abcdefghij" becomes
        // "abcdefgh..."; a null or empty name is blank.
        tvName.setText(TextUtils.isEmpty(applyUserInfo.getName()) ? "" : applyUserInfo.getName().length() > 8 ? applyUserInfo.getName().substring(0, 8) + "..." : applyUserInfo.getName());

        // A null label list gives an empty strip, and the adapter is built anew on each bind so
        // old labels never linger.
        List<LabelInfo> labelList = applyUserInfo.getListLabel() == null ? new ArrayList<>() : applyUserInfo.getListLabel();
        AppCompatTextView tvAdd = holder.getView(R.id.tv_add);
        // This list has no add action, so the shared layout's button is hidden on every bind.
        tvAdd.setVisibility(View.GONE);
        BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(getContext());
        adapter.addData(labelList);
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        tableList.setLayoutManager(layout);
        tableList.setAdapter(adapter);

        AppCompatImageView ivRelationTag = holder.getView(R.id.ivRelationTag);
        int tagWidth = DensityUtil.dp2px(32);
        int tagHeight = DensityUtil.dp2px(14);
        // The relation tag is fitted into a box 32 dp wide and 14 dp high.
        GlideUtils.loadFixedHeight(getContext(), applyUserInfo.getLevelRelationTag(), tagWidth, tagHeight, ivRelationTag, false);

        // llFollowInto is shown, and loadPlay is started on sdvFollowInto, only when isSubscribe()
        // is true.
        holder.setVisible(R.id.llFollowInto, applyUserInfo.isSubscribe());

        if (applyUserInfo.isSubscribe()) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.findView(R.id.sdvFollowInto);
            ExtKt.loadPlay(simpleDraweeView);
        }

        // The online dot needs online, not subscribed and no headwear URL all together; if any one
        // fails, the dot is GONE.
        if (applyUserInfo.isOnline() && !applyUserInfo.isSubscribe() && TextUtils.isEmpty(applyUserInfo.getHeadwearUrl())) {
            viewOnLine.setVisibility(View.VISIBLE);
            viewOnLine.setSelected(true);
        } else {
            viewOnLine.setVisibility(View.GONE);
        }
    }
}
