/*
 * Shows a bottom sheet grid of face effects, three per row, and reports the user's pick to an
 * OnSelectEffectListener. The constructor inflates the layout, finds the starting selection from
 * the effect URL already in use, binds the views and fills the adapter. While filling it, each
 * effect is marked downloaded when its local video file exists. selectPosition is shared by the
 * click handler and the download callbacks, and is pushed into the adapter after each change; -1
 * means nothing is selected. Tapping an effect that is not on disk starts a download, and the
 * listener is told only when the file arrives and that item is still selected.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.loader.VideoDownLoader;
import os.imlive.main.ui.live.adapter.FaceEffectAdapter;
import os.imlive.main.util.DensityUtil;

public class FaceEffectDialog extends Dialog {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    public FaceEffectAdapter mAdapter;
    public FragmentActivity context;
    public List<FaceEffectListInfo.FaceEffectInfo> data;
    public View view;
    /**
     * Index into data of the chosen effect, or -1 for none. The download callbacks read it to
     * decide whether a finished download should still be applied.
     */
    public int selectPosition;
    public OnSelectEffectListener listener;

    public FaceEffectDialog(@NonNull FragmentActivity context, List<FaceEffectListInfo.FaceEffectInfo> data, String useEffect) {
        super(context, R.style.TranDialogStyle);
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_live_face_effect, null);
        this.context = context;
        this.data = data;
        // Computed before initView so the adapter starts with the effect in use highlighted. data
        // may still be null here, which gives -1.
        selectPosition = getSelectPosition(useEffect);
        // Binding must come before initView, which uses rvList.
        ButterKnife.bind(this, view);
        initView();
    }


    /**
     * The content view is attached only here, so the dialog must be shown through this method to
     * display its layout. Height is two thirds of the screen width plus 40 dp, using integer
     * division: on a 1080 px screen, 1080 / 3 * 2 = 720 px, plus 40 dp in pixels.
     */
    public void judgeShow() {
        if (view == null || context == null) return;
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(view);
            int screenWidth = DensityUtil.getScreenWidth();
            int height = screenWidth / 3 * 2 + DensityUtil.dp2px2(40);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height); //宽,高
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.windowAnimations = R.style.BottomAnim; //显示的动画
            window.getDecorView().setPadding(0, 0, 0, 0);//取消左右边的黑边
            window.setAttributes(attributes);
            show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView() {
        // Each cell gets a third of the screen width to match the three-column grid.
        int itemWidth = DensityUtil.getScreenWidth() / 3;
        mAdapter = new FaceEffectAdapter(context, itemWidth);
        rvList.setLayoutManager(new GridLayoutManager(context, 3));
        mAdapter.setSelectPosition(selectPosition);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view1, int position1) {
                // The click handler reads the outer data field, so it sees the list that initView
                // finally stores there.
                FaceEffectListInfo.FaceEffectInfo faceEffectInfo = data.get(position1);
                // For a downloaded effect, tapping the selected item turns the effect off, and
                // tapping another item applies that effect at once.
                if (faceEffectInfo.isDown()) {
                    if (selectPosition == position1) {
                        selectPosition = -1;
                        if (listener != null) {
                            listener.closeEffect();
                        }
                    } else {
                        selectPosition = position1;
                        if (listener != null) {
                            listener.addEffect(faceEffectInfo.getEffectUrl());
                        }
                    }
                } else {
                    // For an effect not on disk, tapping the selected item only clears the
                    // selection. Tapping another item selects it, flags it as loading and begins a
                    // download, and the listener is called later from downEffect.
                    if (selectPosition == position1) {
                        selectPosition = -1;
                    } else {
                        selectPosition = position1;
                        faceEffectInfo.setLoad(true);
                        setDownEffect(faceEffectInfo.getEffectUrl(), position1);
                    }

                }
                mAdapter.setSelectPosition(selectPosition);
                mAdapter.notifyDataSetChanged();
            }
        });
        rvList.setAdapter(mAdapter);
        // Refresh each downloaded flag from disk and clear any loading flag left over before the
        // list goes to the adapter.
        if (data == null) {
            data = new ArrayList<>();
        } else {
            for (FaceEffectListInfo.FaceEffectInfo faceEffectInfo : data) {
                faceEffectInfo.setDown(isDownEffect(faceEffectInfo.getEffectUrl()));
                faceEffectInfo.setLoad(false);
            }
        }
        mAdapter.setNewInstance(data);
    }

    /**
     * Returns the index of the effect whose URL equals useEffect. It returns -1 when the list is
     * null, useEffect is empty, or no URL matches.
     */
    private int getSelectPosition(String useEffect) {
        if (data == null || TextUtils.isEmpty(useEffect)) return -1;
        for (FaceEffectListInfo.FaceEffectInfo faceEffectInfo : data) {
            if (faceEffectInfo.getEffectUrl().equals(useEffect)) {
                return data.indexOf(faceEffectInfo);
            }
        }
        return -1;
    }


    /**
     * An effect counts as downloaded when ResourceLoader maps its URL to a non-empty path and a
     * file exists at that path.
     */
    public boolean isDownEffect(String url) {
        String videoFilePath = ResourceLoader.getVideoFilePath(url);
        if (!TextUtils.isEmpty(videoFilePath)) {
            File file = new File(videoFilePath);
            return file.exists();
        }
        return false;
    }


    /**
     * Starts a download unless a file already sits at the mapped path. An empty mapped path always
     * leads to a download.
     */
    public void setDownEffect(String url, int position) {
        String videoFilePath = ResourceLoader.getVideoFilePath(url);
        if (!TextUtils.isEmpty(videoFilePath)) {
            File file = new File(videoFilePath);
            if (!file.exists()) {
                downEffect(url, position);
            }
        } else {
            downEffect(url, position);
        }
    }


    private void downEffect(String url, int position) {
        // Work from both callbacks is posted to rvList, so the views and selectPosition are
        // changed on that view's thread.
        VideoDownLoader.getInstance().downloadString(url, new VideoDownLoader.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filePath) {
                if (rvList == null) return;
                rvList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Apply the effect only if the selection has not moved since the download
                        // began.
                        if (selectPosition == position) {
                            if (listener != null) {
                                listener.addEffect(url);
                            }
                        }
                        // The size check skips the update when position is no longer inside the
                        // list.
                        if (data != null && data.size() > position) {
                            FaceEffectListInfo.FaceEffectInfo faceEffectInfo = data.get(position);
                            faceEffectInfo.setDown(true);
                            faceEffectInfo.setLoad(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                },0);

            }

            @Override
            public void onDownloadFailed() {
                if (rvList == null) return;
                rvList.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure, drop the selection only if it still points at this item.
                        // Always clear the item's loading flag and redraw.
                        if (selectPosition == position) {
                            selectPosition = -1;
                            mAdapter.setSelectPosition(selectPosition);
                        }
                        if (data != null && data.size() > position) {
                            data.get(position).setLoad(false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {

            }
        });

    }



    /**
     * In the shown calls, addEffect receives the effect URL, not a local file path.
     */
    public interface OnSelectEffectListener {
        void addEffect(String filePath);

        void closeEffect();
    }

    public void setOnSelectEffectListener(OnSelectEffectListener listener) {
        this.listener = listener;
    }
}
