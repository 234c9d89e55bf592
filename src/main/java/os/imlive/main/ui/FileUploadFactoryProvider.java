/*
 * Gives CreateRoomActivity's FileUploadViewModel lazy the held activity's default
 * ViewModelProvider.Factory. invoke reads the factory each time it is called, not when the
 * provider is built.
 */
package os.imlive.main.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FileUploadFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }

    public FileUploadFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        activity = componentActivity;
    }
}
