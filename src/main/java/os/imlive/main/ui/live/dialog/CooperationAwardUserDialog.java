/*
 * Shows a centered reward dialog for a cooperation task, with the task name, an award icon and a
 * prize description taken from a parcelable argument. Companion.newInstance stores that info in
 * the arguments bundle, onCreate keeps the host activity, and onCreateDialog builds the window,
 * sizes it, dims the background, then fills the views. Every view is found lazily: the first read
 * of any view getter inflates the single root layout against fragmentActivity, and later reads
 * reuse it. So fragmentActivity must be set before any view getter runs, which onCreate running
 * before onCreateDialog provides.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import os.imlive.main.R;
import os.imlive.main.data.model.CooperateAwardInfo;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.widget.dialog.BaseDialog;

/**
 * 合作任务奖励弹窗
 */
public final class CooperationAwardUserDialog extends BaseDialog {

    /**
     * Callers should build the dialog through newInstance, so the argument key matches the one
     * InfoArgumentReader reads.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreate and read both by RootViewFactory when it inflates and by onCreateDialog,
     * which throws if it is still null.
     */
    public FragmentActivity fragmentActivity;

    /**
     * View
     */
    public final Lazy rootViewDelegate = LazyKt.lazy(new RootViewFactory());
    /**
     * Each child delegate searches the one inflated root by id on its first read and caches the
     * result.
     */
    public final Lazy actvTaskNameDelegate = LazyKt.lazy(new TaskNameFinder());
    public final Lazy sdvAwardDelegate = LazyKt.lazy(new AwardViewFinder());
    public final Lazy acivAcceptDelegate = LazyKt.lazy(new AcceptViewFinder());
    public final Lazy actvAwardTextDelegate = LazyKt.lazy(new AwardTextFinder());

    /**
     * 传递参数
     */
    public final Lazy cooperateAwardInfoDelegate = LazyKt.lazy(new InfoArgumentReader());

    /**
     * Reading the delegate forces inflation on first use, and the non-null check throws rather
     * than return a missing root.
     */
    private View getRootView() {
        Object value = this.rootViewDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-rootView>(...)");
        return (View) value;
    }

    /**
     * The cast view is checked for null, so a layout without this id fails here instead of later
     * at setText.
     */
    private AppCompatTextView getActvTaskName() {
        Object value = this.actvTaskNameDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-actvTaskName>(...)");
        return (AppCompatTextView) value;
    }

    private SimpleDraweeView getSdvAward() {
        Object value = this.sdvAwardDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-sdvAward>(...)");
        return (SimpleDraweeView) value;
    }

    private AppCompatImageView getAcivAccept() {
        Object value = this.acivAcceptDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-acivAccept>(...)");
        return (AppCompatImageView) value;
    }

    private AppCompatTextView getActvAwardText() {
        Object value = this.actvAwardTextDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-actvAwardText>(...)");
        return (AppCompatTextView) value;
    }

    /**
     * Unlike the view getters this is not null-checked: it is null when there are no arguments or
     * the key is absent.
     */
    private CooperateAwardInfo getCooperateAwardInfo() {
        return (CooperateAwardInfo) this.cooperateAwardInfoDelegate.getValue();
    }

    /**
     * With no info the dialog is dismissed at once and no listener or text is set.
     */
    private void initViewData() {
        if (getCooperateAwardInfo() == null) {
            this.dismiss();
            return;
        }

        this.getAcivAccept().setOnClickListener(v -> CooperationAwardUserDialog.this.dismiss());
        CooperateAwardInfo cooperateAwardInfo = this.getCooperateAwardInfo();
        if (cooperateAwardInfo != null) {
            this.getActvTaskName().setText(cooperateAwardInfo.getTaskName());
            SimpleDraweeView sdvAward = this.getSdvAward();
            String iconUrl = cooperateAwardInfo.getIconUrl();
            // A null icon URL or prize description becomes an empty string before use, while the
            // task name goes to setText unchanged.
            if (iconUrl == null) {
                iconUrl = "";
            }
            ExtKt.load(sdvAward, iconUrl);
            AppCompatTextView actvAwardText = this.getActvAwardText();
            String prizeDesc = cooperateAwardInfo.getPrizeDesc();
            if (prizeDesc == null) {
                prizeDesc = "";
            }
            actvAwardText.setText(prizeDesc);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Capturing the activity here gives onCreateDialog and RootViewFactory their context
        // before either needs it.
        this.fragmentActivity = getActivity();
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity fragmentActivity = this.fragmentActivity;
        // Throws if onCreate has not run or getActivity returned null.
        Intrinsics.checkNotNull(fragmentActivity);
        Dialog dlg = new Dialog(fragmentActivity, R.style.Dialog);
        // This is the first getRootView call, so the layout is inflated here.
        dlg.setContentView(this.getRootView());
        // The fixed 318 by 385 size goes through ExtKt.getDp2px and is truncated to whole pixels.
        int dialogWidth = (int) ExtKt.getDp2px(318.0f);
        int dialogHeight = (int) ExtKt.getDp2px(385.0f);
        Window window = dlg.getWindow();
        if (window != null) {
            window.setLayout(dialogWidth, dialogHeight);
        }

        Window windowForGravity = dlg.getWindow();
        if (windowForGravity != null) {
            windowForGravity.setGravity(Gravity.CENTER);
        }

        Window windowForDim = dlg.getWindow();
        if (windowForDim != null) {
            // Sets the dim applied behind the dialog to 0.6.
            windowForDim.setDimAmount(0.6f);
        }
        // Filling views last means they are already inflated and attached as the dialog's content.
        this.initViewData();
        return dlg;
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    private final class RootViewFactory extends Lambda<View> implements Function0<View> {
        RootViewFactory() {
            super(0);
        }

        public final View invoke() {
            // Inflated without a parent, so the root is attached only when onCreateDialog passes
            // it to setContentView.
            return View.inflate(CooperationAwardUserDialog.this.fragmentActivity, R.layout.dialog_cooperation_award, null);
        }
    }

    private final class TaskNameFinder extends Lambda<AppCompatTextView> implements Function0<AppCompatTextView> {
        TaskNameFinder() {
            super(0);
        }

        public final AppCompatTextView invoke() {
            return (AppCompatTextView) CooperationAwardUserDialog.this.getRootView()
                    .findViewById(R.id.actvTaskName);
        }
    }

    private final class AwardViewFinder extends Lambda<SimpleDraweeView> implements Function0<SimpleDraweeView> {
        AwardViewFinder() {
            super(0);
        }

        public final SimpleDraweeView invoke() {
            return (SimpleDraweeView) CooperationAwardUserDialog.this.getRootView()
                    .findViewById(R.id.sdvAward);
        }
    }

    private final class AcceptViewFinder extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {
        AcceptViewFinder() {
            super(0);
        }

        public final AppCompatImageView invoke() {
            return (AppCompatImageView) CooperationAwardUserDialog.this.getRootView()
                    .findViewById(R.id.acivAccept);
        }
    }

    private final class AwardTextFinder extends Lambda<AppCompatTextView> implements Function0<AppCompatTextView> {
        AwardTextFinder() {
            super(0);
        }

        public final AppCompatTextView invoke() {
            return (AppCompatTextView) CooperationAwardUserDialog.this.getRootView()
                    .findViewById(R.id.actvAwardText);
        }
    }

    private final class InfoArgumentReader extends Lambda<CooperateAwardInfo> implements Function0<CooperateAwardInfo> {
        InfoArgumentReader() {
            super(0);
        }

        public final CooperateAwardInfo invoke() {
            Bundle arguments = CooperationAwardUserDialog.this.getArguments();
            // The key must match the one newInstance writes, and missing arguments yield null
            // rather than an exception.
            return arguments != null ? (CooperateAwardInfo) arguments.getParcelable("cooperateAwardInfo") : null;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public static CooperationAwardUserDialog newInstance(CooperateAwardInfo cooperateAwardInfo) {
            Bundle b = new Bundle();
            // A null info is stored as given, which later makes initViewData dismiss the dialog.
            b.putParcelable("cooperateAwardInfo", cooperateAwardInfo);
            CooperationAwardUserDialog dialog = new CooperationAwardUserDialog();
            dialog.setArguments(b);
            return dialog;
        }

        /**
         * Marker constructor used by the static Companion field; it only delegates to the
         * no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
