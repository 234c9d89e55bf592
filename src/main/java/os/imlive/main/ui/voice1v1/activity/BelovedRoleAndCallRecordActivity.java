/*
 * Hosts two tabs, a rules web page and the user's call-record list, in a ViewPager joined to a tab
 * strip. The titles and the fragments come from two lazy values that are built on first access,
 * which happens in initView, and are then reused. The two lists line up by index: title 0 goes
 * with the web page and title 1 with the record fragment.
 */
package os.imlive.main.ui.voice1v1.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.databinding.ActivityBelovedRoleAndCallRecordBinding;
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity;
import os.imlive.main.ui.base.WebViewFragment;
import os.imlive.main.ui.voice1v1.adapter.RoleAndCallRecordTabAdapter;
import os.imlive.main.ui.voice1v1.fragment.BelovedCallRecordFragment;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.BaseVM;

import kotlin.collections.CollectionsKt;

public final class BelovedRoleAndCallRecordActivity extends BaseViewBindingActivity<BaseVM, ActivityBelovedRoleAndCallRecordBinding> {
    public static final Companion Companion = new Companion(null);
    /**
     * The titles come from a shared initializer with no state, so they are read from string
     * resources on first access to getMTabTitles.
     */
    public final Lazy mTabTitlesDelegate = LazyKt.lazy(BelovedRoleAndCallRecordActivityTabTitlesInitializer.INSTANCE);

    public final Lazy listDelegate;

    /**
     * Being an inner class, it can hand the enclosing activity to WebViewFragment, which is why
     * listDelegate is assigned in the constructor.
     */
    public final class ListInitializer extends Lambda<List<? extends Fragment>> implements Function0<List<? extends Fragment>> {
        ListInitializer() {
            super(0);
        }

        @Override
        public final List<Fragment> invoke() {
            // Order matters: position 0 is the rule page loaded from UrlConfig's heartbeat voice
            // rule URL and position 1 is the record list, matching the title order.
            return CollectionsKt.listOf(new Fragment[]{new WebViewFragment(BelovedRoleAndCallRecordActivity.this, UrlConfig.getHeartBeatVoiceRuleIntro(), 0), BelovedCallRecordFragment.Companion.newInstance()});
        }
    }

    public BelovedRoleAndCallRecordActivity() {
        super();
        this.listDelegate = LazyKt.lazy(new ListInitializer());
    }

    /**
     * The first call creates both fragments, and later calls return the same list and the same
     * fragment instances.
     */
    public final List<Fragment> getList() {
        return (List) this.listDelegate.getValue();
    }

    public final String[] getMTabTitles() {
        return (String[]) this.mTabTitlesDelegate.getValue();
    }

    @Override
    public void initView(Bundle bundle) {
        getMViewBind().ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BelovedRoleAndCallRecordActivity.initView$lambda_0(BelovedRoleAndCallRecordActivity.this, view);
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The adapter receives titles and fragments as two separate sequences, so changing one
        // list's order or length without the other misaligns the tabs.
        RoleAndCallRecordTabAdapter roleAndCallRecordTabAdapter = new RoleAndCallRecordTabAdapter(supportFragmentManager, getMTabTitles(), getList());
        getMViewBind().vpRoleCallRecord.setAdapter(roleAndCallRecordTabAdapter);
        // The offscreen limit equals the tab count, 2 here, so neither page is torn down when the
        // user switches tabs.
        getMViewBind().vpRoleCallRecord.setOffscreenPageLimit(getMTabTitles().length);
        getMViewBind().tabRoleCallRecord.setViewPager(getMViewBind().vpRoleCallRecord);
    }

    /**
     * The back button's handler does nothing but finish the activity.
     */
    public static final void initView$lambda_0(BelovedRoleAndCallRecordActivity this$0, View view) {
        this$0.finish();
    }

    @Override
    public void setStatusBar(int color, boolean isDark) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static void start(Context context) {
            // No extras are needed, because both tabs load their own content.
            context.startActivity(new Intent(context, BelovedRoleAndCallRecordActivity.class));
        }
    }
}
