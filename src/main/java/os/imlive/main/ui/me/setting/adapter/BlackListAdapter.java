/*
 * Binds each blocked user to a row that reuses the contact layout, showing name, bio, gender icon,
 * circular avatar, optional label chips, an animated play badge and a subscription marker. Because
 * the layout is shared, convert hides the follow image and online dot and shows a text button with
 * the unblock label instead. No click handling is attached in this adapter.
 */
package os.imlive.main.ui.me.setting.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.LiveUser;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;

public class BlackListAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {
    public BlackListAdapter() {
        super(R.layout.list_item_contact);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveUser item) {
        final AppCompatImageView imgAvatar = holder.getView(R.id.item_search_iv_avatar);
        final AppCompatImageView imgGender = holder.getView(R.id.item_search_iv_gender);
        final AppCompatImageView btnFollowState = holder.getView(R.id.follow_state_img);
        btnFollowState.setVisibility(View.GONE);
        SimpleDraweeView sdvFollowInto = holder.getView(R.id.sdvFollowInto);
        HLinearLayout llFollowInto = holder.getView(R.id.llFollowInto);

        TextView tvFollow = holder.getView(R.id.tvFollow);
        tvFollow.setVisibility(View.VISIBLE);
        tvFollow.setText("取消拉黑");

        holder.getView(R.id.viewOnLine).setVisibility(View.GONE);
        final UserBase user = item.getUser();

        // The bio comes from the LiveUser, while name, gender and avatar come from its nested
        // UserBase.
        String bio = item.getBio();
        holder.setText(R.id.item_search_tv_about, bio == null ? "" : bio);
        holder.setText(R.id.item_search_tv_username, user.getName());

        // Only an exact match with the female enum name picks the lady icon. Any other gender
        // string, including an empty one, gets the man icon, and a null gender makes equals throw.
        imgGender.setImageResource(user.getGender().equals(Gender.female.name())
                ? R.mipmap.lady_icon : R.mipmap.man_icon);

        ImageLoader.loadCircle(getContext(), user.getAvatar(), imgAvatar, R.drawable.comm_head_round);
        btnFollowState.setImageResource(R.drawable.btn_list_x);

        // Label chips are built only when the user has at least one label. Each such bind creates
        // a fresh horizontal LabelInfoAdapter and layout manager for the row.
        if (user.getListLabel() != null && user.getListLabel().size() > 0) {

            RecyclerView rv_table_list = holder.getView(R.id.rv_table_list);
            LabelInfoAdapter labelInfoAdapter = new LabelInfoAdapter(getContext());
            labelInfoAdapter.addData(user.getListLabel());
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_table_list.setLayoutManager(manager);
            rv_table_list.setAdapter(labelInfoAdapter);
        } else {
            ((RecyclerView) holder.getView(R.id.rv_table_list)).setAdapter(null);
        }

        // Every bind builds a new Fresco controller for the bundled play animation asset. The
        // builder is cast back to the pipeline type so that build returns a controller the drawee
        // view accepts.
        Uri uri = Uri.parse("asset:///icon_play.webp");
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(true);
        PipelineDraweeControllerBuilder build = (PipelineDraweeControllerBuilder) builder;

        sdvFollowInto.setController(build.build());

        // The indicator is shown only when the subscribe flag is set and is hidden explicitly
        // otherwise, because a recycled row may still show it from a previous bind.
        if (user.isSubscribe()) {
            llFollowInto.setVisibility(View.VISIBLE);
        } else {
            llFollowInto.setVisibility(View.GONE);
        }

    }
}
