/*
 * Abstract base for room fragments: it gives empty BaseFragment lifecycle hooks and a layout id of
 * 0, and requires subclasses to report a FragmentType, handle re-entry, clear their state and say
 * whether sliding is allowed.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;
import android.view.View;

import os.imlive.main.ui.base.BaseFragment;

public abstract class BaseRoomFragment extends BaseFragment {

    @Override
    public void initVariables(Bundle bundle) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutID() {
        return 0;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void loadData() {

    }

    public abstract FragmentType getType();

    public abstract void reEntry();

    public abstract void clear();

    public abstract boolean getCanSlide();

    public enum FragmentType {
        LIVE, VOICE, MIC
    }
}
