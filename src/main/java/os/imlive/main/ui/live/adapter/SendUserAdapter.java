/*
 * Lists audience members as gift recipients, showing each avatar and name in the shared recipient
 * row layout, with an RxViewHolder built by the adapter.
 */
package os.imlive.main.ui.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.main.R;
import os.imlive.main.data.model.LiveAudienceUser;

public class SendUserAdapter extends BaseQuickAdapter<LiveAudienceUser, RxViewHolder> {

    /**
     * Holds the same list reference passed to the constructor.
     */
    public List<LiveAudienceUser> date = new ArrayList<>();
    public SendUserAdapter(List<LiveAudienceUser> data) {
        super(R.layout.item_send_to_user, data);
        this.date = data;
    }
    @Override
    public void convert(@NonNull RxViewHolder helper, LiveAudienceUser item) {
        ImageView ivImg = helper.getView(R.id.imv_user_photo);
        TextView nameText = helper.getView(R.id.tv_user_name);
        // Glide is scoped to the image view, so the load follows that view's lifecycle.
        Glide.with(ivImg).load(item.getAvatar()).into(ivImg);
        nameText.setText(item.getName());
    }
    @Override
    @NonNull
    public RxViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        View convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        return new RxViewHolder(convertView);
    }
}
