/*
 * Shows the user's friends as a paged list with pull-to-refresh and load-on-scroll. loadData and
 * the refresh listener reset the page index and call getListFriends. That method asks
 * RelationViewModel for limit rows starting at offset times limit and observes the answer. The
 * answer replaces or extends the shared data list, sets hasMore, switches between list and empty
 * view and hands data to FriendAdapter. The scroll listener advances offset at the bottom. offset,
 * loading, hasMore and requestSeq are the state these paths share.
 */
package os.imlive.main.ui.msg.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.me.info.adapter.FriendAdapter;
import os.imlive.main.vm.RelationViewModel;

/**
 * 好友列表，分页加载
 */
public final class FriendListFragment extends BaseFragment {
    /**
     * Kotlin's lazy computes the lookup once, on the first getValue, and keeps the result for
     * later calls, including null if no view existed yet.
     */
    public final Lazy rvListDelegate = LazyKt.lazy(new Function0<RecyclerView>() {
        @Override
        public final RecyclerView invoke() {
            View view = FriendListFragment.this.getView();
            return view == null ? null : (RecyclerView) view.findViewById(R.id.rv_list);
        }
    });

    /**
     * Same one-time cached lookup as above, for the empty-state container.
     */
    public final Lazy rlyEmptyDelegate = LazyKt.lazy(new Function0<RelativeLayout>() {
        @Override
        public final RelativeLayout invoke() {
            View view = FriendListFragment.this.getView();
            return view == null ? null : (RelativeLayout) view.findViewById(R.id.rly_empty);
        }
    });

    public final Lazy sRefreshDelegate = LazyKt.lazy(new Function0<SmartRefreshLayout>() {
        @Override
        public final SmartRefreshLayout invoke() {
            View view = FriendListFragment.this.getView();
            return view == null ? null : (SmartRefreshLayout) view.findViewById(R.id.s_refresh);
        }
    });

    public final Lazy tvContentDelegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public final AppCompatTextView invoke() {
            View view = FriendListFragment.this.getView();
            return view == null ? null : (AppCompatTextView) view.findViewById(R.id.tv_content);
        }
    });

    /**
     * Resolves the view model through vmDelegate the first time it is needed and returns the same
     * instance afterwards.
     */
    private final RelationViewModel getVm() {
        return (RelationViewModel) vmDelegate.getValue();
    }

    /**
     * The store comes from this fragment itself, so the view model is scoped to this fragment, not
     * to the activity. Passing a null factory producer leaves creation to the fragment's default
     * factory.
     */
    public final Lazy vmDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RelationViewModel.class), new Function0<ViewModelStore>() {
        private final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public final Fragment invoke() {
                return FriendListFragment.this;
            }
        };

        @Override
        public final ViewModelStore invoke() {
            return ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        }
    }, this::getDefaultViewModelCreationExtras, null);

    /**
     * One adapter is created on first use and reused across every refresh and page load.
     */
    public final Lazy mAdapterDelegate = LazyKt.lazy(new Function0<FriendAdapter>() {
        @Override
        public final FriendAdapter invoke() {
            return new FriendAdapter();
        }
    });

    /**
     * Each call looks the view up again and returns null when the fragment has no view; the
     * response handler checks for null before using it.
     */
    public final RelativeLayout getRlyEmpty() {
        View view = getView();
        return view == null ? null : (RelativeLayout) view.findViewById(R.id.rly_empty);
    }

    public final RecyclerView getRvList() {
        View view = getView();
        return view == null ? null : (RecyclerView) view.findViewById(R.id.rv_list);
    }

    public final SmartRefreshLayout getSRefresh() {
        View view = getView();
        return view == null ? null : (SmartRefreshLayout) view.findViewById(R.id.s_refresh);
    }

    public final AppCompatTextView getTvContent() {
        View view = getView();
        return view == null ? null : (AppCompatTextView) view.findViewById(R.id.tv_content);
    }

    private final FriendAdapter getMAdapter() {
        return ((FriendAdapter) mAdapterDelegate.getValue());
    }

    /**
     * offset counts pages, not rows: the request multiplies it by limit, so page 2 with limit 20
     * starts at row 40.
     */
    public int offset;
    public final int limit = 20;
    /**
     * The single list of every loaded friend. Each response appends to it, the adapter is given
     * it, and the avatar click handler indexes it by position.
     */
    public final List<UserBase> data = new ArrayList<>();
    /**
     * Set when a request starts and cleared when its current answer arrives; while true, scrolling
     * to the bottom does not start another page.
     */
    public boolean loading;
    public boolean hasMore;
    /**
     * Bumped for each request; each observer keeps its own copy, so only the newest request's
     * answer is applied.
     */
    private int requestSeq;

    /**
     * Starts a request for the page at offset and returns at once; the result is applied later in
     * the observer. Each call observes the LiveData returned for that call, with this fragment as
     * lifecycle owner.
     */
    private final Unit getListFriends() {
        this.loading = true;
        final int seq = ++requestSeq;
        getVm().getFriendList(limit, offset * limit)
                .observe(FriendListFragment.this, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(final BaseResponse it) {
                        // A pull to refresh supersedes a page still in flight; its answer is dropped.
                        if (seq != requestSeq) {
                            return;
                        }
                        FriendListFragment.this.loading = false;
                        // With no view left there is nothing to update, so the answer is ignored
                        // after loading has been cleared.
                        if (FriendListFragment.this.getSRefresh() == null) {
                            return;
                        }
                        final SmartRefreshLayout sRefresh = FriendListFragment.this.getSRefresh();
                        if (sRefresh != null) {
                            sRefresh.finishRefresh();
                        }

                        if (it.succeed()) {
                            // Page 0 means a first load or a refresh, so earlier rows are dropped
                            // before the new page is appended.
                            if (offset == 0) {
                                data.clear();
                            }

                            if (it.getData() != null) {
                                // A full page means more may follow: with limit 20, a page of 20
                                // rows sets hasMore and 19 rows clears it.
                                hasMore = ((List) it.getData()).size() > (limit - 1);
                                data.addAll((Collection) it.getData());

                            } else {
                                hasMore = false;
                            }

                            // Visibility follows the total of loaded rows, not this page alone, so
                            // an empty later page keeps the list showing.
                            if (data.size() > 0) {
                                RelativeLayout rlyEmpty = getRlyEmpty();
                                if (rlyEmpty != null) {
                                    rlyEmpty.setVisibility(View.GONE);
                                }

                                final ViewGroup rvList = (ViewGroup) getRvList();
                                if (rvList != null) {
                                    rvList.setVisibility(View.VISIBLE);
                                }

                            } else {
                                RelativeLayout rlyEmpty = getRlyEmpty();
                                if (rlyEmpty != null) {
                                    rlyEmpty.setVisibility(View.VISIBLE);
                                }

                                final ViewGroup rvList = (ViewGroup) getRvList();
                                if (rvList != null) {
                                    rvList.setVisibility(View.GONE);
                                }
                            }


                            // The adapter gets the same data list on every answer, now holding all
                            // pages loaded so far.
                            getMAdapter().setList(data);


                        } else {
                            // On failure, data and hasMore keep their previous values, the page
                            // index steps back so the page is requested again, and a toast is shown.
                            if (offset > 0) {
                                // For example, a failed load of page 3 sets offset back to 2, so
                                // the next bottom scroll asks for page 3 again. Page 0 stays at 0.
                                offset--;
                            }
                            ExtKt.toast(it.getMsg());
                        }
                    }
                });


        return Unit.INSTANCE;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_add_fans_list;
    }

    @Override
    public void initVariables(final Bundle bundle) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initViews(final View view) {
    }

    @Override
    public void loadData() {
        // A load always starts from the first page, which also makes the answer replace any rows
        // already held.
        offset = 0;
        getListFriends();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        AppCompatTextView tvContent = getTvContent();
        if (tvContent != null) {
            tvContent.setText(R.string.empty_friend_list);
        }

        // Registers the avatar as a child click target so the listener below receives its taps.
        getMAdapter().addChildClickViewIds(R.id.iv_head);
        SmartRefreshLayout sRefresh = getSRefresh();
        if (sRefresh != null) {
            // Refresh does not check loading; the sequence counter makes any earlier request's
            // answer be discarded instead.
            sRefresh.setOnRefreshListener(it -> {
                offset = 0;
                getListFriends();
            });
        }

        getMAdapter().setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.iv_head) {
                // position can index data directly because both setList calls shown hand the
                // adapter this same list.
                ModuleExtKt.jumpUserInfoActivity(getActivity(), data.get(position));
            }
        });

        RecyclerView rvList = getRvList();
        if (rvList != null) {
            rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        RecyclerView rvList1 = getRvList();
        if (rvList1 != null) {
            rvList1.setAdapter(getMAdapter());
        }


        // Binds whatever rows data already holds, so a recreated view shows them before any new
        // request returns.
        getMAdapter().setList(data);
        RecyclerView rvList2 = getRvList();
        if (rvList2 != null) {
            rvList2.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The next page loads only once scrolling stops at the bottom, no request is
                    // running, and the last page was full.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && ExtKt.isBottom(getRvList())
                            && !loading && hasMore) {
                        // For example, from page 0 with a full answer of 20 rows, this asks for
                        // page 1, covering rows 20 to 39.
                        FriendListFragment.this.offset = (FriendListFragment.this.offset + 1);
                        getListFriends();

                    }
                }
            });
        }


    }

}
