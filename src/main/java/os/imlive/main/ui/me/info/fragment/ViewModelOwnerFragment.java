/*
 * Function that always returns the fragment it was built with. It serves as the owner producer for
 * ViewModelStoreSupplier.
 */
package os.imlive.main.ui.me.info.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerFragment extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment ownerFragment;

    public ViewModelOwnerFragment(Fragment fragment) {
        super(0);
        this.ownerFragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.ownerFragment;
    }
}
