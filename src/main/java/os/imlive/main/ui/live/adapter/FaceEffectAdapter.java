/*
 * The anchor's face effects, three to a row: icon and name, a spinner while the effect downloads,
 * a download mark until it is on disk, and a frame around the selected one.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.GlideUtils;
import os.imlive.main.R;
import os.imlive.main.data.model.FaceEffectListInfo;

public class FaceEffectAdapter extends BaseQuickAdapter<FaceEffectListInfo.FaceEffectInfo, BaseViewHolder> {

    public final Context context;
    public final int itemWidth;
    /** -1 when nothing is selected. */
    public int selectPosition = -1;

    public FaceEffectAdapter(Context context, int itemWidth) {
        super(R.layout.item_face_effect_view);
        this.context = context;
        this.itemWidth = itemWidth;
    }

    /**
     * Stores the index only; the frame moves when rows are rebound.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FaceEffectListInfo.FaceEffectInfo item) {
        View root = helper.getView(R.id.ll_face_effect);
        // Each cell is forced to itemWidth; when the root has no layout params yet, the layout's
        // own width stays.
        ViewGroup.LayoutParams params = root.getLayoutParams();
        if (params != null) {
            params.width = itemWidth;
            root.setLayoutParams(params);
        }
        GlideUtils.loadPlainImage(context, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_face_effect));
        helper.setText(R.id.tv_face_effect_name, item.getName());
        // isLoad and isDown pick one of three states: loading and not downloaded shows the
        // spinner, downloaded hides both spinner and mark, and neither flag set shows only the
        // download mark.
        helper.getView(R.id.pb_face_effect_loading).setVisibility(item.isLoad() && !item.isDown() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_face_effect_download).setVisibility(item.isDown() || item.isLoad() ? View.GONE : View.VISIBLE);
        // Background resource 0 removes the frame from every row other than the selected one; with
        // selectPosition -1 no row matches.
        helper.getView(R.id.fl_face_effect).setBackgroundResource(
                helper.getAdapterPosition() == selectPosition ? R.drawable.bg_face_effect_selected : 0);
    }
}
