/*
 * Shows a centered dialog with the description carried by a MysteryPermissionCheckResp and two
 * choices: confirm opens the response's VIP url through PageRouter and then closes, and ignore
 * only closes. The response arrives in the fragment arguments written by Companion.newInstance and
 * is read back lazily. The host activity is captured in onCreate, and every view is reached from
 * one inflated root, so onCreate must run before anything resolves the root or its child views.
 * onCreateDialog then attaches the root and wires the listeners.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import os.imlive.main.R;
import os.imlive.main.data.model.MysteryPermissionCheckResp;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.widget.dialog.BaseDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MysteryCheckDialog extends BaseDialog {

    public static final Companion Companion = new Companion();

    /**
     * The host activity is the context for inflating the root, building the Dialog and routing the
     * confirm click, and it stays null until onCreate has run.
     */
    public FragmentActivity fragmentActivity;

    /**
     * Each delegate runs its provider when getValue is first called. The three text-view delegates
     * all go through the root view, so whichever one is read first triggers the inflation.
     */
    public final Lazy rootViewDelegate = LazyKt.lazy((new RootViewProvider()));
    public final Lazy actvDescriptionDelegate = LazyKt.lazy((new DescriptionViewProvider()));
    public final Lazy actvSureDelegate = LazyKt.lazy((new SureViewProvider()));
    public final Lazy actvIgnoreDelegate = LazyKt.lazy((new IgnoreViewProvider()));
    public final Lazy permissionCheckRespDelegate = LazyKt.lazy((new PermissionCheckRespProvider()));

    private final AppCompatTextView getActvDescription() {
        return (AppCompatTextView)actvDescriptionDelegate.getValue();
    }

    private final AppCompatTextView getActvIgnore() {
        return (AppCompatTextView)actvIgnoreDelegate.getValue();
    }

    private final AppCompatTextView getActvSure() {
        return (AppCompatTextView)actvSureDelegate.getValue();
    }

    private final MysteryPermissionCheckResp getPermissionCheckResp() {
        return (MysteryPermissionCheckResp)permissionCheckRespDelegate.getValue();
    }

    private final View getRootView() {
        return (View)rootViewDelegate.getValue();
    }

    /**
     * Each child view is null-checked because findViewById returns null when the layout lacks that
     * id. A missing response leaves the description text null.
     */
    private final void initViewData() {
        TextView actvSureView = this.getActvSure();
        if (actvSureView != null) {
            actvSureView.setOnClickListener((view) -> {
                onSureClick(this, view);
            });
        }
        TextView actvIgnoreView = this.getActvIgnore();
        if (actvIgnoreView != null) {
            actvIgnoreView.setOnClickListener((view) -> {
                onIgnoreClick(this, view);
            });
        }
        TextView actvDescriptionView = this.getActvDescription();
        if (actvDescriptionView != null) {
            MysteryPermissionCheckResp permissionCheckResp = getPermissionCheckResp();
            actvDescriptionView.setText(permissionCheckResp != null ? permissionCheckResp.getDescription() : null);
        }
    }

    /**
     * Routing happens only when both the response and its vipUrl are non-null. dismiss is called
     * in every case, so a tap on confirm always closes the dialog.
     */
    private static final void onSureClick(MysteryCheckDialog dialog, View it) {
        MysteryPermissionCheckResp permissionCheckResp = dialog.getPermissionCheckResp();
        if (permissionCheckResp != null) {
            String vipUrl = permissionCheckResp.getVipUrl();
            if (vipUrl != null) {
                PageRouter.jump(dialog.fragmentActivity, vipUrl);
            }
        }
        dialog.dismiss();
    }

    private static final void onIgnoreClick(MysteryCheckDialog dialog, View it) {
        dialog.dismiss();
    }

    /**
     * Stores the activity before onCreateDialog, which the fragment lifecycle calls afterwards and
     * which needs it for the Dialog and the inflation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fragmentActivity = this.getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(this.fragmentActivity, R.style.BottomDialog);
        dialog.setContentView(this.getRootView());
        // The window is sized to wrap its content, centered and dimmed to half behind. Each step
        // fetches the window again and skips when it is null.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        Window windowForGravity = dialog.getWindow();
        if (windowForGravity != null) {
            windowForGravity.setGravity(Gravity.CENTER);
        }

        Window windowForDim = dialog.getWindow();
        if (windowForDim != null) {
            windowForDim.setDimAmount(0.5F);
        }

        // Listeners and text are set last, once the root is already the dialog's content.
        this.initViewData();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * The response is stored as a Parcelable under "permissionCheckResp", the key
         * PermissionCheckRespProvider reads, so both must change together. A null argument later
         * yields no description text and no routing.
         */
        public static MysteryCheckDialog newInstance(MysteryPermissionCheckResp permissionCheckResp) {
            MysteryCheckDialog fragment = new MysteryCheckDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("permissionCheckResp", permissionCheckResp);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private final class RootViewProvider extends Lambda<View> implements Function0<View> {

        RootViewProvider() {
            super(0);
        }

        @Override
        public final View invoke() {
            // Inflated with no parent; the view is attached only when onCreateDialog calls
            // setContentView.
            return View.inflate(MysteryCheckDialog.this.fragmentActivity, R.layout.dialog_mystery_check, null);
        }
    }

    private final class DescriptionViewProvider extends Lambda<AppCompatTextView> implements Function0<AppCompatTextView> {

        DescriptionViewProvider() {
            super(0);
        }

        @Override
        public final AppCompatTextView invoke() {
            return (AppCompatTextView)MysteryCheckDialog.this.getRootView().findViewById(R.id.actvDescription);
        }
    }

    private final class SureViewProvider extends Lambda<AppCompatTextView> implements Function0<AppCompatTextView> {

        SureViewProvider() {
            super(0);
        }

        @Override
        public final AppCompatTextView invoke() {
            return (AppCompatTextView)MysteryCheckDialog.this.getRootView().findViewById(R.id.actvSure);
        }
    }

    private final class IgnoreViewProvider extends Lambda<AppCompatTextView> implements Function0<AppCompatTextView> {

        IgnoreViewProvider() {
            super(0);
        }

        @Override
        public final AppCompatTextView invoke() {
            return (AppCompatTextView)MysteryCheckDialog.this.getRootView().findViewById(R.id.actvIgnore);
        }
    }

    private final class PermissionCheckRespProvider extends Lambda<MysteryPermissionCheckResp>
            implements Function0<MysteryPermissionCheckResp> {

        PermissionCheckRespProvider() {
            super(0);
        }

        @Override
        public final MysteryPermissionCheckResp invoke() {
            Bundle arguments = MysteryCheckDialog.this.getArguments();
            // Returns null when the fragment was built without arguments, and every caller of
            // getPermissionCheckResp checks for that.
            return arguments != null ? (MysteryPermissionCheckResp)arguments.getParcelable("permissionCheckResp") : null;
        }
    }
}
