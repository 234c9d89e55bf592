/*
 * Holds the context, inflater, resources and root view for a helper that works on one container
 * view, and derives the context, resources and inflater from that container when it is built. The
 * constructor that takes a Lifecycle registers the delegate as an observer, so onDestroy clears
 * every held reference, the fragment included. The single-argument constructor does not register,
 * so its references are cleared only if a caller invokes onDestroy itself. A fragment can be
 * attached later through setFragment or the chaining withFragment.
 */
package os.imlive.main.ui.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class BaseDelegate implements DefaultLifecycleObserver {

    public Context mContext;

    public LayoutInflater mInflater;

    public View mContainer;

    public Resources mResources;
    public Fragment fragment;

    public final Context getMContext() {
        return mContext;
    }

    public final void setMContext(Context mContext) {
        this.mContext = mContext;
    }

    public final LayoutInflater getMInflater() {
        return mInflater;
    }

    public final void setMInflater(LayoutInflater mInflater) {
        this.mInflater = mInflater;
    }

    public final View getMContainer() {
        return mContainer;
    }

    public final void setMContainer(View mContainer) {
        this.mContainer = mContainer;
    }

    public final Resources getMResources() {
        return mResources;
    }

    public final void setMResources(Resources mResources) {
        this.mResources = mResources;
    }

    public final Fragment getFragment() {
        return fragment;
    }

    public final void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Same as setFragment but returns this, so it can be chained right after construction, as in
     * new BaseDelegate(lifecycle, view).withFragment(this).
     */
    public final BaseDelegate withFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public BaseDelegate(@NonNull Lifecycle lifecycle, @NonNull View container) {
        lifecycle.addObserver(this);
        mContainer = container;
        mContext = mContainer.getContext();
        mResources = mContext != null ? mContext.getResources() : null;
        mInflater = LayoutInflater.from(mContext);
    }

    public BaseDelegate(View container) {
        // A null container returns early and leaves every field null, so each getter then returns
        // null instead of the constructor failing.
        if (container == null) {
            return;
        }
        this.mContainer = container;
        mContext = mContainer.getContext();
        mResources = mContext != null ? mContext.getResources() : null;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        mContainer = null;
        mContext = null;
        mInflater = null;
        mResources = null;
        fragment = null;
    }
}
