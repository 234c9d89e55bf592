/*
 * Supplies the lazily created activity for LivePKFollowView: invoke casts the stored Context to
 * BaseActivity and throws ClassCastException if it is not one.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;

import os.imlive.main.ui.base.BaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LivePKFollowViewContextInitializer extends Lambda<BaseActivity> implements Function0<BaseActivity> {
    public final Context context;

    public LivePKFollowViewContextInitializer(Context context) {
        // Arity 0 matches Function0.
        super(0);
        this.context = context;
    }

    @Override
    public final BaseActivity invoke() {
        return (BaseActivity) this.context;
    }
}
