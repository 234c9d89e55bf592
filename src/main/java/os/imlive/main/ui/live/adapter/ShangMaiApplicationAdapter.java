/*
 * Lists the users who have applied for a seat, showing nickname, gender icon, circular avatar and
 * a horizontal strip of labels. Each bind sets up the row's nested RecyclerView again, through
 * initLabelView, with that user's labels.
 */
package os.imlive.main.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.VoiceUserList;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;

import app.util.GlideUtils;

public class ShangMaiApplicationAdapter extends BaseQuickAdapter<VoiceUserList, BaseViewHolder> {


    public ShangMaiApplicationAdapter() {
        super(R.layout.item_shang_mai_application);
    }

    /**
     * Creates a new LabelInfoAdapter and horizontal LinearLayoutManager on every call, replacing
     * whatever a recycled row held, so labels from a previous user never remain.
     */
    private void initLabelView(RecyclerView view, List<LabelInfo> labels) {
        BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        view.setLayoutManager(linearLayoutManager);
        view.setAdapter(adapter);
        adapter.setList(labels);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VoiceUserList item) {
        AppCompatImageView ivGender = helper.getView(R.id.iv_gender);
        RecyclerView recyclerView = helper.getView(R.id.rv_table_list);
        helper.setText(R.id.tv_name,item.getNickname());
        // Only gender 1 gets the man icon; every other value, including 0, gets the lady icon.
        ivGender.setImageResource(item.getGender() == 1 ? R.mipmap.man_icon : R.mipmap.lady_icon);
        // The cast requires civ_head_photo to be a CircleImageView in the layout.
        GlideUtils.loadCircleAvatar(getContext(),item.getAvatarUrl(),(CircleImageView) helper.getView(R.id.civ_head_photo));
        initLabelView(recyclerView,item.getLabelList());
    }
}
