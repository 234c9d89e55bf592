/*
 * Shows a paged list of UserTrueLoveJoin entries loaded through UserViewModel, twenty per request.
 * request() is the only loader: page picks the offset, loading stops overlapping calls, and each
 * response updates hasMore. createObserver issues the first load at page 0, and the listener given
 * to smartRefreshLayout reloads from page 0. The scroll listener advances page when the list rests
 * at its bottom and hasMore is set. Each row shows the group name, the anchor's avatar, a label
 * image and an optional hide marker.
 */
package os.imlive.main.ui.me.info.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.drake.statelayout.StateLayout;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.drake.statelayout.StateConfig;

import app.util.GlideUtils;

import os.imlive.main.R;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserTrueLoveJoin;
import os.imlive.main.databinding.ActivityTrueLoveBinding;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.UserViewModel;

public final class TrueLoveActivity extends BaseViewBindingActivity<UserViewModel, ActivityTrueLoveBinding> {
    /**
     * Serves as both the page size and the offset step: page 2 asks for 20 items starting at
     * offset 40.
     */
    public final int limit = 20;
    public BindingAdapter bindingAdapter;
    /**
     * Zero-based page index. request() reads it to build the offset, and the response handler
     * reads it to choose between the first-page and later-page branches.
     */
    public int page;
    /**
     * True while a request is in flight. It guards both request() and the scroll trigger against
     * overlapping loads.
     */
    public boolean loading;
    /**
     * Set from the size of the last response. It stays false until the first response arrives, so
     * no scroll load can run before then.
     */
    public boolean hasMore;
    /**
     * Counts issued requests; only the response to the latest one is applied.
     */
    private int requestSeq;

    /**
     * Does nothing while a request is pending. Otherwise it marks loading and asks the view model
     * for one page, and the result is handled in the observer.
     */
    private void request() {
        if (loading) {
            return;
        }
        loading = true;
        final int seq = ++requestSeq;
        // The offset is limit * page, so page 3 asks for 20 items from offset 60.
        getMViewModel().trueLoveJoinList(limit, limit * page).observe(this, response -> {
            // A response to an earlier request, replaced by a refresh, is ignored.
            if (seq != requestSeq) {
                return;
            }
            // Cleared before the success check, so a failed response does not block later
            // requests.
            loading = false;
            if (response.succeed() && response.getData() != null) {
                List<UserTrueLoveJoin> list = response.getData().getTrueLovelist();
                // A null list counts as empty, so the size check and the empty-state branch still
                // work.
                if (list == null) list = new ArrayList<>();
                // More pages are assumed only when a full page came back: 20 items give true and
                // 19 give false. A last page of exactly 20 costs one extra request that returns
                // nothing.
                hasMore = list.size() > limit - 1;
                // Page 0 is reached from the first load and from the refresh listener. It passes
                // the whole list to the adapter and picks the stateLayout call according to
                // whether the list is empty.
                if (page == 0) {
                    if (bindingAdapter != null) bindingAdapter.setModels(list);
                    if (list.isEmpty()) {
                        StateLayout stateLayout = getMViewBind().stateLayout;
                        stateLayout.showEmpty();
                    } else {
                        StateLayout stateLayout = getMViewBind().stateLayout;
                        stateLayout.showContent();
                    }
                } else {
                    if (bindingAdapter != null) bindingAdapter.addModels(list);
                }
            } else if (page > 0) {
                // The failed page is requested again on the next scroll to the bottom.
                page--;
            }
            // This call on smartRefreshLayout runs for every response, whether it failed or
            // succeeded.
            getMViewBind().smartRefreshLayout.finishRefresh();
        });
    }

    @Override
    public void createObserver() {
        super.createObserver();
        // Starts from page 0, so the first response takes the first-page branch.
        page = 0;
        request();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        final RecyclerView rvVisit = getMViewBind().rvVisit;
        RecyclerUtilsKt.linear(rvVisit);
        RecyclerUtilsKt.divider(rvVisit, decoration -> {
            decoration.setDivider(18, true);
            decoration.setColorRes(R.color.transparent);
            return Unit.INSTANCE;
        });
        // The returned adapter is kept in bindingAdapter, and request() checks it for null before
        // use.
        bindingAdapter = RecyclerUtilsKt.setup(rvVisit, (adapter, recyclerView) -> {
            // Every item maps to item_true_love_join, whatever its position.
            Function2<Object, Integer, Integer> itemLayout = (model, position) -> R.layout.item_true_love_join;
            // interface types are registered separately from the plain type pool
            if (Modifier.isInterface(UserTrueLoveJoin.class.getModifiers())) {
                adapter.addInterfaceType(UserTrueLoveJoin.class, itemLayout);
            } else {
                Map map = adapter.getTypePool();
                map.put(UserTrueLoveJoin.class, itemLayout);
            }
            adapter.onBind(holder -> {
                UserTrueLoveJoin item = holder.getModel();
                // When disappear is true, actvHide is shown; when false, it is set to GONE and
                // takes no space.
                holder.findView(R.id.actvHide).setVisibility(item.getDisappear() ? View.VISIBLE : View.GONE);
                ((AppCompatTextView) holder.findView(R.id.actvName)).setText(item.getGroupName() + "真爱团");
                UserBase anchorInfo = item.getAnchorInfo();
                // A missing anchor or a missing avatar becomes an empty string before loading, and
                // so does a missing label URL below.
                String avatar = anchorInfo == null ? null : anchorInfo.getAvatar();
                GlideUtils.loadCircleHeadPhoto(this, avatar == null ? "" : avatar, (ImageView) holder.findView(R.id.acivHead));
                GlideUtils.loadPlainImage(this, item.getLabelUrl() == null ? "" : item.getLabelUrl(), (ImageView) holder.findView(R.id.acivTrueLove));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        StateConfig.setEmptyLayout(R.layout.empty_view_black);
        getMViewBind().smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting page makes the next response take the first-page branch. A pending
            // request is superseded, so the refresh always runs.
            page = 0;
            loading = false;
            request();
        });
        getMViewBind().rvVisit.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only once scrolling has stopped, so a single fling leads to at most one
                // load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动到底部
                    if (ExtKt.isBottom(getMViewBind().rvVisit) && !loading && hasMore) {
                        // page is advanced before request() runs, so the new offset is used.
                        page++;
                        request();
                    }
                }
            }
        });
        final AppCompatImageView acivBack = getMViewBind().acivBack;
        // Tapping the back icon calls onBackPressed.
        me.hgj.jetpackmvvm.ext.view.ViewExtKt.clickNoRepeat(acivBack, view -> {
            onBackPressed();
            return Unit.INSTANCE;
        });
    }


    /**
     * Both arguments are ignored; the status bar is always made immersive.
     */
    @Override
    public void setStatusBar(int black, boolean isDark) {
        XStatusBarHelper.immersiveStatusBar(this);
    }
}
