/*
 * Shows a paged list of members under the "SHUTUP" forbid type in the current voice room, and lets
 * the user revoke one. loadData sets the title and asks for the first page; getListKick sends the
 * request and hands the result to setListData, which merges it into data, switches between the
 * empty view and the list, and refreshes the adapter. Pull-to-refresh and a successful revoke both
 * reset offset to 0 and reload. Scrolling to the bottom moves on to the next page, but only when
 * no request is in flight and the last page was full. The fields data, offset, hasMore and loading
 * are shared state between these paths, and all of them run on the main thread through LiveData
 * observers and view callbacks.
 */
package os.imlive.main.ui.live.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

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

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class VoiceForbidTalkListActivity extends BaseActivity {

    /**
     * Each view is looked up only on the first getter call, so the getters must not run before the
     * layout is set. A missing id gives null, which is why every caller checks for null.
     */
    public final Lazy titleTvDelegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public final AppCompatTextView invoke() {
            return (AppCompatTextView) findViewById(R.id.title_tv);
        }
    });
    public final Lazy rvListDelegate = LazyKt.lazy(new Function0<RecyclerView>() {
        @Override
        public final RecyclerView invoke() {
            return (RecyclerView) findViewById(R.id.rv_list);
        }
    });
    public final Lazy rlyEmptyDelegate = LazyKt.lazy(new Function0<RelativeLayout>() {
        @Override
        public final RelativeLayout invoke() {
            return (RelativeLayout) findViewById(R.id.rly_empty);
        }
    });
    public final Lazy sRefreshDelegate = LazyKt.lazy(new Function0<SmartRefreshLayout>() {
        @Override
        public final SmartRefreshLayout invoke() {
            return (SmartRefreshLayout) findViewById(R.id.s_refresh);
        }
    });
    /**
     * Resolved on first use through ViewModelLazy, from this activity's ViewModelStore and default
     * factory, using the two getter lambdas built in the constructor.
     */
    public final Lazy roomViewModelDelegate;
    /**
     * Created on first access by the creator singleton, then the same adapter is returned on every
     * later call.
     */
    public final Lazy mAdapterDelegate = LazyKt.lazy(RoomAdminListAdapterCreator.INSTANCE);
    /**
     * This is the one list the adapter shows. Item clicks index into it by adapter position, so it
     * must remain the same instance that is passed to setList.
     */
    public final List<RoomMemberInfo> data = new ArrayList<>();
    public final int limit = 20;
    /**
     * Set from the size of the last page. Only the scroll listener reads it, to decide whether to
     * fetch another page.
     */
    public boolean hasMore;
    /**
     * True while a list request is in flight, which stops the scroll listener from starting a
     * second one.
     */
    public boolean loading;
    /**
     * Counts pages, not rows. The row offset sent to the server is limit times this value.
     */
    public int offset;

    public VoiceForbidTalkListActivity() {
        ViewModelStoreGetter viewModelStoreGetter = new ViewModelStoreGetter(this);
        ViewModelFactoryGetter viewModelFactoryGetter = new ViewModelFactoryGetter(this);
        this.roomViewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RoomViewModel.class), viewModelStoreGetter, viewModelFactoryGetter);
    }

    private final void getListKick() {
        this.loading = true;
        // The row offset is the page index times limit. For example, offset 2 gives 40, which asks
        // for rows 40 to 59.
        getRoomViewModel().listForbidByType("SHUTUP", LiveVoiceManager.Companion.getInstance().getUnRoomId(), this.limit, this.limit * this.offset).observe(this, new Observer<BaseResponse>() {
            @Override
            public final void onChanged(BaseResponse it) {
                VoiceForbidTalkListActivity activity = VoiceForbidTalkListActivity.this;
                // loading is cleared before the result is checked, so a failed request does not
                // block later scroll loads.
                activity.loading = false;
                SmartRefreshLayout sRefresh = activity.getSRefresh();
                if (sRefresh != null) {
                    sRefresh.finishRefresh();
                }
                if (it.succeed()) {
                    List listData = (List) it.getData();
                    activity.setListData(listData);
                } else {
                    if (activity.offset > 0) {
                        activity.offset--;
                    }
                    FloatingApplication.getInstance().showToast(it.getMsg());
                }
            }
        });
    }

    private final RoomAdminListAdapter getMAdapter() {
        return (RoomAdminListAdapter) this.mAdapterDelegate.getValue();
    }

    private final RoomViewModel getRoomViewModel() {
        return (RoomViewModel) this.roomViewModelDelegate.getValue();
    }

    public final RelativeLayout getRlyEmpty() {
        return (RelativeLayout) this.rlyEmptyDelegate.getValue();
    }

    public final RecyclerView getRvList() {
        return (RecyclerView) this.rvListDelegate.getValue();
    }

    public final SmartRefreshLayout getSRefresh() {
        return (SmartRefreshLayout) this.sRefreshDelegate.getValue();
    }

    private final void setForbidStatus(long uid) {
        getRoomViewModel().deleteRoomForbidUser(uid, LiveVoiceManager.Companion.getInstance().getUnRoomId()).observe(this, new Observer<BaseResponse>() {
            @Override
            public final void onChanged(BaseResponse resp) {
                VoiceForbidTalkListActivity activity = VoiceForbidTalkListActivity.this;
                // On success the list reloads from page zero, so the revoked member drops out. The
                // message is toasted whatever the outcome.
                if (resp.succeed()) {
                    activity.offset = 0;
                    activity.getListKick();
                }
                FloatingApplication.getInstance().showToast(resp.getMsg());
            }
        });
    }

    private final void setListData(List<RoomMemberInfo> list) {
        // Page zero replaces the list and later pages are appended, so callers set offset before
        // calling getListKick.
        if (this.offset == 0) {
            this.data.clear();
        }
        if (list != null) {
            // A full page of 20 means more may follow, while 19 rows sets this to false. If
            // exactly 20 remain, the next scroll fetches an empty page, and that page then sets it
            // to false.
            this.hasMore = list.size() > this.limit - 1;
            this.data.addAll(list);
        } else {
            // A null page is treated as the end of the list.
            this.hasMore = false;
        }
        View rlyEmpty = getRlyEmpty();
        if (rlyEmpty != null) {
            // Exactly one of the empty view and the list is shown.
            rlyEmpty.setVisibility(this.data.size() <= 0 ? View.VISIBLE : View.GONE);
        }
        View rvList2 = getRvList();
        if (rvList2 != null) {
            int rvListVisibility = View.GONE;
            if (this.data.size() > 0) {
                rvListVisibility = View.VISIBLE;
            }
            rvList2.setVisibility(rvListVisibility);
        }
        getMAdapter().setList(this.data);
    }

    private final void setTitle(String title) {
        AppCompatTextView titleTv = getTitleTv();
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public final AppCompatTextView getTitleTv() {
        return (AppCompatTextView) this.titleTvDelegate.getValue();
    }

    @Override
    public void initViews() {
        // Registering tv_revoke is what lets the child click listener below fire for that view.
        getMAdapter().addChildClickViewIds(R.id.tv_revoke);
        SmartRefreshLayout sRefresh = getSRefresh();
        if (sRefresh != null) {
            sRefresh.setOnRefreshListener(it -> {
                VoiceForbidTalkListActivity activity = VoiceForbidTalkListActivity.this;
                activity.offset = 0;
                activity.getListKick();
            });
        }
        // Position i indexes data directly. Only a tap on tv_revoke acts, and it removes the
        // forbid for that member's uid.
        getMAdapter().setOnItemChildClickListener((adapter, v, i) -> {
            VoiceForbidTalkListActivity activity = VoiceForbidTalkListActivity.this;
            RoomMemberInfo info = activity.data.get(i);
            if (v.getId() == R.id.tv_revoke) {
                new CommDialog(activity);
                activity.setForbidStatus(info.getUid());
            }
        });
        RecyclerView rvList = getRvList();
        if (rvList != null) {
            rvList.setLayoutManager(new LinearLayoutManager(this));
        }
        RecyclerView rvList2 = getRvList();
        if (rvList2 != null) {
            rvList2.setAdapter(getMAdapter());
        }
        // The adapter is bound to data before the first load, so later setListData calls push into
        // that same list.
        getMAdapter().setList(this.data);
        RecyclerView rvList3 = getRvList();
        if (rvList3 != null) {
            rvList3.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The bottom check runs only once scrolling stops, not on every frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        RecyclerView rvList = VoiceForbidTalkListActivity.this.getRvList();
                        if (rvList != null && ExtKt.isBottom(rvList)) {
                            VoiceForbidTalkListActivity activity = VoiceForbidTalkListActivity.this;
                            if (!activity.loading && activity.hasMore) {
                                // The page index is bumped before the request, and setListData
                                // then appends the result because offset is nonzero.
                                activity.offset++;
                                activity.getListKick();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void loadData() {
        String title = getResources().getString(R.string.forbid_talk_list);
        setTitle(title);
        // Starts from page zero, which clears any earlier data when the page comes back.
        this.offset = 0;
        getListKick();
    }

    @OnClick
    public final void onViewClick(View view) {
        // back_img is the only view bound to this handler by the generated binding.
        if (view.getId() == R.id.back_img) {
            finish();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_voice_forbid_talk_list;
    }

    @Override
    public void initVariables(Bundle bundle) {
    }
}
