/*
 * Bottom sheet with three four-column grids of LiveResourceInfo entries: a fixed "carconfig"
 * entry, the children of a resource passed in the "data" argument, and a fixed "mike" entry.
 * onCreate builds the three lists. onCreateDialog binds the views, builds the dialog and hands
 * each list to its own adapter. Type 1 entries go to PageRouter; other taps are routed by url to
 * the host's OnUserMoreClickListener. Views are unbound in onDestroyView.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.adapter.LiveResourceChildAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;

/**
 * 用户直播间更多功能
 */
public class UserMoreDialog extends BaseDialog {


    public Unbinder mUnbinder;
    /**
     * Backing list of the first grid, holding only the "carconfig" entry built in onCreate; clicks
     * index it by adapter position, so it must stay the list given to mAdapter.
     */
    public List<LiveResourceInfo> mData;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rv_more_list)
    public RecyclerView rvMoreList;
    @BindView(R.id.rv_interactive_play_list)
    public RecyclerView rvInteractivePlayList;

    public LiveResourceChildAdapter mAdapter;
    public LiveResourceChildAdapter mMoreAdapter;
    public LiveResourceChildAdapter mInteractivePlayAdapter;
    /**
     * Children of the "data" argument, or an empty list when the bundle or that argument is
     * absent.
     */
    public List<LiveResourceInfo> mMoreData;
    public List<LiveResourceInfo> mInteractivePlayData;
    /**
     * Receives every click that is not a page jump; when it is null, such clicks only redraw the
     * grid.
     */
    public OnUserMoreClickListener moreOnClickListener;

    /**
     * Redraws only the first grid; the other two are left as they are.
     */
    public void onRefresh() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so these lists exist by the time the adapters
        // receive them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            LiveResourceInfo data = (LiveResourceInfo) bundle.getSerializable("data");
            if (data != null) {
                mMoreData = data.getChildren();
            } else {
                mMoreData = new ArrayList<>();
            }
        } else {
            mMoreData = new ArrayList<>();
        }

        mData = new ArrayList<>();
        mInteractivePlayData = new ArrayList<>();

        // Both fixed entries get id 0 and no type is set here; the click listeners match only
        // their url.
        LiveResourceInfo mountResource = new LiveResourceInfo();
        mountResource.setId(0);
        mountResource.setUrl("carconfig");
        mData.add(mountResource);

        LiveResourceInfo lianMiResource = new LiveResourceInfo();
        lianMiResource.setId(0);
        lianMiResource.setUrl("mike");
        mInteractivePlayData.add(lianMiResource);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_user_more, null);
        mUnbinder = ButterKnife.bind(this, rootView);
        // The layout is bound and set as the content of a hand-built Dialog here instead of being
        // returned from onCreateView.
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Full width, content height, pinned to the bottom, with no dimming of what lies behind.
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);

        mAdapter = new LiveResourceChildAdapter(getActivity());
        mMoreAdapter = new LiveResourceChildAdapter(getActivity());
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvMoreList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvList.setAdapter(mAdapter);
        rvMoreList.setAdapter(mMoreAdapter);
        mAdapter.setList(mData);
        mMoreAdapter.setList(mMoreData);


        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveResourceInfo resourceInfo = mData.get(position);
                // Type 1 entries open their url as a page and close the sheet; all other entries
                // are dispatched on url.
                if (resourceInfo.getType() == 1) {
                    PageRouter.jump(getActivity(), resourceInfo.getUrl());
                    dismiss();
                } else {
                    String url = resourceInfo.getUrl();
                    switch (url) {
                        case "carconfig": {
                            if (moreOnClickListener != null) {
                                // Passes the opposite of the entry's mount status: 0 gives 1, and
                                // any other value gives 0. The sheet stays open.
                                moreOnClickListener.mountClick(resourceInfo.getMountStatus() == 0 ? 1 : 0);
                            }
                        }
                        break;
                        case "mike":
                            if (moreOnClickListener != null) {
                                // The sheet closes only when a listener took the click.
                                moreOnClickListener.lianMaiClick();
                                dismiss();
                            }
                            break;
                        default:
                            break;
                    }
                }

                // Runs after every click, including after dismiss.
                mAdapter.notifyDataSetChanged();
            }
        });

        mMoreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                LiveResourceInfo resourceInfo = mMoreData.get(position);
                if (resourceInfo.getType() == 1) {
                    PageRouter.jump(getActivity(), resourceInfo.getUrl());
                    dismiss();
                } else {
                    String url = resourceInfo.getUrl();
                    switch (url) {
                        // Share and task clicks leave the sheet open.
                        case "live_share":
                            if (moreOnClickListener != null) {
                                moreOnClickListener.onShareClick();
                            }
                            break;
                        case "task":
                            if (moreOnClickListener != null) {
                                moreOnClickListener.onTaskClick();
                            }
                            break;
                        default:
                            break;
                    }
                }
                mMoreAdapter.notifyDataSetChanged();
            }
        });

        initInteractivePlayView();

        return dialog;
    }


    private void initInteractivePlayView() {
        mInteractivePlayAdapter = new LiveResourceChildAdapter(getActivity());

        rvInteractivePlayList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvInteractivePlayList.setAdapter(mInteractivePlayAdapter);

        mInteractivePlayAdapter.setList(mInteractivePlayData);

        // Unlike the other two grids, this one does not check type and dispatches on url alone.
        mInteractivePlayAdapter.setOnItemClickListener((adapter, view, position) -> {

            LiveResourceInfo resourceInfo = mInteractivePlayData.get(position);

            String url = resourceInfo.getUrl();
            switch (url) {
                case "mike":
                    if (moreOnClickListener != null) {
                        moreOnClickListener.lianMaiClick();
                        dismiss();
                    }
                    break;
                default:
                    break;
            }

            mInteractivePlayAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onDestroyView() {
        // Clears the three bound RecyclerView fields.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    public void setOnUserMoreClickListener(OnUserMoreClickListener onUserMoreClickListener) {
        moreOnClickListener = onUserMoreClickListener;
    }

    /**
     * Implemented by the host to act on taps; mountClick receives the toggled status computed in
     * the first grid's listener.
     */
    public interface OnUserMoreClickListener {
        void mountClick(int mountStatus);

        void onActivityClick(String url);

        void onShareClick();

        void onTaskClick();

        void lianMaiClick();

    }

}
