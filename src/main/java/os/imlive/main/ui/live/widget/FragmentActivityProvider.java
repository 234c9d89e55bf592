/*
 * Supplies the wrapped Context as a FragmentActivity on demand, so PKAnimView can hand it to
 * LazyKt.lazy and the cast happens only when the value is first read.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentActivityProvider extends Lambda<FragmentActivity> implements Function0<FragmentActivity> {
    private final Context context;

    @Override
    public final FragmentActivity invoke() {
        return (FragmentActivity) this.context;
    }

    public FragmentActivityProvider(Context context) {
        super(0);
        this.context = context;
    }
}
