/*
 * Binds LiveUser rows into list_item_contact, showing the name, bio, gender icon, relation tag,
 * headwear, avatar, labels, a follow control and an online indicator. Two flags fixed at
 * construction choose the follow control: hideOperate hides it entirely; otherwise showTvFollow
 * picks a text button over an icon. The label strip, the llFollowInto block and the online dot are
 * each shown or hidden on every bind from the user's own data.
 */
package os.imlive.main.ui.me.info.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.LiveUser;
import os.imlive.main.data.model.Relation;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.DensityUtil;

import app.util.GlideUtils;

public class ContactInfoAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {

    /**
     * When true, both follow controls are hidden and showTvFollow has no effect.
     */
    public boolean hideOperate = false;
    /**
     * Chooses the text follow button over the follow icon; it is read only when hideOperate is
     * false.
     */
    public boolean showTvFollow = false;

    public ContactInfoAdapter(boolean hideOperate) {
        this();
        this.hideOperate = hideOperate;
    }

    public ContactInfoAdapter() {
        super(R.layout.list_item_contact);
    }

    /**
     * Chains through the one-flag constructor, so the layout and hideOperate are set before
     * showTvFollow.
     */
    public ContactInfoAdapter(boolean hideOperate, boolean showTvFollow) {
        this(hideOperate);
        this.showTvFollow = showTvFollow;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveUser item) {

        RecyclerView tableList = helper.getView(R.id.rv_table_list);

        AppCompatImageView avatarIv = helper.getView(R.id.item_search_iv_avatar);
        ImageView headwearIv = helper.getView(R.id.iv_headwear);
        AppCompatImageView genderIv = helper.getView(R.id.item_search_iv_gender);
        AppCompatImageView followStateIv = helper.getView(R.id.follow_state_img);
        AppCompatImageView ivRelationTag = helper.getView(R.id.ivRelationTag);
        TextView tvFollow = helper.getView(R.id.tvFollow);
        View viewOnline = helper.getView(R.id.viewOnLine);

        UserBase user = item.getUser();
        // A null bio shows as blank.
        helper.setText(R.id.item_search_tv_about, item.getBio() == null ? "" : item.getBio())
                .setText(R.id.item_search_tv_username, user.getName());

        // Only a gender string equal to the name of Gender.female gets the lady icon; any other
        // value gets the male icon.
        genderIv.setImageResource(user.getGender().equals(Gender.female.name()) ? R.mipmap.lady_icon : R.mipmap.man_icon);

        // The relation tag is loaded into a box 32 dp wide and 14 dp high.
        int tagWidth = DensityUtil.dp2px(32);
        int tagHeight = DensityUtil.dp2px(14);
        GlideUtils.loadFixedHeight(getContext(),user.getLevelRelationTag(),tagWidth,tagHeight,ivRelationTag,false);

        // Missing headwear uses INVISIBLE rather than GONE, so its slot keeps its size either way.
        if(!TextUtils.isEmpty(user.getHeadwearUrl())){
            headwearIv.setVisibility(View.VISIBLE);
            GlideUtils.loadWebpNoPlaceholder(getContext(),user.getHeadwearUrl(),headwearIv);
        }else{
            headwearIv.setVisibility(View.INVISIBLE);
        }
        ImageLoader.loadCircle(getContext(),user.getAvatar(),avatarIv,R.drawable.comm_head_round);

        Relation relation = item.getRelation();
        if(hideOperate){
            followStateIv.setVisibility(View.GONE);
            tvFollow.setVisibility(View.GONE);
        }else{
            // A missing relation counts as not followed, so the control shows the follow state.
            boolean isFollow = relation!=null&&relation.follow();
            if(showTvFollow){
                followStateIv.setVisibility(View.GONE);
                tvFollow.setVisibility(View.VISIBLE);
                tvFollow.setSelected(isFollow);
                tvFollow.setText(isFollow ? "已关注" : "关注");
            }else {
                followStateIv.setVisibility(View.VISIBLE);
                followStateIv.setImageResource(isFollow ? R.drawable.btn_list_following_42 : R.drawable.btn_list_follow_42);
            }
        }
        // The label strip is shown only for a non-null, non-empty list, and it gets a new adapter
        // on each bind so a recycled row drops the old labels.
        if (item.getUser().getListLabel() != null && item.getUser().getListLabel().size() > 0) {
            BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(getContext());
            adapter.addData(item.getUser().getListLabel());
            LinearLayoutManager layout = new LinearLayoutManager(getContext());
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            tableList.setLayoutManager(layout);
            tableList.setAdapter(adapter);
            tableList.setVisibility(View.VISIBLE);
        } else {
            tableList.setVisibility(View.GONE);
        }

        // llFollowInto is shown, and loadPlay is run on sdvFollowInto, only when isSubscribe() is
        // true.
        helper.setVisible(R.id.llFollowInto, item.getUser().isSubscribe());
        if (item.getUser().isSubscribe()) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.findView(R.id.sdvFollowInto);
            ExtKt.loadPlay(simpleDraweeView);
        }

        // The online dot needs all three conditions: online, not subscribed, and no headwear URL;
        // an online user wearing headwear shows no dot.
        if (item.getUser().isOnline() && !item.getUser().isSubscribe() && TextUtils.isEmpty(item.getUser().getHeadwearUrl())) {
            viewOnline.setVisibility(View.VISIBLE);
            viewOnline.setSelected(true);
        } else {
            viewOnline.setVisibility(View.GONE);
        }
    }

}
