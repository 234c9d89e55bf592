/*
 * Shows a list of up to three family-related entries built from the intent extras showClose,
 * showGuild and functionH5UrlInfo. initView sets up a linear RecyclerView with transparent
 * dividers and registers one row layout, a binder and a click handler. It then builds the rows and
 * gives them to the adapter. FamilyAboutTitleClick handles taps and reads the same cached URL info
 * through getFunctionH5UrlInfo. The back view calls onBackPressed.
 */
package os.imlive.main.ui.me.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.drake.brv.utils.RecyclerUtilsKt;

import os.imlive.main.R;
import os.imlive.main.data.model.FunctionH5UrlInfo;
import os.imlive.main.data.model.UserTitle;
import os.imlive.main.databinding.ActivityFamilyAboutBinding;
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.UserViewModel;

/**
 * Family introduce
 **/
public final class FamilyAboutActivity extends BaseViewBindingActivity<UserViewModel, ActivityFamilyAboutBinding> {

    /**
     * Read from the intent on first access and cached afterwards. It is null when the extra is
     * absent. The package-private getter lets the click handler share it.
     */
    public final Lazy functionH5UrlInfoLazy = LazyKt.lazy(new Function0<FunctionH5UrlInfo>() {
        @Override
        public final FunctionH5UrlInfo invoke() {
            Intent intent = getIntent();
            return intent == null ? null : (FunctionH5UrlInfo) intent.getParcelableExtra("functionH5UrlInfo");
        }
    });

    final FunctionH5UrlInfo getFunctionH5UrlInfo() {
        return (FunctionH5UrlInfo) functionH5UrlInfoLazy.getValue();
    }

    /**
     * A boxed result, so a null intent yields null while a missing extra yields false.
     * showCloseLazy works the same way.
     */
    public final Lazy showGuildLazy = LazyKt.lazy(new Function0<Boolean>() {
        @Override
        public final Boolean invoke() {
            Intent intent = getIntent();
            return intent == null ? null : intent.getBooleanExtra("showGuild", false);
        }
    });

    private final Boolean getShowGuild() {
        return (Boolean) showGuildLazy.getValue();
    }

    public final Lazy showCloseLazy = LazyKt.lazy(new Function0<Boolean>() {
        @Override
        public final Boolean invoke() {
            Intent intent = getIntent();
            return intent == null ? null : intent.getBooleanExtra("showClose", false);
        }
    });

    private final Boolean getShowClose() {
        return (Boolean) showCloseLazy.getValue();
    }


    /**
     * Assigned in initView and null before it runs.
     */
    public BindingAdapter bindingAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        RecyclerView rvFamilyAbout = getMViewBind().rvFamilyAbout;
        RecyclerUtilsKt.linear(rvFamilyAbout);
        RecyclerUtilsKt.divider(rvFamilyAbout, FamilyAboutDivider.INSTANCE);
        bindingAdapter = RecyclerUtilsKt.setup(rvFamilyAbout, new Function2<BindingAdapter, RecyclerView, Unit>() {
            @Override
            public Unit invoke(BindingAdapter adapter, RecyclerView it) {
                // interface item types and class item types are registered in separate pools
                Function2 layout = FamilyAboutTitleLayout.INSTANCE;
                // On either branch UserTitle maps to FamilyAboutTitleLayout, so every row uses the
                // same layout.
                if (Modifier.isInterface(UserTitle.class.getModifiers())) {
                    adapter.addInterfaceType(UserTitle.class, layout);
                } else {
                    Map map = adapter.getTypePool();
                    map.put(UserTitle.class, layout);
                }
                adapter.onBind(FamilyAboutTitleBinder.INSTANCE);

                // Only taps on clParent inside a row reach the handler.
                adapter.onClick(new int[]{R.id.clParent}, new FamilyAboutTitleClick(FamilyAboutActivity.this));
                return Unit.INSTANCE;
            }

        });

        // Rows are added in id order 0, 1, 2, and the click handler acts on the id, not the
        // position. For example, showClose false, showGuild true and a non-empty guild URL give
        // two rows, with ids 1 and 2.
        List<UserTitle> list = new ArrayList<UserTitle>();
        if (Intrinsics.areEqual(getShowClose(), Boolean.TRUE)) {
            list.add(new UserTitle("荣耀家人", 0L));
        }
        if (Intrinsics.areEqual(getShowGuild(), Boolean.TRUE)) {
            list.add(new UserTitle("我的家族", 1L));
        }
        FunctionH5UrlInfo info = getFunctionH5UrlInfo();

        // The id 2 row needs a non-null, non-empty guild apply URL. The click handler also does
        // nothing for that row without one.
        boolean isEmpty = true;
        if (info != null) {
            CharSequence autograph = (info.getGuildApplyUrl());
            if (autograph != null && autograph.length() != 0) {
                isEmpty = false;
            }
        }
        if (!isEmpty) {
            list.add(new UserTitle("公会入驻", 2L));
        }
        // Local copy so the null check and the call see the same reference.
        BindingAdapter bindingAdapter = this.bindingAdapter;
        if (bindingAdapter != null) {
            bindingAdapter.setModels(list);
        }

        // clickNoRepeat ignores quick repeated taps on the back view.
        me.hgj.jetpackmvvm.ext.view.ViewExtKt.clickNoRepeat(getMViewBind().acivBack, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                onBackPressed();
                return Unit.INSTANCE;
            }

        });
    }

    @Override
    public void setStatusBar(int color, boolean light) {
        // Ignores its arguments and always applies immersive mode.
        XStatusBarHelper.immersiveStatusBar(this);
    }
}
