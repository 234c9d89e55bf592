/*
 * Shows the current user's props in a two-column grid, lets the user pick one, and sends a wear or
 * take-off request for it. Views are looked up from the fragment's current root view, so every
 * accessor can return null and each use checks for that. onViewCreated wires the grid and the
 * button and starts the first fetch, and onResume fetches again on later returns. The selection
 * lives in three shared fields, selectPosition, id and type, which the tap handler,
 * getSelectPosition and the button click all read and write. After a successful change, both the
 * list and the cached user info are fetched again.
 */
package os.imlive.main.ui.me.info.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.PropsListInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.SpanBuilderKt;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.me.info.adapter.PropsInfoAdapter;
import os.imlive.main.vm.UserViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Lists the current user's props and lets one be worn or taken off.
 */
public final class MyPropsFragment extends BaseFragment {

    /**
     * Unused by the view getters below, which look each view up on every call so that a recreated
     * view is followed.
     */
    public final Lazy rvListDelegate;
    public final Lazy rlyEmptyDelegate;
    public final Lazy llyBtnDelegate;
    public final Lazy tvSelectDelegate;
    public final Lazy propsInfoAdapterDelegate;
    public FragmentActivity fragmentActivity;
    /**
     * Backing list for the grid. Its positions match adapter positions, which the tap handler
     * relies on when it looks up item i. Its contents are replaced on each successful fetch.
     */
    public List<PropsListInfo> propsListInfoList;
    /**
     * Id of the selected prop. 0 or less means none, and getSelectPosition(false) then has nothing
     * to restore.
     */
    public long id;
    public final Lazy userViewModelDelegate;
    /**
     * Highlighted grid position, with -1 for no selection.
     */
    public int selectPosition;
    /**
     * Action the button sends to updateHeadProps: 1 wears and 0 takes off. -1 means none, and the
     * button click then does nothing.
     */
    public int type;
    /**
     * Lets onResume skip the first resume, because onViewCreated has already started a fetch by
     * then.
     */
    public boolean isFirst;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_my_props;
    }

    @Override
    public void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {

    }

    public MyPropsFragment() {
        rvListDelegate = LazyKt.lazy(new Function0<RecyclerView>() {
            @Override
            public final RecyclerView invoke() {
                View view = MyPropsFragment.this.getView();
                return view == null ? null : (RecyclerView) view.findViewById(R.id.rv_list);
            }
        });
        rlyEmptyDelegate = LazyKt.lazy(new Function0<RelativeLayout>() {
            @Override
            public final RelativeLayout invoke() {
                View view = MyPropsFragment.this.getView();
                return view == null ? null : (RelativeLayout) view.findViewById(R.id.rly_empty);
            }
        });
        llyBtnDelegate = LazyKt.lazy(new Function0<LinearLayout>() {
            @Override
            public final LinearLayout invoke() {
                View view = MyPropsFragment.this.getView();
                return view == null ? null : (LinearLayout) view.findViewById(R.id.lly_btn);
            }
        });
        tvSelectDelegate = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public final TextView invoke() {
                View view = MyPropsFragment.this.getView();
                return view == null ? null : (TextView) view.findViewById(R.id.tv_select);
            }
        });
        // Built by the shared PropsInfoAdapterSupplier, which sizes each item to half the screen
        // width.
        propsInfoAdapterDelegate = LazyKt.lazy(PropsInfoAdapterSupplier.INSTANCE);
        propsListInfoList = new ArrayList();

        // The view model is scoped to this fragment's own ViewModelStore, through
        // ViewModelOwnerFragment and ViewModelStoreSupplier. The null factory producer makes it
        // use the default factory.
        userViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new ViewModelStoreSupplier(new ViewModelOwnerFragment(this)), this::getDefaultViewModelCreationExtras, (Function0) null);
        selectPosition = -1;
        type = -1;
        isFirst = true;
    }

    private final RecyclerView getRvList() {
        View view = getView();
        return view == null ? null : (RecyclerView) view.findViewById(R.id.rv_list);
    }

    private final RelativeLayout getRlyEmpty() {
        View view = getView();
        return view == null ? null : (RelativeLayout) view.findViewById(R.id.rly_empty);
    }

    private final LinearLayout getLlyBtn() {
        View view = getView();
        return view == null ? null : (LinearLayout) view.findViewById(R.id.lly_btn);
    }

    private final TextView getTvSelect() {
        View view = getView();
        return view == null ? null : (TextView) view.findViewById(R.id.tv_select);
    }

    private final PropsInfoAdapter getPropsInfoAdapter() {
        return (PropsInfoAdapter) propsInfoAdapterDelegate.getValue();
    }

    private final UserViewModel getUserViewModel() {
        return (UserViewModel) userViewModelDelegate.getValue();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Used as the context for the grid layout manager. It is null when the host is not a
        // FragmentActivity.
        fragmentActivity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes refetch with selectFirstWorn false, so the prop remembered in id stays
        // selected and its button label follows its current status.
        if (!isFirst) {
            getPropsListData(false);
        } else {
            isFirst = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        TextView tvSelect = getTvSelect();
        if (tvSelect != null) {
            tvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // type is -1 when nothing is selected, so a click with no selection sends
                    // nothing.
                    if (MyPropsFragment.this.type == -1) {
                        return;
                    }
                    MyPropsFragment.this.updateHeadPropsStatus(MyPropsFragment.this.id, MyPropsFragment.this.type);
                }
            });
        }

        RecyclerView rvList = getRvList();
        if (rvList != null) {
            // Two columns, matching the half-width item size that PropsInfoAdapterSupplier
            // computes.
            rvList.setLayoutManager(new GridLayoutManager(MyPropsFragment.this.fragmentActivity, 2));
        }
        getPropsInfoAdapter().setSelectPosition(selectPosition);
        RecyclerView rvList2 = getRvList();
        if (rvList2 != null) {
            rvList2.setAdapter(getPropsInfoAdapter());
        }
        getPropsInfoAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // getOrNull returns null for a position outside the list, so such a tap is
                // ignored.
                PropsListInfo orNull = CollectionsKt
                    .getOrNull(MyPropsFragment.this.propsListInfoList, i);
                if (orNull != null) {
                    PropsListInfo propsListInfo = orNull;

                    // Tapping the selected item again clears the selection. For example, a tap on
                    // 3 sets selectPosition to 3, and a second tap on 3 sets it back to -1, hides
                    // the button and sets type to -1.
                    if (MyPropsFragment.this.selectPosition == i) {
                        MyPropsFragment.this.selectPosition = -1;
                        LinearLayout llyBtn = MyPropsFragment.this.getLlyBtn();
                        if (llyBtn != null) {
                            llyBtn.setVisibility(View.GONE);
                        }
                        MyPropsFragment.this.type = -1;
                    } else {
                        MyPropsFragment.this.selectPosition = i;
                        // Status 1 gets the take-off label in pink on the outlined background,
                        // with type 0. Any other status gets the wear label in white on the
                        // gradient background, with type 1.
                        if (propsListInfo.getStatus() == 1) {
                            TextView tvSelect = MyPropsFragment.this.getTvSelect();
                            if (tvSelect != null) {
                                tvSelect.setBackgroundResource(R.drawable.bg_white_ff5ba3_25);
                            }
                            TextView tvSelect2 = MyPropsFragment.this.getTvSelect();
                            if (tvSelect2 != null) {
                                tvSelect2.setText("取消佩戴");
                            }
                            TextView tvSelect3 = MyPropsFragment.this.getTvSelect();
                            if (tvSelect3 != null) {
                                tvSelect3.setTextColor(SpanBuilderKt.getResColor(R.color.text_pink));
                            }
                            MyPropsFragment.this.id = propsListInfo.getId();
                            MyPropsFragment.this.type = 0;
                        } else {
                            TextView tvSelect4 = MyPropsFragment.this.getTvSelect();
                            if (tvSelect4 != null) {
                                tvSelect4.setBackgroundResource(R.drawable.bg_ef91e9_to_ff5ba3);
                            }
                            TextView tvSelect5 = MyPropsFragment.this.getTvSelect();
                            if (tvSelect5 != null) {
                                tvSelect5.setText("佩戴");
                            }
                            TextView tvSelect6 = MyPropsFragment.this.getTvSelect();
                            if (tvSelect6 != null) {
                                tvSelect6.setTextColor(SpanBuilderKt.getResColor(R.color.white));
                            }
                            MyPropsFragment.this.id = propsListInfo.getId();
                            MyPropsFragment.this.type = 1;
                        }
                        LinearLayout llyBtn2 = MyPropsFragment.this.getLlyBtn();
                        if (llyBtn2 != null) {
                            llyBtn2.setVisibility(View.VISIBLE);
                        }
                    }

                    // All rows are redrawn so the highlight moves from the old position to the new
                    // one.
                    MyPropsFragment.this.getPropsInfoAdapter().setSelectPosition(MyPropsFragment.this.selectPosition);
                    MyPropsFragment.this.getPropsInfoAdapter().notifyDataSetChanged();
                }
            }
        });

        requestData();
    }

    private final void requestData() {
        // Shows whatever propsListInfoList holds, which is empty on a fresh fragment, and then
        // fetches with selectFirstWorn true so the first worn prop gets selected.
        getPropsInfoAdapter().addData(propsListInfoList);
        getPropsInfoAdapter().notifyDataSetChanged();
        getPropsListData(true);
    }

    /**
     * selectFirstWorn true selects the first prop with status 1, and false restores the prop whose
     * id was remembered. Each call observes the LiveData from getPropsList with the view lifecycle owner,
     * so the callback is tied to the fragment's view.
     */
    private final void getPropsListData(final boolean selectFirstWorn) {
        getUserViewModel().getPropsList()
            .observe(getViewLifecycleOwner(), new Observer<BaseResponse<List<PropsListInfo>>>() {
                @Override
                public void onChanged(
                    BaseResponse<List<PropsListInfo>> baseResponse) {
                    Intrinsics.checkNotNullParameter(baseResponse, "baseResponse");
                    // A failed response leaves the list and the screen unchanged.
                    if (baseResponse.succeed()) {
                        List<PropsListInfo> data = baseResponse.getData();
                        if (data != null) {
                            propsListInfoList.clear();
                            propsListInfoList.addAll(data);
                            // The list is refilled first because getSelectPosition scans
                            // propsListInfoList to find the position it returns.
                            getPropsInfoAdapter().setSelectPosition(getSelectPosition(selectFirstWorn));
                            getPropsInfoAdapter().setList(propsListInfoList);
                            // A non-empty list shows the grid, and an empty one shows the empty
                            // layout instead.
                            if (propsListInfoList.size() > 0) {
                                RelativeLayout rlyEmpty = getRlyEmpty();
                                if (rlyEmpty != null) {
                                    rlyEmpty.setVisibility(View.GONE);
                                }
                                ViewGroup rvList = getRvList();
                                if (rvList != null) {
                                    rvList.setVisibility(View.VISIBLE);
                                }
                            } else {
                                RelativeLayout rlyEmpty2 = getRlyEmpty();
                                if (rlyEmpty2 != null) {
                                    rlyEmpty2.setVisibility(View.VISIBLE);
                                }
                                ViewGroup rvList2 = getRvList();
                                if (rvList2 != null) {
                                    rvList2.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // Null data is shown the same way as an empty list.
                            RelativeLayout rlyEmpty3 = getRlyEmpty();
                            if (rlyEmpty3 != null) {
                                rlyEmpty3.setVisibility(View.VISIBLE);
                            }
                            ViewGroup rvList3 = getRvList();
                            if (rvList3 != null) {
                                rvList3.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
    }

    /**
     * Returns the index to highlight and, as a side effect, sets id, type, selectPosition, the
     * button style, and button visibility. With selectFirstWorn true it takes the first item with
     * status 1. With selectFirstWorn false it takes the item whose id equals the remembered id,
     * only when id is above 0, and styles the button from that item's status. If nothing matches
     * it returns -1 and leaves the fields and the button as they were. For example, with
     * selectFirstWorn false, id 42, ids [7, 42] and status 0 at 42, it picks the wear style, sets
     * type to 1, and returns 1.
     */
    private final int getSelectPosition(boolean selectFirstWorn) {
        for (PropsListInfo propsListInfo : propsListInfoList) {
            if (selectFirstWorn) {
                if (propsListInfo.getStatus() == 1) {
                    TextView tvSelect = getTvSelect();
                    if (tvSelect != null) {
                        tvSelect.setBackgroundResource(R.drawable.bg_white_ff5ba3_25);
                    }
                    TextView tvSelect2 = getTvSelect();
                    if (tvSelect2 != null) {
                        tvSelect2.setText("取消佩戴");
                    }
                    TextView tvSelect3 = getTvSelect();
                    if (tvSelect3 != null) {
                        tvSelect3.setTextColor(SpanBuilderKt.getResColor(R.color.text_pink));
                    }
                    id = propsListInfo.getId();
                    type = 0;
                    LinearLayout llyBtn = getLlyBtn();
                    if (llyBtn != null) {
                        llyBtn.setVisibility(View.VISIBLE);
                    }
                    selectPosition = propsListInfoList.indexOf(propsListInfo);
                    return propsListInfoList.indexOf(propsListInfo);
                }
            } else {
                if (id > 0 && propsListInfo.getId() == id) {
                    if (propsListInfo.getStatus() == 1) {
                        TextView tvSelect4 = getTvSelect();
                        if (tvSelect4 != null) {
                            tvSelect4.setBackgroundResource(R.drawable.bg_white_ff5ba3_25);
                        }
                        TextView tvSelect5 = getTvSelect();
                        if (tvSelect5 != null) {
                            tvSelect5.setText("取消佩戴");
                        }
                        TextView tvSelect6 = getTvSelect();
                        if (tvSelect6 != null) {
                            tvSelect6.setTextColor(SpanBuilderKt.getResColor(R.color.text_pink));
                        }
                        id = propsListInfo.getId();
                        type = 0;
                        LinearLayout llyBtn2 = getLlyBtn();
                        if (llyBtn2 != null) {
                            llyBtn2.setVisibility(View.VISIBLE);
                        }
                        selectPosition = propsListInfoList.indexOf(propsListInfo);
                        return propsListInfoList.indexOf(propsListInfo);
                    }
                    TextView tvSelect7 = getTvSelect();
                    if (tvSelect7 != null) {
                        tvSelect7.setBackgroundResource(R.drawable.bg_ef91e9_to_ff5ba3);
                    }
                    TextView tvSelect8 = getTvSelect();
                    if (tvSelect8 != null) {
                        tvSelect8.setText("佩戴");
                    }
                    TextView tvSelect9 = getTvSelect();
                    if (tvSelect9 != null) {
                        tvSelect9.setTextColor(SpanBuilderKt.getResColor(R.color.white));
                    }
                    id = propsListInfo.getId();
                    type = 1;
                    LinearLayout llyBtn3 = getLlyBtn();
                    if (llyBtn3 != null) {
                        llyBtn3.setVisibility(View.VISIBLE);
                    }
                    selectPosition = propsListInfoList.indexOf(propsListInfo);
                    return propsListInfoList.indexOf(propsListInfo);
                }
            }
        }
        return -1;
    }

    /**
     * propId is the prop id and state the action, where 1 wears and 0 takes off. state is captured
     * to pick the success toast.
     */
    private final void updateHeadPropsStatus(long propId, final int state) {
        getUserViewModel().updateHeadProps(propId, state)
            .observe(getViewLifecycleOwner(), new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse baseResponse) {
                    Intrinsics.checkNotNullParameter(baseResponse, "baseResponse");
                    if (baseResponse.succeed()) {
                        if (state == 1) {
                            ExtKt.toast("佩戴成功");
                        } else {
                            ExtKt.toast("取消佩戴成功");
                        }
                        // Refetches with selectFirstWorn false so the new status shows while the
                        // same prop stays selected.
                        getPropsListData(false);
                        // Flips the label for the action just done: after wearing (type 1) it
                        // offers take-off, otherwise it offers wear. type itself is left for
                        // getSelectPosition to update from the refetched list.
                        if (MyPropsFragment.this.type == 1) {
                            TextView tvSelect = getTvSelect();
                            if (tvSelect != null) {
                                tvSelect.setBackgroundResource(R.drawable.bg_white_ff5ba3_25);
                            }
                            TextView tvSelect2 = getTvSelect();
                            if (tvSelect2 != null) {
                                tvSelect2.setText("取消佩戴");
                            }
                            TextView tvSelect3 = getTvSelect();
                            if (tvSelect3 != null) {
                                tvSelect3.setTextColor(
                                    SpanBuilderKt.getResColor(R.color.color_FF5BA3));
                            }
                        } else {
                            TextView tvSelect4 = getTvSelect();
                            if (tvSelect4 != null) {
                                tvSelect4.setBackgroundResource(R.drawable.bg_main_color);
                            }
                            TextView tvSelect5 = getTvSelect();
                            if (tvSelect5 != null) {
                                tvSelect5.setText("佩戴");
                            }
                            TextView tvSelect6 = getTvSelect();
                            if (tvSelect6 != null) {
                                tvSelect6.setTextColor(SpanBuilderKt.getResColor(R.color.white));
                            }
                        }

                        // Fetches the user info again so the stored headwear and profile reflect
                        // the change.
                        getUserInfo();
                    } else {
                        // On failure, the server's message is shown and the list and the button
                        // stay as they were.
                        ExtKt.toast(baseResponse.getMsg());
                    }
                }
            });
    }

    private final void getUserInfo() {
        // Does nothing when UserManager holds no user.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            getUserViewModel().fetchUserInfo(user.getUid()).observe(getViewLifecycleOwner(),
                new Observer<BaseResponse<UserInfo>>() {
                    @Override
                    public void onChanged(BaseResponse<UserInfo> baseResponse) {
                        handleUserInfoResponse(baseResponse);
                    }
                });
        }
    }

    /**
     * On success, stores the fetched info in the application instance and privacy preferences. If
     * a base profile is present, it also updates UserManager's avatar, headwear and name and saves
     * that profile to preferences. A failed response changes nothing.
     */
    private final void handleUserInfoResponse(BaseResponse<UserInfo> baseResponse) {
        if (baseResponse.succeed()) {
            UserInfo userInfo = baseResponse.getData();
            FloatingApplication.getInstance().setUserInfo(userInfo);
            UserInfoSharedPreferences.setUserPrivacy(userInfo.getUserPrivacy());
            UserBase userBase = userInfo.getUserBase();
            if (userBase != null) {
                UserManager.getInstance().updateAvatar(userBase.getAvatar());
                UserManager.getInstance().updateHeadwear(userBase.getHeadwearUrl());
                UserManager.getInstance().updateName(userBase.getName());
                UserInfoSharedPreferences.setUserInfoMe(userBase);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
