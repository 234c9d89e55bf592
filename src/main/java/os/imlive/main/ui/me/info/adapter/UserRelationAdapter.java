/*
 * The adapter reads the caller's list directly and changes its beans in place. hide() sends the
 * new hidden flag through UserViewModel; on success it writes the flag into the bean and redraws
 * every row, so the name, avatar and button label follow the flag. The context is cast to
 * ViewModelStoreOwner and LifecycleOwner, so it must be both, such as an activity, or the cast
 * throws on the first hide. Tapping a cell starts RelationDetailActivity with the bean's recordId.
 */
package os.imlive.main.ui.me.info.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.UserRelationBean;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.me.info.activity.RelationDetailActivity;
import os.imlive.main.vm.UserViewModel;

import app.util.GlideUtils;

/**
 * Cells of a user's intimacy relations: the related user's avatar and name, and the relation with
 * its level. A hidden relation shows no one's face or name. A tap opens the relation's detail.
 * parentType 1 is the owner's relation manage page, where each relation can be hidden from his
 * homepage or shown again.
 */
public class UserRelationAdapter extends RecyclerView.Adapter<UserRelationAdapter.RelationViewHolder> {

    public final Context context;
    public final List<UserRelationBean> list;
    public final int parentType;

    public UserRelationAdapter(Context context, List<UserRelationBean> list, int parentType) {
        this.context = context;
        this.list = list;
        this.parentType = parentType;
    }

    @NonNull
    @Override
    public RelationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RelationViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_relation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RelationViewHolder holder, int position) {
        UserRelationBean bean = list.get(position);
        // A hidden relation gets the fixed placeholder name and the default round head, whatever
        // name and head the bean holds.
        if (bean.getHiddenRelation()) {
            holder.nameTv.setText("神秘人");
            holder.avatarIv.setImageResource(R.drawable.comm_head_round);
        } else {
            holder.nameTv.setText(bean.getUserName() == null ? "" : bean.getUserName());
            GlideUtils.loadCircleHeadPhoto(context, bean.getUserHead(), holder.avatarIv);
        }
        String relation = bean.getRelationName() == null ? "" : bean.getRelationName();
        // The level is appended only when positive: relation "R" with level 3 shows "R Lv.3", and
        // with level 0 just "R". A null relation name becomes "".
        holder.relationTv.setText(bean.getLevel() > 0 ? relation + " Lv." + bean.getLevel() : relation);
        holder.itemView.setOnClickListener(v -> context.startActivity(
                new Intent(context, RelationDetailActivity.class).putExtra("recordId", bean.getRecordId())));
        // The hide button appears only when parentType is 1. Its label names the action that flips
        // the current state, "show" for a hidden relation and "hide" for a visible one.
        holder.hideTv.setVisibility(parentType == 1 ? View.VISIBLE : View.GONE);
        holder.hideTv.setText(bean.getHiddenRelation() ? R.string.profile_relation_show : R.string.profile_relation_hide);
        // The listener asks for the opposite of the bean's flag at bind time; a rebind after
        // success attaches a listener with the new value.
        holder.hideTv.setOnClickListener(v -> hide(bean, !bean.getHiddenRelation()));
    }

    private void hide(UserRelationBean bean, boolean hidden) {
        new ViewModelProvider((ViewModelStoreOwner) context).get(UserViewModel.class)
                .relationHidden(bean.getRecordId(), hidden).observe((LifecycleOwner) context, response -> {
                    if (response.succeed()) {
                        bean.setHiddenRelation(hidden);
                        // The whole list is redrawn, though only one row changed.
                        notifyDataSetChanged();
                    } else {
                        // A failure leaves the bean's flag unchanged.
                        ExtKt.toast(response.getMsg());
                    }
                });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class RelationViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarIv;
        public final TextView nameTv;
        public final TextView relationTv;
        public final TextView hideTv;

        public RelationViewHolder(View itemView) {
            super(itemView);
            avatarIv = itemView.findViewById(R.id.iv_avatar);
            nameTv = itemView.findViewById(R.id.tv_name);
            relationTv = itemView.findViewById(R.id.tv_relation);
            hideTv = itemView.findViewById(R.id.tv_hide);
        }
    }
}
