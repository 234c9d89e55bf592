/*
 * Returns the activity's ViewModelStore when invoked, so ViewModels created through a lazy holder
 * are kept in that store and cleared along with it.
 */
package os.imlive.main.ui.me.info.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        // Throws an exception at once if the activity returns no store, instead of passing null to
        // the caller.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");

        return viewModelStore;
    }
}
