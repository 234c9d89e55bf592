/*
 * Shows the paged list of members kicked from the current voice room and lets the user revoke a
 * kick. loadData resets offset to 0 and calls getListKick, which asks RoomViewModel for records of
 * type "KICK" in pages of 20 and passes each reply to setListData. setListData replaces or appends
 * rows and switches between the empty view and the list. The scroll listener asks for the next
 * page when scrolling stops at the bottom, guarded by the loading and hasMore flags. Revoking a
 * kick deletes it on the server and, on success, reloads from the first page.
 */
package os.imlive.main.ui.live.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.RoomMemberInfo;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.me.info.adapter.RoomAdminListAdapter;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.vm.RoomViewModel;

public final class VoiceKickingListActivity extends BaseActivity {

    /**
     * Each Lazy runs its lookup once, on first get, and then keeps the result, so a view read
     * before the layout is set would stay null.
     */
    public final Lazy titleTvDelegate;
    public final Lazy rvListDelegate;
    public final Lazy roomViewModelDelegate;
    public final Lazy mAdapterDelegate;
    public final Lazy rlyEmptyDelegate;
    public final Lazy sRefreshDelegate;
    /**
     * Backs the adapter across pages: rows are appended page by page and cleared only when a reply
     * arrives while offset is 0.
     */
    public final List<RoomMemberInfo> data;
    /**
     * Page index, not item count: the request skips limit * offset rows, so offset 2 skips 40.
     */
    public int offset;
    /**
     * True while a list request is in flight, which stops the scroll listener from sending a
     * second one.
     */
    public boolean loading;
    /**
     * Starts false and is set only by setListData, so paging stays off until a first reply comes
     * back.
     */
    public boolean hasMore;
    public final int limit;

    public VoiceKickingListActivity() {
        super();
        titleTvDelegate = LazyKt.lazy(() -> VoiceKickingListActivity.this.findViewById(R.id.title_tv));
        rvListDelegate = LazyKt.lazy(() -> VoiceKickingListActivity.this.findViewById(R.id.rv_list));
        rlyEmptyDelegate = LazyKt.lazy(() -> VoiceKickingListActivity.this.findViewById(R.id.rly_empty));
        sRefreshDelegate = LazyKt.lazy(() -> VoiceKickingListActivity.this.findViewById(R.id.s_refresh));

        // Scoped to this activity's ViewModelStore, so every getRoomViewModel call returns the
        // same RoomViewModel instance.
        roomViewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(RoomViewModel.class), () -> VoiceKickingListActivity.this.getViewModelStore(),
                () -> VoiceKickingListActivity.this.getDefaultViewModelProviderFactory());

        mAdapterDelegate = LazyKt.lazy(() -> new RoomAdminListAdapter());

        data = new ArrayList();
        limit = 20;

    }

    /**
     * A reply with offset 0 replaces the rows and any later reply appends to them. A null list
     * adds nothing and ends paging. Visibility follows the total row count, so an empty later page
     * keeps earlier rows shown.
     */
    private final void setListData(List<RoomMemberInfo> list) {
        if (this.offset == 0) {
            this.data.clear();
        }
        if (list != null) {
            // A full page means there may be more to load.
            this.hasMore = list.size() > 19;
            this.data.addAll(list);
        } else {
            this.hasMore = false;
        }
        View rlyEmpty = getRlyEmpty();
        if (rlyEmpty != null) {
            rlyEmpty.setVisibility(this.data.size() > 0 ? View.GONE : View.VISIBLE);
        }
        View rvList = getRvList();
        if (rvList != null) {
            rvList.setVisibility(this.data.size() > 0 ? View.VISIBLE : View.GONE);
        }
        // The adapter always receives the same data instance, which keeps click positions in step
        // with data.
        getMAdapter().setList(this.data);
    }

    private final RoomAdminListAdapter getMAdapter() {
        return (RoomAdminListAdapter) mAdapterDelegate.getValue();
    }

    private final void setTitle(String title) {
        TextView titleTv = getTitleTv();
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public final AppCompatTextView getTitleTv() {
        return (AppCompatTextView) titleTvDelegate.getValue();
    }

    public final RecyclerView getRvList() {
        return (RecyclerView) rvListDelegate.getValue();
    }

    private final RoomViewModel getRoomViewModel() {
        return (RoomViewModel) roomViewModelDelegate.getValue();
    }

    /**
     * Each call observes a new LiveData with the activity as lifecycle owner. loading is cleared
     * on any reply, and a failed reply shows its message while the rows stay as they are.
     */
    private final Unit getListKick() {
        this.loading = true;
        getRoomViewModel().listForbidByType("KICK", LiveVoiceManager.Companion.getInstance().getUnRoomId(), this.limit, this.limit * this.offset).observe(this, response -> {
            this.loading = false;
            SmartRefreshLayout sRefresh = this.getSRefresh();
            if (sRefresh != null) {
                sRefresh.finishRefresh();
            }
            if (response.succeed()) {
                this.setListData(response.getData());
            } else {
                if (this.offset > 0) {
                    this.offset--;
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
        return Unit.INSTANCE;
    }

    public final RelativeLayout getRlyEmpty() {
        return (RelativeLayout) rlyEmptyDelegate.getValue();
    }

    public final SmartRefreshLayout getSRefresh() {
        return (SmartRefreshLayout) sRefreshDelegate.getValue();
    }

    /**
     * Removes the kick for uid in the current room. On success it reloads from page 0 so the
     * revoked member drops out, and the server message is shown whether or not the call succeeded.
     */
    private final void setKickStatus(long uid) {
        getRoomViewModel().deleteRoomKick(uid, LiveVoiceManager.Companion.getInstance().getUnRoomId()).observe(this, baseResponse -> {
            if (baseResponse.succeed()) {
                this.offset = 0;
                this.getListKick();
            }
            FloatingApplication.getInstance().showToast(baseResponse.getMsg());
        });
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_voice_kicking_list;
    }

    @Override
    public void initViews() {
        RoomAdminListAdapter mAdapter = this.getMAdapter();
        // Registers tv_revoke so the adapter forwards its taps to the child click listener set
        // below.
        mAdapter.addChildClickViewIds(R.id.tv_revoke);
        SmartRefreshLayout sRefresh = getSRefresh();
        if (sRefresh != null) {
            sRefresh.setOnRefreshListener(it -> {
                this.offset = 0;
                this.getListKick();
            });
        }
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes data directly, which holds because the adapter was given this same
            // list.
            RoomMemberInfo admin = this.data.get(position);
            if (view.getId() == R.id.tv_revoke) {
                CommDialog commDialog = new CommDialog(this);
                this.setKickStatus(admin.getUid());
            }
        });
        RecyclerView rvList = getRvList();
        if (rvList != null) {
            rvList.setLayoutManager(new LinearLayoutManager(this));
        }
        RecyclerView rvList2 = getRvList();
        if (rvList2 != null) {
            rvList2.setAdapter(mAdapter);
        }
        // Binds the still empty list; loadData fills it.
        mAdapter.setList(this.data);
        RecyclerView rvList3 = getRvList();
        if (rvList3 != null) {
            rvList3.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Load the next page once scrolling stops at the bottom.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        RecyclerView rvList = VoiceKickingListActivity.this.getRvList();
                        boolean isBottom = (rvList != null) && ExtKt.isBottom(rvList);
                        // offset is raised before the request, and the hasMore check stops
                        // requests past a short last page.
                        if (isBottom && !VoiceKickingListActivity.this.loading && VoiceKickingListActivity.this.hasMore) {
                            VoiceKickingListActivity activity = VoiceKickingListActivity.this;
                            activity.offset = activity.offset + 1;
                            VoiceKickingListActivity.this.getListKick();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void loadData() {
        String title = this.getResources().getString(R.string.kicking_list);
        // loadData always restarts at the first page, discarding any earlier paging state once the
        // reply arrives.
        this.setTitle(title);
        this.offset = 0;
        this.getListKick();
    }

    @OnClick
    public final void onViewClick(View view) {
        // back_img is wired to this method by VoiceKickingListActivity_ViewBinding.
        if (view.getId() == R.id.back_img) {
            this.finish();
        }
    }
}
