package os.imlive.main.ui.me.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.UserRelationBean;

import app.util.GlideUtils;

/**
 * Cells of a user's intimacy relations: the related user's avatar and name, and the relation with
 * its level. A hidden relation shows no one's face or name. parentType 1 is the profile page.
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
        if (bean.getHiddenRelation()) {
            holder.nameTv.setText("神秘人");
            holder.avatarIv.setImageResource(R.drawable.comm_head_round);
        } else {
            holder.nameTv.setText(bean.getUserName() == null ? "" : bean.getUserName());
            GlideUtils.loadCircleHeadPhoto(context, bean.getUserHead(), holder.avatarIv);
        }
        String relation = bean.getRelationName() == null ? "" : bean.getRelationName();
        holder.relationTv.setText(bean.getLevel() > 0 ? relation + " Lv." + bean.getLevel() : relation);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class RelationViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarIv;
        public final TextView nameTv;
        public final TextView relationTv;

        public RelationViewHolder(View itemView) {
            super(itemView);
            avatarIv = itemView.findViewById(R.id.iv_avatar);
            nameTv = itemView.findViewById(R.id.tv_name);
            relationTv = itemView.findViewById(R.id.tv_relation);
        }
    }
}
