/*
 * Transparent, animation-free activity that hosts a single AnyLayer dialog. start keeps the
 * caller's callback in a static weak reference and launches the activity. onCreate passes a fresh
 * DialogLayer and the activity to that callback, or finishes at once if no callback is left, and
 * then clears the static reference. Dismissing the layer finishes the activity.
 */
package os.imlive.main.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.dialog.DialogLayer;
import per.goweii.anylayer.utils.Utils;

public class LayerActivity extends AppCompatActivity implements Layer.OnVisibleChangeListener {

    @Nullable
    public static WeakReference<OnLayerCreatedCallback> sOnLayerCreatedCallback;

    public static void start(@NonNull Context context, @NonNull OnLayerCreatedCallback onLayerCreatedCallback) {
        sOnLayerCreatedCallback = new WeakReference<>(onLayerCreatedCallback);

        Intent intent = new Intent(context, LayerActivity.class);
        // NEW_TASK lets start launch from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Zero animations on entry and again after each finish keep the host invisible as it opens
        // and closes.
        overridePendingTransition(0, 0);

        super.onCreate(savedInstanceState);

        Utils.transparent(this);

        DialogLayer laterBuilder = AnyLayer.dialog(this);
        // Registered before the callback runs, so onDismiss is received however the callback shows
        // or dismisses the layer.
        laterBuilder.addOnVisibleChangeListener(this);

        if (sOnLayerCreatedCallback != null) {
            OnLayerCreatedCallback onLayerCreatedCallback = sOnLayerCreatedCallback.get();
            if (onLayerCreatedCallback != null) {
                onLayerCreatedCallback.onLayerCreated(laterBuilder, this);
            } else {
                finish();
                overridePendingTransition(0, 0);
            }
            // Clearing here means a recreated instance finds no callback and finishes instead of
            // building the dialog a second time.
            sOnLayerCreatedCallback.clear();
            sOnLayerCreatedCallback = null;
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onShow(@NonNull Layer layer) {

    }

    @Override
    public void onDismiss(@NonNull Layer layer) {
        finish();
        overridePendingTransition(0, 0);
    }

    @FunctionalInterface
    public interface OnLayerCreatedCallback {
        void onLayerCreated(@NonNull DialogLayer builder, @NonNull Activity activity);
    }
}
