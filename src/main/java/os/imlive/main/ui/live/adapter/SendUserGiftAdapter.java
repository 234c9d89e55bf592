/*
 * Lists gift recipients with avatar and name in the shared recipient row layout. The role tag that
 * this layout also holds is always hidden, because these items carry no role to show.
 */
package os.imlive.main.ui.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.http.param.GiftUser;

import app.util.GlideUtils;

public class SendUserGiftAdapter extends BaseQuickAdapter<GiftUser, RxViewHolder> {

    /**
     * Holds the same list reference passed to the constructor.
     */
    public List<GiftUser> date = new ArrayList<>();
    public SendUserGiftAdapter(List<GiftUser> data) {
        super(R.layout.item_send_to_user, data);
        this.date = data;
    }
    @Override
    public void convert(@NonNull RxViewHolder helper, GiftUser item) {
        ImageView ivImg = helper.getView(R.id.imv_user_photo);
        TextView nameText = helper.getView(R.id.tv_user_name);
        HTextView tvType = helper.getView(R.id.tv_user_type);
        // Hidden on every bind, so no role tag can appear in this list, including on recycled
        // rows.
        tvType.setVisibility(View.GONE);
        GlideUtils.loadWithFallback(getContext(), item.getHead(), ivImg);
        nameText.setText(item.getName());
    }
    @Override
    @NonNull
    public RxViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        View convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        return new RxViewHolder(convertView);
    }
}
