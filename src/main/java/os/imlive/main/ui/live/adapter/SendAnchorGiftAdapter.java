/*
 * Lists the people a gift can be sent to, each with an avatar, a name and a role tag taken from
 * getUserType. It builds its own RxViewHolder so convert gets that holder type instead of the
 * library's default one.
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
import os.imlive.main.data.http.param.LiveAnchorInfoList;

import app.util.GlideUtils;

public class SendAnchorGiftAdapter extends BaseQuickAdapter<LiveAnchorInfoList, RxViewHolder> {

    /**
     * Holds the same list reference given to the constructor.
     */
    public List<LiveAnchorInfoList> date = new ArrayList<>();
    public SendAnchorGiftAdapter(List<LiveAnchorInfoList> data) {
        super(R.layout.item_send_to_user, data);
        this.date = data;
    }
    @Override
    public void convert(@NonNull RxViewHolder helper, LiveAnchorInfoList item) {
        ImageView ivImg = helper.getView(R.id.imv_user_photo);
        TextView nameText = helper.getView(R.id.tv_user_name);
        HTextView typeText = helper.getView(R.id.tv_user_type);
        GlideUtils.loadWithFallback(getContext(), item.getHead(), ivImg);
        nameText.setText(item.getName());
        // The default case falls through into case 0, so any type other than 1 or 2 hides the tag.
        // Type 1 shows the anchor index followed by a fixed suffix, and type 2 shows a fixed
        // label.
        switch (item.getUserType()){
            default:
            case 0:
                typeText.setVisibility(View.GONE);
                break;
            case 1:
                typeText.setVisibility(View.VISIBLE);
                typeText.setText(item.getAnchorIndex()+"麦");
                break;
            case 2:
                typeText.setVisibility(View.VISIBLE);
                typeText.setText("主持");
                break;
        }
    }
    @Override
    @NonNull
    public RxViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        View convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        return new RxViewHolder(convertView);
    }

}
