/*
 * Lets the user choose which interactive gifts are enabled for the current voice room, then save
 * that choice to the server. initView puts one list fragment into a single-tab pager and calls
 * getList. getList loads the room's gift configuration through LiveViewModel, using
 * LiveVoiceManager's room id, and rebuilds selectList from the gifts the server reports as
 * selected. Each toggle in the fragment reaches selectCallback, which moves the gid between
 * selectList and unSelectList, updates matching entries in the bean and shows the save icon.
 * Saving posts both lists through updateList and then reloads. The save icon's visibility serves
 * as the unsaved-changes flag that checkUnSave reads before leaving.
 */
package os.imlive.main.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import os.imlive.framework.base.BaseFragmentAdapter;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.InteractiveGiftBean;
import os.imlive.main.databinding.ActivityInteractiveGiftBinding;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity;
import os.imlive.main.ui.live.fragment.InteractiveGiftListFragment;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.BaseVM;
import os.imlive.main.vm.LiveViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 互动玩法选择页面
 */
public final class InteractiveGiftActivity extends BaseViewBindingActivity<BaseVM, ActivityInteractiveGiftBinding> {

    /**
     * Assigned in initView; getList and updateList send no request while it is null.
     */
    public LiveViewModel mLiveViewModel;

    /**
     * The only page in the pager; its refresh and select callbacks are wired in initView.
     */
    public InteractiveGiftListFragment choicePlayFm = InteractiveGiftListFragment.Companion.newInstance();

    /**
     * Ids of gifts to enable: the server's selection after a load, plus ids toggled on since then.
     */
    public List<Long> selectList = new ArrayList<>();
    /**
     * Ids toggled off since the last load; cleared on every successful load, so it holds only
     * pending removals.
     */
    public List<Long> unSelectList = new ArrayList<>();

    /**
     * An empty bean until the first successful load, then replaced by each response's data.
     */
    public InteractiveGiftBean interactiveGiftBean = new InteractiveGiftBean();

    public static final class Companion {
        public Companion() {
        }

        /**
         * The intent carries no extras; a null context starts nothing.
         */
        public static void startActivity(Context context) {
            Intent intent = new Intent(context, InteractiveGiftActivity.class);
            if (context != null) {
                context.startActivity(intent);
            }
        }
    }

    public static final Companion Companion = new Companion();

    /**
     * With the save icon hidden there are no unsaved edits and block runs at once. Otherwise a
     * dialog opens: confirm saves through updateList without running block, so the page stays
     * open; cancel runs block and drops the edits.
     */
    private void checkUnSave(Function0<Unit> block) {
        if (getMViewBind().saveIv.getVisibility() == View.GONE) {
            block.invoke();
        } else {
            new CommDialog.Builder(this)
                    .setContent("您编辑的配置未保存，需要保存后再退出吗？")
                    .setGravity(Gravity.CENTER)
                    .setConfirmBtnText(ExtKt.getString(R.string.save))
                    .setConfirmClickListener((view) -> updateList())
                    .setCancelClickListener((view) -> block.invoke())
                    .build();

        }
    }

    @Override
    public void setStatusBar(int color, boolean isFak) {
        super.setStatusBar(color, isFak);
        XStatusBarHelper.immersiveStatusBar(this);
    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(choicePlayFm);

        // Pull-to-refresh reloads from the server, which discards unsaved toggles because a
        // successful getList clears both lists.
        choicePlayFm.setRefresh(it -> {
            getList();
        });

        // Returns Unit.INSTANCE because the callback is typed as a Kotlin function.
        choicePlayFm.setSelectCallback((gid, sel) -> {
            selectCallback(gid, sel);
            return Unit.INSTANCE;
        });


        getMViewBind().viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), mFragments));
        // The plain tab title is later replaced by one that includes the selected count.
        getMViewBind().giftSlTab.setViewPager(getMViewBind().viewPager, new String[]{"选择玩法"});

        getMViewBind().saveIv.setOnClickListener(view -> {
            updateList();
        });

        getMViewBind().backImg.setOnClickListener(view -> {
                    checkUnSave(() -> {
                        finish();
                        return Unit.INSTANCE;
                    });
                }
        );

        getList();


    }

    // 同步礼物的选中状态，并显示保存按钮
    final void selectCallback(long gid, boolean sel) {
        // The contains checks keep a gid in at most one list and never twice: toggling 7 on adds 7
        // to selectList and drops it from unSelectList, and toggling it off reverses this.
        if (sel) {
            if (!selectList.contains(gid)) {
                selectList.add(gid);
            }
            if (unSelectList.contains(gid)) {
                // gid is a long, which cannot narrow to the int index overload, so it is boxed and
                // removed by value.
                unSelectList.remove(gid);
            }
        } else {
            if (selectList.contains(gid)) {
                selectList.remove(gid);
            }
            if (!unSelectList.contains(gid)) {
                unSelectList.add(gid);
            }
        }
        // Any toggle marks the page dirty, even one that restores the loaded state.
        getMViewBind().saveIv.setVisibility(View.VISIBLE);
        // Both the selected list and the full list get the new flag on every entry with this gid,
        // so the fragment's data agree; entries without gift info are skipped.
        Iterator iterator = interactiveGiftBean.getSelectInteractGift().iterator();
        while (iterator.hasNext()) {
            InteractiveGiftBean.InteractGiftInfo venue = (InteractiveGiftBean.InteractGiftInfo) iterator.next();
            InteractiveGiftBean.InteractGiftInfo.GiftInfo giftInfo = venue.getGiftInfo();
            if (giftInfo != null && giftInfo.getGid() == gid) {
                boolean selected = (boolean) sel;
                venue.setSelected(selected);
            }
        }
        for (InteractiveGiftBean.InteractGiftInfo venue : interactiveGiftBean.getAllInteractGift()) {
            InteractiveGiftBean.InteractGiftInfo.GiftInfo giftInfo = venue.getGiftInfo();
            boolean matched = true;
            if (!(giftInfo != null && giftInfo.getGid() == gid)) {
                matched = false;
            }
            if (matched) {
                boolean selected = (boolean) sel;
                venue.setSelected(selected);
            }
        }
        // The count is selectList's size, which covers the server selection plus new picks minus
        // removals.
        getMViewBind().giftSlTab.setTitle(new String[]{"选择玩法(已选择" + selectList.size() + ")"});
    }

    @Override
    public void onBackPressed() {
        // Back navigation also asks about unsaved edits before leaving.
        checkUnSave(() -> {
            InteractiveGiftActivity.super.onBackPressed();
            return Unit.INSTANCE;
        });
    }

    private void getList() {
        LiveData<BaseResponse<InteractiveGiftBean>> liveDataList = null;
        LiveViewModel liveViewModel = this.mLiveViewModel;
        if (liveViewModel != null) {
            liveDataList = liveViewModel.getInteractList(LiveVoiceManager.Companion.getInstance().getUnRoomId());
        }
        if (liveDataList != null) {
            liveDataList.observe(this, (response) -> {

                if (response.succeed()) {
                    // unSelectList is emptied because nothing is pending after a fresh load.
                    interactiveGiftBean = response.getData();
                    selectList.clear();
                    unSelectList.clear();
                    for (InteractiveGiftBean.InteractGiftInfo venue :
                            interactiveGiftBean.getSelectInteractGift()) {
                        if (venue.getGiftInfo() != null) {
                            selectList.add(venue.getGiftInfo().getGid());
                        }
                    }
                    choicePlayFm.refreshData(interactiveGiftBean.getAllInteractGift());
                    getMViewBind().giftSlTab.setTitle(new String[]{"选择玩法(已选择" + interactiveGiftBean.getSelectInteractGift().size() + ")"});
                    // Hiding the icon resets the unsaved flag that checkUnSave reads.
                    getMViewBind().saveIv.setVisibility(View.GONE);
                }
                // Stops the fragment's refresh indicator whether or not the request succeeded.
                choicePlayFm.getMViewBind().refreshLayout.finishRefresh();

            });
        }
    }

    private void updateList() {
        LiveData<BaseResponse<Object>> liveDataList = null;
        LiveViewModel liveViewModel = this.mLiveViewModel;
        if (liveViewModel != null) {
            liveDataList = liveViewModel.updateInteractGiftList(LiveVoiceManager.Companion.getInstance().getUnRoomId(), selectList, unSelectList);
        }
        if (liveDataList != null) {
            liveDataList.observe(this, (response) -> {
                // Shows a success message, or the server's message on failure.
                ExtKt.toast(response.succeed() ? "玩法已生效" : response.getMsg());
                // Reloads after every save attempt so the list and the saved flag match the
                // server.
                getList();
            });
        }
    }
}
