/*
 * Shows a centered tip dialog whose only action is a button that closes it. Every dismissal, by
 * any path, posts a LiveMiniViewStatusEvent with status 0 on the default EventBus. The layout and
 * the button are built lazily. The root view is inflated with fragmentActivity on first access,
 * and the button lookup forces the root view first. onCreate must set fragmentActivity before
 * onCreateDialog reads either lazy value, or the non-null check there throws.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.model.event.LiveMiniViewStatusEvent;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.widget.dialog.BaseDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

public final class LiveMiniCloseTipsDialog extends BaseDialog {
    /**
     * Factory entry point; newInstance builds a dialog with no arguments bundle.
     */
    public static final Companion Companion = new Companion(null);
    public FragmentActivity fragmentActivity;
    /**
     * Holds the button; resolving it always resolves rootViewDelegate first.
     */
    public final Lazy htvKnowDelegate;
    /**
     * Holds the inflated layout; the inflation runs once, on the first getRootView call.
     */
    public final Lazy rootViewDelegate;

    public static final class Companion {
        public Companion() {
        }

        public static LiveMiniCloseTipsDialog newInstance() {
            return new LiveMiniCloseTipsDialog();
        }

        /**
         * The marker parameter is ignored; this only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public LiveMiniCloseTipsDialog() {
        // Inflates the dialog layout on first access
        final class RootViewLoader extends Lambda<View> implements Function0<View> {
            public RootViewLoader() {
                super(0);
            }

            @Override
            public View invoke() {
                return View.inflate(LiveMiniCloseTipsDialog.this.fragmentActivity, R.layout.dialog_live_mini_close_tips, null);
            }
        }
        // Only the loader is created here; no inflation happens in the constructor, because
        // fragmentActivity is still null at this point.
        this.rootViewDelegate = LazyKt.lazy(new RootViewLoader());
        // Looks up the "got it" button inside the inflated layout on first access
        final class HtvKnowLoader extends Lambda<HTextView> implements Function0<HTextView> {
            public HtvKnowLoader() {
                super(0);
            }

            @Override
            public HTextView invoke() {
                return (HTextView) LiveMiniCloseTipsDialog.this.getRootView().findViewById(R.id.htvKnow);
            }
        }
        // The lookup depends on getRootView, so reading the button first also triggers the layout
        // inflation.
        this.htvKnowDelegate = LazyKt.lazy(new HtvKnowLoader());
    }

    private final HTextView getHtvKnow() {
        return (HTextView) this.htvKnowDelegate.getValue();
    }

    private final View getRootView() {
        Object value = this.rootViewDelegate.getValue();
        // Throws a NullPointerException naming the getter if inflation returned null, rather than
        // passing null on.
        Intrinsics.checkNotNullExpressionValue(value, "<get-rootView>(...)");
        return (View) value;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Captured here so the lazy inflation in onCreateDialog has a context; it is null if the
        // fragment is not attached.
        this.fragmentActivity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity fragmentActivity = this.fragmentActivity;
        // Fails fast if onCreate did not get an activity.
        Intrinsics.checkNotNull(fragmentActivity);
        Dialog dialog = new Dialog(fragmentActivity, R.style.BottomDialog);
        dialog.setContentView(getRootView());
        Window window = dialog.getWindow();
        if (window != null) {
            // The window is 296 dp wide, converted to pixels by getDp.
            window.setLayout(ExtKt.getDp(296), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        window = dialog.getWindow();
        if (window != null) {
            // The dialog sits in the middle of the screen rather than the bottom.
            window.setGravity(Gravity.CENTER);
        }
        window = dialog.getWindow();
        if (window != null) {
            // Dims the content behind the dialog to half strength.
            window.setDimAmount(0.5f);
        }
        TextView htvKnow = getHtvKnow();
        // findViewById can return null if the layout lacks htvKnow, in which case no click handler
        // is set.
        if (htvKnow != null) {
            htvKnow.setOnClickListener(view -> onKnowClick(this, view));
        }
        return dialog;
    }

    /**
     * Button handler; dismiss leads to onDismiss, which posts the status event.
     */
    public static final void onKnowClick(LiveMiniCloseTipsDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        // This runs on every dismissal, including back press and outside touch, not only on a
        // button click.
        EventBus.getDefault().post(new LiveMiniViewStatusEvent(0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
