/*
 * The tab type is stored in the arguments by setType and read back by getType. It chooses both the
 * adapters and the request, getCarDate or getHeadWearResp. ownedItems and notOwnedItems back the
 * two grids: loadData goes through showLists, which refills both lists and selects the worn item.
 * A tap goes through select, which moves the click flag and redraws the preview in updateTopData.
 * The button calls update, whose reply goes through onUpdated to set the worn flags. Items are
 * plain Objects told apart by instanceof CarParam; anything else is cast to Obtain, so the lists
 * may hold only these two types.
 */
package os.imlive.main.ui.me.info.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;
import app.util.GlideUtils;
import os.imlive.main.R;
import os.imlive.main.data.http.param.CarDateParam;
import os.imlive.main.data.http.param.CarParam;
import os.imlive.main.data.http.param.HeadwearRecordInfo;
import os.imlive.main.data.http.param.Obtain;
import os.imlive.main.data.http.param.PropsDateParam;
import os.imlive.main.data.http.param.PropsType;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.me.info.activity.MyPropsActivity;
import os.imlive.main.ui.me.info.adapter.MyCarChildAdapterDeprecated;
import os.imlive.main.ui.me.info.adapter.MyPropsChildAdapter;
import os.imlive.main.vm.MyPropsViewModel;

/**
 * One tab of MyPropsActivity: the head wear (PropsType.PROPS) or the mounts (PropsType.CAR) of the
 * user, owned ones above the others, with a preview of the selected one. Owned items can be worn or
 * taken off; a mount also plays its entrance animation in the activity when selected.
 */
public final class MyPropsChildFragment extends BaseFragment {
    /**
     * Argument key of the tab type, written by setType and read by getType.
     */
    private static final String KEY_TYPE = "type";

    private View rlImg;
    private ImageView imvImg;
    private TextView tvState;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvBt;
    private View llCollection;
    private View llNone;

    /** The adapters hold these same lists; a fetch refills them in place. */
    private final List<Object> ownedItems = new ArrayList<>();
    private final List<Object> notOwnedItems = new ArrayList<>();
    /**
     * The item listener tells the two grids apart by comparing the adapter it receives with these
     * fields.
     */
    private BaseQuickAdapter ownedAdapter;
    private BaseQuickAdapter notOwnedAdapter;
    /** The item shown in the preview (an Obtain or a CarParam), null when none. */
    private Object selectModel;

    /** Kept in the arguments, so a fragment the system recreates shows the same tab. */
    public void setType(PropsType type) {
        // Existing arguments are reused, so other keys already in them survive.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putSerializable(KEY_TYPE, type);
        setArguments(args);
    }

    public PropsType getType() {
        Object type = getArguments() == null ? null : getArguments().getSerializable(KEY_TYPE);
        // A missing or foreign value falls back to PropsType.PROPS, so a fragment never given a
        // type shows head wear.
        return type instanceof PropsType ? (PropsType) type : PropsType.PROPS;
    }

    private boolean isCar() {
        return getType() == PropsType.CAR;
    }

    private MyPropsViewModel getViewModel() {
        // The provider is scoped to this fragment, so each call returns the same view model
        // instance.
        return new ViewModelProvider(this).get(MyPropsViewModel.class);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_my_props_child;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initViews(View view) {
        rlImg = view.findViewById(R.id.rl_img);
        imvImg = view.findViewById(R.id.imv_img);
        tvState = view.findViewById(R.id.tv_state);
        tvName = view.findViewById(R.id.tv_name);
        tvTime = view.findViewById(R.id.tv_time);
        tvBt = view.findViewById(R.id.tv_bt);
        llCollection = view.findViewById(R.id.ll_collection);
        llNone = view.findViewById(R.id.cl_none);
        // The picture preview is used here; the pag preview belongs to the decorate tab.
        rlImg.setVisibility(View.VISIBLE);
        view.findViewById(R.id.fl_pag).setVisibility(View.GONE);
        view.findViewById(R.id.tv_type).setVisibility(View.GONE);

        // Adapter type 0 shows the remaining time of owned items, 1 the price of the others.
        ownedAdapter = isCar() ? new MyCarChildAdapterDeprecated(0) : new MyPropsChildAdapter(0);
        // Created before setupGrid, which reads both adapters.
        notOwnedAdapter = isCar() ? new MyCarChildAdapterDeprecated(1) : new MyPropsChildAdapter(1);
        // The field lists themselves are handed to the adapters, so showLists can refill them in
        // place and then only notify.
        setupGrid(view.findViewById(R.id.rv_collection), ownedAdapter, ownedItems);
        setupGrid(view.findViewById(R.id.rv_none), notOwnedAdapter, notOwnedItems);
        tvBt.setOnClickListener(v -> {
            // Taps with nothing selected, or with an item that is not owned, do nothing; the
            // button is hidden in those cases anyway.
            if (selectModel == null || !ownedItems.contains(selectModel)) {
                return;
            }
            // The button offers to take off a worn item and to wear any other owned one.
            update(selectModel, isWorn(selectModel) ? 0 : 1);
        });
        // selectModel is still null here, so the preview starts in its empty state until loadData
        // answers.
        updateTopData();
    }

    private void setupGrid(RecyclerView recyclerView, BaseQuickAdapter adapter, List<Object> items) {
        // Three columns. Nested scrolling is off for each grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setNewInstance(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClick);
    }

    private final OnItemClickListener itemClick = (adapter, view, position) -> {
        // The owned grid is recognized by identity with ownedAdapter; any other adapter maps to
        // the not-owned list.
        List<Object> items = adapter == ownedAdapter ? ownedItems : notOwnedItems;
        // Out-of-range positions, for example a tap that races a refill, are dropped.
        if (position < 0 || position >= items.size()) {
            return;
        }
        select(items.get(position));
        if (isCar()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof MyPropsActivity) {
                ((MyPropsActivity) activity).showMountAnimation((CarParam) selectModel);
            }
        }
    };

    /** Makes item the one highlighted and previewed; only one item of both grids is highlighted. */
    private void select(Object item) {
        // The old item's click flag is cleared before the new one is set, which keeps a single
        // highlight across both grids.
        if (selectModel != null) {
            setClick(selectModel, false);
        }
        selectModel = item;
        if (item != null) {
            setClick(item, true);
        }
        // The preview is redrawn first, then both grids, since the highlight may move from one
        // grid to the other.
        updateTopData();
        ownedAdapter.notifyDataSetChanged();
        notOwnedAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        if (isCar()) {
            getViewModel().getCarDate().observe(getViewLifecycleOwner(), response -> {
                if (response.succeed() && response.getData() != null) {
                    CarDateParam data = response.getData();
                    showLists(data.getUserOwned(), data.getUserNotOwned());
                }
            });
        } else {
            getViewModel().getHeadWearResp().observe(getViewLifecycleOwner(), response -> {
                if (response.succeed() && response.getData() != null) {
                    PropsDateParam data = response.getData();
                    showLists(data.getObtainList(), data.getUnObtainList());
                }
            });
        }
    }

    /** Refills both grids; the worn item, if any, is selected, else the preview is cleared. */
    private void showLists(List<?> owned, List<?> notOwned) {
        // The lists are cleared in place rather than replaced, because the adapters hold these
        // same objects.
        ownedItems.clear();
        notOwnedItems.clear();
        if (owned != null) {
            ownedItems.addAll(owned);
        }
        if (notOwned != null) {
            notOwnedItems.addAll(notOwned);
        }
        // A section with no items is hidden entirely.
        llCollection.setVisibility(ownedItems.isEmpty() ? View.GONE : View.VISIBLE);
        llNone.setVisibility(notOwnedItems.isEmpty() ? View.GONE : View.VISIBLE);
        // The old selection belongs to the previous fetch, so it is dropped without clearing its
        // flag; select then starts fresh.
        selectModel = null;
        Object worn = null;
        // The first worn owned item wins. When none is worn, select(null) shows the empty preview.
        for (Object item : ownedItems) {
            if (isWorn(item)) {
                worn = item;
                break;
            }
        }
        select(worn);
    }

    /** state 1 wears item, 0 takes it off. */
    private void update(Object item, int state) {
        // A mount is updated by its scene code, head wear by its id; the car request does nothing
        // more on success than onUpdated.
        if (item instanceof CarParam) {
            CarParam car = (CarParam) item;
            getViewModel().updateCar(car.getSceneCode(), state).observe(getViewLifecycleOwner(),
                    response -> onUpdated(response, item, state));
        } else {
            Obtain obtain = (Obtain) item;
            getViewModel().updateHeadWear(obtain.getId(), state).observe(getViewLifecycleOwner(), response -> {
                if (onUpdated(response, item, state)) {
                    HeadwearRecordInfo info = response.getData();
                    // The global user's head wear url follows the reply; taking off, or a reply
                    // without data, stores "".
                    UserManager.getInstance().updateHeadwear(info != null ? info.getHeadwearUrl() : "");
                }
            });
        }
    }

    /** On success marks item worn (state 1, the others taken off) or taken off (0). */
    private boolean onUpdated(BaseResponse<?> response, Object item, int state) {
        // A failure shows the server message and leaves every flag untouched; false tells the
        // caller to skip its follow-up.
        if (!response.succeed()) {
            ExtKt.toast(response.getMsg());
            return false;
        }
        // Wearing one item takes off every owned item first. With A worn, wearing B leaves A at 0
        // and B at 1.
        if (state == 1) {
            for (Object other : ownedItems) {
                setWorn(other, false);
            }
        }
        setWorn(item, state == 1);
        ExtKt.toast(state == 1 ? "佩戴成功" : "取消佩戴成功");
        updateTopData();
        ownedAdapter.notifyDataSetChanged();
        // Only the owned grid is redrawn, because worn flags exist only on owned items.
        return true;
    }

    private void updateTopData() {
        if (selectModel == null) {
            imvImg.setImageDrawable(null);
            tvState.setText("预览区");
            tvName.setText(isCar() ? "请选择一款座驾" : "请选择一款头饰");
            tvTime.setVisibility(View.GONE);
            tvBt.setVisibility(View.GONE);
            return;
        }
        // Ownership is tested with contains, that is by equals, against the current owned list.
        boolean owned = ownedItems.contains(selectModel);
        boolean worn = owned && isWorn(selectModel);
        if (selectModel instanceof CarParam) {
            CarParam car = (CarParam) selectModel;
            GlideUtils.loadImage(getContext(), car.getImgUrl(), imvImg);
            tvName.setText(car.getCarName());
            // Shown only for owned items; see the visibility below.
            tvTime.setText("剩余" + DateUtils.formatRemaining(car.getEndTimes()));
        } else {
            Obtain obtain = (Obtain) selectModel;
            GlideUtils.loadImage(getContext(), obtain.getUrl(), imvImg);
            tvName.setText(obtain.getWearName());
            tvTime.setText("剩余" + DateUtils.formatRemaining(obtain.getExpireTime()));
        }
        // Items not owned are preview only.
        tvState.setText(worn ? "佩戴中" : "预览中");
        tvTime.setVisibility(owned ? View.VISIBLE : View.GONE);
        tvBt.setVisibility(owned ? View.VISIBLE : View.GONE);
        // The button offers to take off a worn item and to wear any other owned one.
        tvBt.setText(worn ? "取消佩戴" : "佩戴");
    }

    private static boolean isWorn(Object item) {
        // Worn means isWear 1 for a mount and status 1 for head wear; any non-CarParam is cast to
        // Obtain.
        return item instanceof CarParam ? ((CarParam) item).isWear() == 1 : ((Obtain) item).getStatus() == 1;
    }

    private static void setWorn(Object item, boolean worn) {
        if (item instanceof CarParam) {
            ((CarParam) item).setWear(worn ? 1 : 0);
        } else {
            ((Obtain) item).setStatus(worn ? 1 : 0);
        }
    }

    private static void setClick(Object item, boolean click) {
        if (item instanceof CarParam) {
            ((CarParam) item).setClick(click);
        } else {
            ((Obtain) item).setClick(click);
        }
    }
}
