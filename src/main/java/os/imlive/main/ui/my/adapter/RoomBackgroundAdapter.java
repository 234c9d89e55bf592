/*
 * Shows room backgrounds as cards, each with a preview image, a name, an in-use marker and, for
 * expiring backgrounds, a remaining-time label. The in-use marker is driven by the background id
 * given to the constructor. Tapping a card's image hands that item to the onPictureDetailListener.
 */
package os.imlive.main.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.model.RoomBackground;

import app.util.GlideUtils;
import app.util.DateUtils;

public class RoomBackgroundAdapter extends RecyclerView.Adapter<RoomBackgroundAdapter.ViewHolder> {

    public Context mContext;

    /**
     * The constructor replaces this with the list it is given. That list must not be null, since
     * getItemCount calls size on it.
     */
    public List<RoomBackground> mList = new ArrayList<>();
    /**
     * Id of the background currently in use. It is compared with each item's getBackgroundId to
     * decide whether the marker shows.
     */
    public final int mUsing;

    public onPictureDetailListener listener;

    public RoomBackgroundAdapter(Context mContext, List<RoomBackground> list, int using) {
        this.mContext = mContext;
        this.mList = list;
        this.mUsing = using;

    }

    @NonNull
    @Override
    public RoomBackgroundAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_room_background, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnPictureDetailListener(onPictureDetailListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull RoomBackgroundAdapter.ViewHolder holder, int i) {
        RoomBackground data = mList.get(i);
        String previewUrl;
        // Uses the preview URL when it is non-empty and otherwise falls back to the full
        // background image. For example, an item with an empty preview loads its background image.
        if (!TextUtils.isEmpty(data.getPreviewUrl())) {
            previewUrl = data.getPreviewUrl();
        } else {
            previewUrl = data.getBackgroundImage();
        }
        GlideUtils.loadWithFallback(mContext, previewUrl, holder.mImvRoomBackground);
        holder.mTvName.setText(data.getBackgroundName());
        if (mUsing == data.getBackgroundId()) {
            holder.mUsingTag.setVisibility(View.VISIBLE);
        } else {
            holder.mUsingTag.setVisibility(View.GONE);
        }
        // listener is called without a null check, so setOnPictureDetailListener must run before
        // an image is tapped.
        holder.mImvRoomBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showDetail(data);
            }
        });
        // The label shows only when expireTime is above 0. Its text is still set on every bind, so
        // a hidden label also holds a formatted countdown.
        holder.mTvExpirationDate.setVisibility(data.getExpireTime()>0?View.VISIBLE:View.GONE);
        String dataSurplus = "剩余时间："+DateUtils.formatCountdown(data.getExpireTime());
        holder.mTvExpirationDate.setText(dataSurplus);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RoundImageView mImvRoomBackground;
        public TextView mTvName;
        public TextView mUsingTag;
        public HTextView mTvExpirationDate;

        public ViewHolder(@NonNull View view) {
            super(view);
            mImvRoomBackground = view.findViewById(R.id.imv_room_background);
            mTvName = view.findViewById(R.id.tv_room_background);
            mUsingTag = view.findViewById(R.id.icon_using);
            mTvExpirationDate = view.findViewById(R.id.tv_expiration_date);
        }
    }

    public interface onPictureDetailListener {

        void showDetail(RoomBackground data);

    }

}
