// Stand-in for per.goweii.anylayer.AnyLayer (AnyLayer): factories of the layers.
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import per.goweii.anylayer.dialog.DialogLayer;
import per.goweii.anylayer.popup.PopupLayer;
import per.goweii.anylayer.toast.ToastLayer;

public final class AnyLayer {
    private AnyLayer() {
    }

    /** A dialog over the current activity (see ActivityHolder). */
    public static DialogLayer dialog() {
        return new DialogLayer(ActivityHolder.getCurrentActivity());
    }

    public static DialogLayer dialog(Context context) {
        return new DialogLayer(activityOf(context));
    }

    public static PopupLayer popup(View target) {
        return new PopupLayer(target);
    }

    /** A toast over the current activity. */
    public static ToastLayer toast() {
        return new ToastLayer(ActivityHolder.getCurrentActivity());
    }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return ActivityHolder.getCurrentActivity();
    }

    public static Activity requireActivity(Context context) {
        return activityOf(context);
    }
}
