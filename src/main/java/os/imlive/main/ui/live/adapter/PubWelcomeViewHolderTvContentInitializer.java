/*
 * Deferred lookup used by PubWelcomeViewHolder: it keeps the item view and, when invoked, returns
 * its tv_content child cast to HTextView.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PubWelcomeViewHolderTvContentInitializer extends Lambda<HTextView> implements Function0<HTextView> {

    public final View view;

    public PubWelcomeViewHolderTvContentInitializer(View view) {
        // Zero is the function's argument count, since invoke takes no parameters.
        super(0);
        this.view = view;
    }

    @Override
    public final HTextView invoke() {
        return (HTextView) this.view.findViewById(R.id.tv_content);
    }
}
