/*
 * Holds one item view and looks up its content text view only on first use, then reuses that view
 * for later calls.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import os.imlive.framework.view.shape.widget.HTextView;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PubWelcomeViewHolder extends RecyclerView.ViewHolder {

    /**
     * Created in the constructor; getValue runs the lookup once and caches the result for every
     * later call.
     */
    public final Lazy mTvContentDelegate;

    public PubWelcomeViewHolder(View view) {
        super(view);
        mTvContentDelegate = LazyKt.lazy(new PubWelcomeViewHolderTvContentInitializer(view));
    }

    public final HTextView getMTvContent() {
        Object value = mTvContentDelegate.getValue();
        return (HTextView) value;
    }
}
