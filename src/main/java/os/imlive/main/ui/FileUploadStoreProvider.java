/*
 * Returns the held activity's ViewModelStore when invoked, so CreateRoomActivity's
 * FileUploadViewModel lives in that activity's store and survives configuration changes.
 */
package os.imlive.main.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FileUploadStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        return activity.getViewModelStore();
    }

    public FileUploadStoreProvider(ComponentActivity componentActivity) {
        super(0);
        activity = componentActivity;
    }
}
