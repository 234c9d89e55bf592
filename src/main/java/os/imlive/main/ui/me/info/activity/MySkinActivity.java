/*
 * Lists two fixed skins in a vertical list with transparent spacing, marks the one flagged
 * selected as in use, and closes on a debounced back tap. The list is set up through the BRV
 * helpers in order: linear layout, a divider, a setup block that maps MySkin models to
 * item_my_skin and binds their views, and finally setModels with the two hard-coded entries.
 * Tapping an item's state button only shows a toast and changes no selection.
 */
package os.imlive.main.ui.me.info.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.drake.brv.DefaultDecoration;

import java.lang.reflect.Modifier;

import com.drake.brv.utils.RecyclerUtilsKt;

import os.imlive.main.R;
import os.imlive.main.data.model.MySkin;
import os.imlive.main.databinding.ActivityMySkinBinding;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.BaseVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

/**
 * 我的皮肤页面
 */
public final class MySkinActivity extends BaseViewBindingActivity<BaseVM, ActivityMySkinBinding> {
    @Override
    public void initView(Bundle savedInstanceState) {
        RecyclerView rvMySkin = getMViewBind().rvMySkin;
        // 线性布局，其余参数取默认值
        RecyclerUtilsKt.linear(rvMySkin);
        RecyclerUtilsKt.divider(rvMySkin, new Function1<DefaultDecoration, Unit>() {

            public final Unit invoke(DefaultDecoration defaultDecoration) {
                // Paired with the transparent color, the divider acts as empty space between rows
                // rather than a visible line.
                defaultDecoration.setDivider(16, true);
                defaultDecoration.setColorRes(R.color.transparent);
                return Unit.INSTANCE;
            }
        });
        RecyclerUtilsKt.setup(rvMySkin, new Function2<BindingAdapter, RecyclerView, Unit>() {
            public final Unit invoke(BindingAdapter setup, RecyclerView it) {
                // 按模型类型注册条目布局
                {
                    int layoutResId = R.layout.item_my_skin;
                    // Every MySkin maps to the same layout, whatever its position.
                    Function2<Object, Integer, Integer> addType = (model, position) -> layoutResId;
                    // Interface types are registered through setup.m and concrete classes go
                    // straight into setup.getTypePool(). MySkin is created with new below, so it is a class
                    // and the else branch runs.
                    if (Modifier.isInterface(MySkin.class.getModifiers())) {
                        setup.addInterfaceType(MySkin.class, addType);
                    } else {
                        setup.getTypePool().put(MySkin.class, addType);
                    }

                }
                // The parent and the state label take the same selected flag from the model. The
                // label reads "正在使用" when the skin is selected and "切换皮肤" otherwise.
                setup.onBind(holder -> {

                    MySkin skin = holder.getModel();
                    ConstraintLayout clParent = holder.findView(R.id.clParent);
                    clParent.setSelected(skin.getSelected());
                    AppCompatTextView actvState = holder.findView(R.id.actvState);
                    actvState.setSelected(skin.getSelected());
                    actvState.setText(skin.getSelected() ? "正在使用" : "切换皮肤");
                    AppCompatTextView actvName = holder.findView(R.id.actvName);
                    actvName.setText(skin.getSkinName());
                    return Unit.INSTANCE;
                });
                // The handler is registered only on actvState and ignores position, so every row's
                // button shows the same toast.
                setup.onClick(new int[]{R.id.actvState}, (itemView, position) -> {
                    ExtKt.toast("敬请期待");
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
        }).setModels(CollectionsKt.listOf(new MySkin[]{
                new MySkin("暗黑皮肤", 1L, true),
                new MySkin("经典紫白", 2L, false)
        }));

        AppCompatImageView acivBack = getMViewBind().acivBack;
        // 防重复点击，间隔取默认值
        me.hgj.jetpackmvvm.ext.view.ViewExtKt.clickNoRepeat(acivBack, new Function1<View, Unit>() {

            public final Unit invoke(View it) {
                // Closes the page through the normal back handling.
                onBackPressed();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void setStatusBar(int color, boolean dark) {
        XStatusBarHelper.immersiveStatusBar(this);
    }
}
