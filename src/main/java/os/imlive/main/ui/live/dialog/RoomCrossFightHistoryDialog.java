/*
 * Bottom-anchored dialog that pages through cross-fight records and shows win, lose and tie totals
 * for the day and the week. initView sets up the list, pull-to-refresh, a scroll-to-bottom trigger
 * and the empty view. initData and both triggers go through request, which asks the view model for
 * one offset/limit slice. The shared page, loading and hasMore fields tie these together: loading
 * blocks overlapping requests, page 0 replaces the list while later pages are appended, and
 * hasMore gates the scroll trigger.
 */
package os.imlive.main.ui.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.drake.statelayout.StateLayout;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.drake.statelayout.StateConfig;

import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.RoomCrossFightGrade;
import os.imlive.main.data.model.RoomCrossFightRecord;
import os.imlive.main.databinding.DialogRoomCrossFightHistoryBinding;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.SpanBuilderKt;
import os.imlive.main.ui.widget.dialog.BaseDialog2;
import os.imlive.main.util.DateUtil;
import os.imlive.main.vm.RoomCrossFightVM;

import app.util.GlideUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class RoomCrossFightHistoryDialog extends BaseDialog2<RoomCrossFightVM, DialogRoomCrossFightHistoryBinding> {

    public static final Companion Companion = new Companion();

    public FragmentActivity fragmentActivity;

    /**
     * Zero-based page index; request turns it into an offset of page * limit, so page 2 with limit
     * 20 asks for records from offset 40.
     */
    public int page = 0;
    public final int limit = 20;

    public BindingAdapter bindingAdapter;

    /**
     * Set when a request is sent and cleared when its result callback runs. Refresh, scroll and
     * request itself all check it.
     */
    public boolean loading;
    /**
     * Recomputed from each result's size and read only by the scroll listener before it loads
     * another page.
     */
    public boolean hasMore;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentActivity = requireActivity();
    }

    private void setData(
        RoomCrossFightGrade dayGrade,
        RoomCrossFightGrade weekGrade
    ) {
        // A null grade leaves that row's text as it was from the previous result, so an earlier
        // page's totals stay on screen.
        if (dayGrade != null) {
            getMViewBind().actvWinToday.setText(String.valueOf(dayGrade.getWin()));
            getMViewBind().actvLoseToday.setText(String.valueOf(dayGrade.getLose()));
            getMViewBind().actvTieToday.setText(String.valueOf(dayGrade.getTie()));
        }

        if (weekGrade != null) {
            getMViewBind().actvWinThisWeek.setText(String.valueOf(weekGrade.getWin()));
            getMViewBind().actvLoseThisWeek.setText(String.valueOf(weekGrade.getLose()));
            getMViewBind().actvTieThisWeek.setText(String.valueOf(weekGrade.getTie()));
        }
    }

    @Override
    public int getHeight() {
        return ExtKt.getDp(523);
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_room_cross_fight_history;
    }

    @Override
    public void initData() {
        // The page is reset so the first load always goes down the
        // replace-and-show-empty-or-content path in request.
        page = 0;
        request();
    }

    @Override
    public void initView() {
        final RecyclerView rvRoomCrossFightHistory = getMViewBind().rvRoomCrossFightHistory;
        // Vertical linear layout, with transparent 24-unit gaps acting only as spacing between
        // items.
        RecyclerUtilsKt.linear(rvRoomCrossFightHistory, 1);
        RecyclerUtilsKt.divider(rvRoomCrossFightHistory, it -> {
            it.setDivider(24, true);
            it.setColorRes(R.color.transparent);
            return Unit.INSTANCE;
        });

        bindingAdapter = RecyclerUtilsKt.setup(rvRoomCrossFightHistory, (setup, it) -> {
            // Maps every RoomCrossFightRecord to the same item layout. Whether it is registered as
            // an interface type or in the type pool depends on the class modifiers.
            Function2<RoomCrossFightRecord, Integer, Integer> itemType =
                (addType, layoutPosition) -> R.layout.item_room_cross_fight_history;
            if (Modifier.isInterface(RoomCrossFightRecord.class.getModifiers())) {
                setup.addInterfaceType(RoomCrossFightRecord.class, (Function2) itemType);
            } else {
                Map typePool = setup.getTypePool();
                typePool.put(RoomCrossFightRecord.class, (Function2) itemType);
            }

            setup.onBind(holder -> {
                RoomCrossFightRecord game = holder.getModel();

                GlideUtils.loadWithFallback(holder.getContext(), game.getUserInfo() == null ? null : game.getUserInfo().getAvatar(), holder.findView(R.id.rivHead));
                AppCompatTextView actvName = holder.findView(R.id.actvName);
                actvName.setText(game.getUserInfo() == null ? null : game.getUserInfo().getName());

                AppCompatImageView acivGender = holder.findView(R.id.acivGender);
                // The female icon is chosen only when the gender string equals the female enum
                // name. Any other value, including null, falls back to the male icon, but the
                // visibility check below hides the icon unless the value is exactly female or
                // male.
                acivGender.setImageResource(Gender.female.name().equals(game.getUserInfo() == null ? null : game.getUserInfo().getGender()) ?
                    R.mipmap.ic_gender_female_light :
                    R.mipmap.ic_gender_male_light
                );
                acivGender.setVisibility(Gender.female.name().equals(game.getUserInfo() == null ? null : game.getUserInfo().getGender()) || Gender.male.name().equals(game.getUserInfo() == null ? null : game.getUserInfo().getGender()) ?
                        View.VISIBLE :
                        View.GONE
                );

                List<LabelInfo> info = new ArrayList<>();
                // The label list holds at most the glamour label. loadLabel is still called with
                // an empty list when there is none, because bound views are reused by later items.
                LabelInfo glamourLabel = game.getUserInfo() == null ? null : game.getUserInfo().getGlamourLabel();
                if (glamourLabel != null) {
                    info.add(glamourLabel);
                }
                ExtKt.loadLabel(holder.findView(R.id.rvLabel), info);

                AppCompatImageView acivResult = holder.findView(R.id.acivResult);
                // Results map 1 to win, 2 to tie and 3 to lose. A null or any other value keeps
                // the initial win icon.
                int resultResId = R.mipmap.ic_win_cross_fight;
                final Integer fightResult = game.getFightResult();
                if (fightResult != null && fightResult == 1) {
                    resultResId = R.mipmap.ic_win_cross_fight;
                } else if (fightResult != null && fightResult == 2) {
                    resultResId = R.mipmap.ic_tie_cross_fight;
                } else if (fightResult != null && fightResult == 3) {
                    resultResId = R.mipmap.ic_lose_cross_fight;
                }
                acivResult.setImageResource(resultResId);

                AppCompatTextView actvTime = holder.findView(R.id.actvTime);
                // A null start time is formatted as timestamp 0 rather than leaving text from a
                // recycled view.
                actvTime.setText(DateUtil.getFormatDate(game.getFightStartTime() == null ? 0 : game.getFightStartTime(), "yyyy-MM-dd HH:mm:ss"));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });

        // StateConfig is a static setter. The empty layout is registered here, and onEmpty below
        // then adjusts the views inside it.
        StateConfig.setEmptyLayout(R.layout.empty_view);

        getMViewBind().smartRefreshLayout.setOnRefreshListener(it -> {
            // If a load is in flight, the pull is dropped and page is left alone, so an
            // in-progress next-page load keeps its index.
            if (loading) {
                return;
            }
            page = 0;
            request();
        });
        getMViewBind().rvRoomCrossFightHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The next page loads only after scrolling settles at the bottom, when no request
                // is pending and the last result was a full page. page is bumped before request so
                // the offset moves forward by limit.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && ExtKt.isBottom(getMViewBind().rvRoomCrossFightHistory)
                    && !loading
                    && hasMore
                ) {
                    page++;
                    request();
                }
            }
        });

        getMViewBind().stateLayout.onEmpty((v, it) -> {
            // Each view is looked up and null-checked, so a layout without one of these ids is
            // simply left unchanged.
            View refresh = v.findViewById(R.id.empty_tv_refresh);
            if (refresh != null) {
                refresh.setVisibility(View.GONE);
            }

            View llContainer = v.findViewById(R.id.empty_ll);
            if (llContainer != null) {
                llContainer.setBackgroundColor(SpanBuilderKt.getResColor(R.color.transparent));
            }

            TextView textViewTips = v.findViewById(R.id.empty_tv_tips);
            if (textViewTips != null) {
                textViewTips.setText("这里什么都没有～");
                textViewTips.setTextColor(SpanBuilderKt.getResColor(R.color.color_99FFFFFF));
                ViewGroup.LayoutParams tipsTvParams = textViewTips.getLayoutParams();
                // Margins are changed only when the parent is a ConstraintLayout. Otherwise the
                // text and image keep their layout positions.
                ConstraintLayout.LayoutParams params = tipsTvParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) tipsTvParams : null;
                if (params != null) {
                    params.topMargin = ExtKt.dp(0);
                }
            }

            ImageView imageViewTips = v.findViewById(R.id.empty_iv_tips);
            if (imageViewTips != null) {
                imageViewTips.setImageResource(R.mipmap.ic_empty_view_plane_transparent);
                ViewGroup.LayoutParams imageTvParams = imageViewTips.getLayoutParams();
                ConstraintLayout.LayoutParams imageLayoutParams = imageTvParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) imageTvParams : null;
                if (imageLayoutParams != null) {
                    imageLayoutParams.topMargin = ExtKt.dp(40);
                }
            }

            return Unit.INSTANCE;
        });

        getMViewBind().acivBack.setOnClickListener(it -> dismiss());
    }

    public final void request() {
        // The guard means pull-to-refresh during a pending load is dropped. The refresh listener
        // checks the same flag first, so it does not reset the page index then.
        if (loading) {
            return;
        }

        loading = true;
        // Offset and count for the view model. Which records are returned, and in what order, is
        // decided there.
        getMViewModel().history(
            page * limit,
            limit,
            it -> {
                try {
                    // The flag is cleared first, before the result is processed, so a failure
                    // later in this block does not leave later requests blocked.
                    loading = false;

                    List<RoomCrossFightRecord> fightRecordList = it.getFightRecordList() == null ? CollectionsKt.emptyList() : it.getFightRecordList();
                    // Only a full page counts as more. With limit 20, 20 records sets hasMore and
                    // 19 clears it, so a history of exactly 20 costs one extra request that comes
                    // back empty.
                    hasMore = fightRecordList.size() > limit - 1;
                    // Empty and content states are switched only on the first page. An empty later
                    // page just appends nothing and leaves the list showing.
                    if (page == 0) {
                        if (bindingAdapter != null) {
                            bindingAdapter.setModels(fightRecordList);
                        }

                        if (fightRecordList.isEmpty()) {
                            getMViewBind().stateLayout.showEmpty();
                        } else {
                            getMViewBind().stateLayout.showContent();
                        }
                    } else {
                        if (bindingAdapter != null) {
                            bindingAdapter.addModels(fightRecordList);
                        }
                    }

                    setData(
                        it.getDayGrade(),
                        it.getWeekGrade()
                    );

                    // Ends the pull-to-refresh animation. This is reached only if every step above
                    // completes without throwing.
                    getMViewBind().smartRefreshLayout.finishRefresh();
                } catch (Throwable e) {
                    // failures while handling the result are ignored
                }
                return Unit.INSTANCE;
            }
        );
    }

    // For the Kotlin callers' RoomCrossFightHistoryDialog.show(context).
    public static void show(Context context) {
        Companion.show(context);
    }

    public static final class Companion {
        public Companion() {
        }

        public final void show(Context context) {
            RoomCrossFightHistoryDialog dialog = new RoomCrossFightHistoryDialog();
            // Each call builds a new dialog and shows it under a tag equal to the class's simple
            // name.
            dialog.show(context, RoomCrossFightHistoryDialog.class.getSimpleName());
        }
    }
}
