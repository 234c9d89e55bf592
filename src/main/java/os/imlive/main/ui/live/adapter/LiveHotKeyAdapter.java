/*
 * The live room's quick phrases, one text chip each in a horizontal row; a tap sends the phrase.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;

public class LiveHotKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Context mContext;

    public LiveHotKeyAdapter(Context context) {
        super(R.layout.item_live_hot_key);
        this.mContext = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_hot_key, item);
    }
}
