/*
 * Shows a ranked list of cross-fight members: initView builds a vertical RecyclerView with one row
 * layout, binds each member's avatar, name, labels, formatted score and rank badge, and customizes
 * the empty view. A pull-to-refresh only calls the iUIRefresh callback. The results are expected
 * to come back through setData, which replaces the rows, switches between the empty and content
 * states, shows or hides the header views and ends the refresh. initView must run before setData
 * for the rows to be applied, because bindingAdapter is only assigned there.
 */
package os.imlive.main.ui.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.drake.brv.DefaultDecoration;
import com.drake.statelayout.StateLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.drake.statelayout.StateConfig;

import org.jetbrains.annotations.NotNull;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.RoomCrossFightRankMembers;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.databinding.FragmentRoomCrossFightFireBinding;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.SpanBuilderKt;
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment;
import os.imlive.main.mvvm.app.ext.CustomViewExtKt;
import os.imlive.main.ui.live.dialog.RoomCrossFightFireDialog;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.RoomCrossFightVM;

import app.util.GlideUtils;

public final class RoomCrossFightFireFragment extends BaseViewBindingFragment<RoomCrossFightVM, FragmentRoomCrossFightFireBinding> {

    public static final Companion Companion = new Companion();

    /**
     * Null until initView runs. setData checks it, so rows passed in before then are dropped, but
     * the empty or content state is still switched.
     */
    public BindingAdapter bindingAdapter;
    /**
     * Set through setIUIRefresh. When it is null, pulling to refresh requests nothing, and the
     * spinner keeps going until setData calls finishRefresh.
     */
    public RoomCrossFightFireDialog.IUIRefresh iUIRefresh;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        RecyclerView rvRoomCrossFightHappyAnchor = getMViewBind().rvRoomCrossFightHappyAnchor;
        // An orientation of 1 is vertical.
        RecyclerUtilsKt.linear(rvRoomCrossFightHappyAnchor, 1);
        // The divider color is transparent, so rows are spaced apart with no visible line.
        RecyclerUtilsKt.divider(rvRoomCrossFightHappyAnchor, new Function1<DefaultDecoration, Unit>() {
            @Override
            public Unit invoke(DefaultDecoration defaultDecoration) {
                DefaultDecoration defaultDecoration2 = defaultDecoration;
                defaultDecoration2.setDivider(16, true);
                defaultDecoration2.setColorRes(R.color.transparent);
                return Unit.INSTANCE;
            }
        });

        bindingAdapter = RecyclerUtilsKt.setup(rvRoomCrossFightHappyAnchor, new Function2<BindingAdapter, RecyclerView, Unit>() {
            @Override
            public Unit invoke(BindingAdapter bindingAdapter, RecyclerView recyclerView) {
                BindingAdapter bindingAdapter2 = bindingAdapter;
                // Every model and position maps to the same row layout, so the list has a single
                // view type.
                Function2<Object, Integer, Integer> addType = (model, position) -> R.layout.item_room_cross_fight_fire;
                Function2<Object, Integer, Integer> function2;
                // Interface types are registered separately from the plain type pool
                if (Modifier.isInterface(RoomCrossFightRankMembers.class.getModifiers())) {
                    bindingAdapter2.addInterfaceType(RoomCrossFightRankMembers.class, addType);
                } else {
                    // A plain class is keyed by its exact class in the type pool, so only
                    // RoomCrossFightRankMembers models get this layout.
                    Map<Class<?>, Function2<Object, Integer, Integer>> typePool = bindingAdapter2.getTypePool();
                    function2 = addType;
                    typePool.put(RoomCrossFightRankMembers.class, function2);
                }
                bindingAdapter2.onBind(holder -> {
                    // The cast holds because RoomCrossFightRankMembers is the only registered
                    // type.
                    RoomCrossFightRankMembers item = (RoomCrossFightRankMembers) holder.getModel();
                    CircleImageView view = holder.findView(R.id.civHead);
                    Context context = holder.getContext();
                    String head = item.getHead();
                    // A missing avatar URL becomes an empty string, so the image loader is never
                    // handed null.
                    if (head == null) {
                        head = "";
                    }
                    GlideUtils.loadPlainImage(context, head, view);

                    ((AppCompatTextView) holder.findView(R.id.actvName)).setText(item.getName() != null ? item.getName() : "");

                    // The VIP label comes before the rich label, so a row shows zero, one or two
                    // labels, each only when present.
                    List<LabelInfo> labels = new ArrayList<>();
                    LabelInfo vipLabel = item.getVipLabel();
                    if (vipLabel != null) {
                        labels.add(vipLabel);
                    }
                    LabelInfo richLabel = item.getRichLabel();
                    if (richLabel != null) {
                        labels.add(richLabel);
                    }
                    ExtKt.loadLabel(holder.findView(R.id.rvLabel), labels);

                    ((AppCompatTextView) holder.findView(R.id.actvPKValue)).setText(NumberFormater.format2(item.getScore() != null ? item.getScore() : 0, "E", "W"));

                    // The rank text and the rank icon share one slot. Each branch below makes
                    // exactly one of them visible.
                    AppCompatTextView actvNumber = holder.findView(R.id.actvNumber);
                    AppCompatImageView aciv = holder.findView(R.id.acivNumber);
                    // The DIN font is reapplied on every bind, because the view may be a recycled
                    // holder.
                    CustomViewExtKt.fontDIN(actvNumber);
                    // The first three ranks show an icon, the rest show their number
                    switch (holder.getAdapterPosition()) {
                        // Adapter positions 0 to 2 get their own icon and avatar border color.
                        // Each branch sets both visibilities and the border, so a recycled holder
                        // never keeps a badge from its previous row.
                        case 0:
                            actvNumber.setVisibility(View.INVISIBLE);
                            aciv.setVisibility(View.VISIBLE);
                            aciv.setImageResource(R.mipmap.ic_cross_fight_fire1);
                            view.setBorderColor(SpanBuilderKt.getResColor(R.color.color_cross_fight_fire1));
                            break;

                        case 1:
                            actvNumber.setVisibility(View.INVISIBLE);
                            aciv.setVisibility(View.VISIBLE);
                            aciv.setImageResource(R.mipmap.ic_cross_fight_fire2);
                            view.setBorderColor(SpanBuilderKt.getResColor(R.color.color_cross_fight_fire2));
                            break;

                        case 2:
                            actvNumber.setVisibility(View.INVISIBLE);
                            aciv.setVisibility(View.VISIBLE);
                            aciv.setImageResource(R.mipmap.ic_cross_fight_fire3);
                            view.setBorderColor(SpanBuilderKt.getResColor(R.color.color_cross_fight_fire3));
                            break;

                        // From the fourth row on, the rank is the position plus one: position 3
                        // shows "4". The border is reset to transparent so a holder reused from a
                        // top-three row loses its colored ring.
                        default:
                            aciv.setVisibility(View.INVISIBLE);
                            actvNumber.setVisibility(View.VISIBLE);
                            actvNumber.setText(String.valueOf(holder.getAdapterPosition() + 1));
                            view.setBorderColor(SpanBuilderKt.getResColor(R.color.transparent));
                            break;
                    }
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
        });

        // The empty layout is set on the library's static StateConfig, not on this fragment's
        // StateLayout alone.
        StateConfig.setEmptyLayout(R.layout.empty_view);
        // The refresh only asks the callback to load. The spinner stops when setData calls
        // finishRefresh.
        getMViewBind().smartRefreshLayout.setOnRefreshListener(it -> {
            if (iUIRefresh != null) {
                iUIRefresh.onRequest();
            }
        });

        // Runs whenever the empty state is shown. Every view lookup is null-checked, because the
        // empty layout may lack any of these ids.
        getMViewBind().stateLayout.onEmpty((emptyView, extra) -> {
            // The retry button is hidden, because pull-to-refresh already covers reloading here.
            View empty_tv_refresh = emptyView.findViewById(R.id.empty_tv_refresh);
            if(empty_tv_refresh != null) {
                empty_tv_refresh.setVisibility(View.GONE);
            }

            View empty_ll = emptyView.findViewById(R.id.empty_ll);
            if(empty_ll != null) {
                // A transparent background lets the empty view blend into the panel behind it.
                empty_ll.setBackgroundColor(SpanBuilderKt.getResColor(R.color.transparent));
            }

            TextView emptytips = (TextView)emptyView.findViewById(R.id.empty_tv_tips);
            if(emptytips != null) {
                // The tip text is hard-coded here, not read from string resources.
                emptytips.setText("这里什么都没有～");
                emptytips.setTextColor(SpanBuilderKt.getResColor(R.color.color_99FFFFFF));
                ViewGroup.LayoutParams layoutParams = emptytips.getLayoutParams();
                ConstraintLayout.LayoutParams constraintLayoutParams = null;
                // Margins are only adjusted when the parent is a ConstraintLayout. Other layout
                // params are left unchanged.
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                }
                if (constraintLayoutParams != null) {
                    // The tip text gets no top margin, while the image below gets 40 dp. This
                    // moves the image down and keeps the text at its constraint position.
                    constraintLayoutParams.topMargin = ExtKt.dp(0);
                }
            }

            ImageView empty_iv_tips = (ImageView)emptyView.findViewById(R.id.empty_iv_tips);
            if(empty_iv_tips != null) {
                empty_iv_tips.setImageResource(R.mipmap.ic_empty_view_plane_transparent);
                ViewGroup.LayoutParams layoutParams = empty_iv_tips.getLayoutParams();
                ConstraintLayout.LayoutParams constraintLayoutParams = null;
                if(layoutParams instanceof ConstraintLayout.LayoutParams) {
                    constraintLayoutParams = (ConstraintLayout.LayoutParams)layoutParams;
                }
                if(constraintLayoutParams != null) {
                    constraintLayoutParams.topMargin = ExtKt.dp(40);
                }
            }

            return Unit.INSTANCE;
        });
    }

    /**
     * Replaces all rows at once rather than appending, and also decides between the empty state
     * and the content state.
     */
    public final void setData(@Nullable ArrayList<RoomCrossFightRankMembers> list) {
        // A null list is treated like an empty one, so it shows the empty state instead of
        // failing.
        List<RoomCrossFightRankMembers> data = list != null ? list : CollectionsKt.emptyList();
        if(bindingAdapter != null) {
            bindingAdapter.setModels(data);
        }
        // With no rows, the tip and score-column header views are hidden along with the list. With
        // rows, they are shown again.
        if(data.isEmpty()) {
            StateLayout stateLayout = getMViewBind().stateLayout;
            stateLayout.showEmpty();
            View actvTips = getMViewBind().actvTips;
            actvTips.setVisibility(View.GONE);
            View actvPKValueTitle = getMViewBind().actvPKValueTitle;
            actvPKValueTitle.setVisibility(View.GONE);
        } else {
            StateLayout stateLayout = getMViewBind().stateLayout;
            stateLayout.showContent();
            View actvTips = getMViewBind().actvTips;
            actvTips.setVisibility(View.VISIBLE);
            View actvPKValueTitle = getMViewBind().actvPKValueTitle;
            actvPKValueTitle.setVisibility(View.VISIBLE);
        }
        // Called on every path, empty or not, so a pending pull-to-refresh always ends once data
        // arrives.
        getMViewBind().smartRefreshLayout.finishRefresh();
    }

    /**
     * Stores the callback that pull-to-refresh uses. A later call replaces the earlier one.
     */
    public final void setIUIRefresh(@NonNull RoomCrossFightFireDialog.IUIRefresh iUIRefresh) {
        this.iUIRefresh = iUIRefresh;
    }

    /**
     * Holds the factory, which is reached through the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public static RoomCrossFightFireFragment newInstance() {
            return new RoomCrossFightFireFragment();
        }
    }

}
