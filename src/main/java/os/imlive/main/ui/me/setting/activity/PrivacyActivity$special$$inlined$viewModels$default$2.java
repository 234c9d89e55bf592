package os.imlive.main.ui.me.setting.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's ViewModelStore, so the view model lives exactly as long as that store.
 */
public final class PrivacyActivity$special$$inlined$viewModels$default$2 extends Lambda<ViewModelStore>
        implements Function0<ViewModelStore> {
    public final ComponentActivity $this_viewModels;

    public PrivacyActivity$special$$inlined$viewModels$default$2(ComponentActivity $receiver) {
        super(0);
        this.$this_viewModels = $receiver;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
        return viewModelStore;
    }
}
