/*
 * Feeds a grid of face icons: one cell per drawable id in face_icon plus a final delete cell, all
 * sized by one shared layout params object built in the constructor. getView reuses cells through
 * a ViewHolder stored as the view tag, and only swaps the image for each position.
 */
package os.imlive.main.ui.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.util.DensityUtil;

public class MessageFaceAdapter extends BaseAdapter {

    public List<Integer> face_icon;

    public LayoutInflater mLayoutInflater;

    public AbsListView.LayoutParams layoutParams;

    public MessageFaceAdapter(List<Integer> face_icon, Context context, int verticalPadding) {
        this.face_icon = face_icon;
        this.mLayoutInflater = LayoutInflater.from(context);
        // Cell width is verticalPadding minus 64dp, split over seven columns, and height is 190dp
        // minus 20dp, split over four rows. For example, with verticalPadding 1080 and dp2px(64) =
        // 192, the width is (1080 - 192) / 7 = 126 pixels by integer division.
        layoutParams = new AbsListView.LayoutParams((verticalPadding - DensityUtil.dp2px(64)) /7, (DensityUtil.dp2px(190) - DensityUtil.dp2px(20)) / 4);
    }

    @Override
    public int getCount() {
        // One more than the number of icons, so an empty list still shows the delete cell at
        // position 0.
        return face_icon.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the icon id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.list_item_message_face, null);
            viewHolder = new ViewHolder();
            viewHolder.face_img = view.findViewById(R.id.face_img);
            viewHolder.face_ll = view.findViewById(R.id.face_ll);

            viewHolder.face_ll.setLayoutParams(layoutParams);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // the slot after the last face is the delete button
        if (position == face_icon.size()) {
            viewHolder.face_img.setImageResource(R.drawable.ic_chat_delete);
        } else {
            viewHolder.face_img.setImageResource(face_icon.get(position));
        }
        return view;
    }

    public final static class ViewHolder {

        public LinearLayout face_ll;

        public ImageView face_img;
    }
}
