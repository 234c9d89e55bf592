/*
 * Shows a bottom-sheet wish list for the live room identified by tid and lets the user pick an
 * item to gift. newInstance packs tid and isAnchor into the arguments, and onCreate reads them and
 * creates the LiveViewModel. onCreateDialog inflates and binds the layout, sizes the window and
 * calls initView, which sets up the list and makes the first fetch. Tapping an item's give button
 * asks the server whether that gift may be sent; on approval the registered WishListListener gets
 * the gift id and type and the dialog closes.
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.model.CheckGiftInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.adapter.WishListAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

/**
 * 心愿单
 */
public class WishListDialog extends BaseDialog {
    public boolean isAnchor;
    public long tid;
    public LiveViewModel liveViewModel;
    /**
     * Backing list shared with mAdapter through setNewInstance; setWishListDate refills it in
     * place.
     */
    public List<WishListInfo.WishListItem> data;
    public WishListAdapter mAdapter;
    public Unbinder mUnbinder;
    public FragmentActivity context;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    public WishListListener wishListListener;
    private void getWishList() {
        // The second argument is 0 for an anchor and 1 for a viewer; failed responses are ignored,
        // so the current list stays on screen.
        liveViewModel.getWishList(tid, isAnchor ? 0 : 1).observe(this, response -> {
            if (response.succeed()) {
                setWishListDate(response.getData());
            }
        });
    }

    private void checkGift(long gid) {
        liveViewModel.checkGift(gid, tid).observe(this, response -> {
            if (response.succeed()) {
                CheckGiftInfo data = response.getData();
                // A successful response with null data, or with no listener set, does nothing and
                // leaves the dialog open.
                if (wishListListener != null && data != null) {
                    wishListListener.sendGift(data.getGid(), data.getType());
                    dismiss();
                }
            } else if (response.getCode() == ResponseCode.F_REFRESH) {
                getWishList();
                FloatingApplication.getInstance().showToast(response.getMsg());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    public static WishListDialog newInstance(long tid, boolean isAnchor) {
        Bundle args = new Bundle();
        args.putBoolean("isAnchor", isAnchor);
        args.putLong("tid", tid);
        WishListDialog dialog = new WishListDialog();
        dialog.setArguments(args);
        return dialog;
    }

    private void setWishListDate(WishListInfo.WishListList wishListList) {
        // Clearing first means a null response or a null list leaves the dialog empty instead of
        // showing stale items.
        data.clear();
        if (wishListList != null && wishListList.getList() != null)
            data.addAll(wishListList.getList());
        mAdapter.notifyDataSetChanged();
    }



    private void initView() {
        mAdapter = new WishListAdapter(isAnchor);
        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        mAdapter.addChildClickViewIds(R.id.tv_help_ta_done);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                WishListInfo.WishListItem item = mAdapter.getData().get(position);
                if (view.getId() == R.id.tv_help_ta_done) {
                    // The click is logged before the repeat-click guard, so a rapid second tap is
                    // still recorded but does not start a second gift check.
                    MobAgent.pushClickRoomWishListGive(context);
                    if (CommonUtils.isMultipleClicks()) return;
                    //检查礼物能不能送给指定主播
                    checkGift(item.getGid());
                }
            }
        });
        rvList.setAdapter(mAdapter);
        // data is created after setAdapter but must exist before getWishList, because the response
        // callback clears and refills it.
        data = new ArrayList<>();
        mAdapter.setNewInstance(data);
        getWishList();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.isAnchor = arguments.getBoolean("isAnchor");
            this.tid = arguments.getLong("tid");
        }
        // initView later relies on the context and liveViewModel set here, which works because
        // onCreate runs before onCreateDialog.
        context = getActivity();
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_wish_list, null);
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        double scale = 0.65;
        // Height is screen width divided by 0.65, not multiplied: a 1080 px wide screen gives 1080
        // / 0.65 ≈ 1661 px.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() / scale));
        window.setGravity(Gravity.BOTTOM);
        // A dim amount of zero leaves the content behind the sheet undimmed.
        window.setDimAmount(0);
        initView();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        // Returns 0 when no user is logged in.
        return user != null ? user.getUid() : 0;
    }


    public interface WishListListener {
        void sendGift(long gid, int type);
    }

    public void setWishListListener(WishListListener wishListListener) {
        this.wishListListener = wishListListener;
    }
}
