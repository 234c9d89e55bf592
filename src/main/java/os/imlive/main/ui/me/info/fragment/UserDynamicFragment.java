/*
 * Shows the fragment_user_dynamic layout and does nothing more, since its view, variable and data
 * hooks are all empty. Instances are meant to come from Companion.newInstance.
 */
package os.imlive.main.ui.me.info.fragment;

import android.os.Bundle;
import android.view.View;

import os.imlive.main.R;
import os.imlive.main.ui.base.BaseFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * My - 我的动态
 */
public final class UserDynamicFragment extends BaseFragment {

    public static final Companion Companion = new Companion(null);

    @Override
    public int getLayoutID() {
        return R.layout.fragment_user_dynamic;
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Attaches an empty argument Bundle, so getArguments on the new fragment returns that
         * Bundle rather than null.
         */
        public final UserDynamicFragment newInstance() {
            Bundle args = new Bundle();
            UserDynamicFragment fragment = new UserDynamicFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
