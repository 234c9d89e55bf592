/*
 * Shows a full-width card along the bottom edge with a circle-cropped avatar from the "head" url,
 * the name, and the notice text of the MysteryPermissionLimitResp returned by
 * MysteryPermissionLimitResp.Companion.get(). A see-detail icon compares the viewer's VIP level,
 * read from UserInfoSharedPreferences, with that response's room stay limit. Tapping the icon
 * calls mysteryPermissionCheck with argument 5 and closes this dialog. Views, arguments and
 * preferences are all resolved lazily on first use, and the inflation and preference read need the
 * activity captured in onCreate, so nothing may be read before that callback.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import os.imlive.main.R;
import os.imlive.main.data.model.MysteryPermissionLimitResp;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.VipResourceUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.util.GlideUtils;

public final class MysteryUserInfoDialog extends BaseDialog {

    public static final Companion Companion = new Companion();

    public FragmentActivity fragmentActivity;

    /**
     * This delegate is an anonymous Function0 rather than a Lambda subclass, but it plays the same
     * role: on first getValue it inflates dialog_mystery_user_info with no parent, using
     * fragmentActivity.
     */
    public final Lazy rootViewDelegate = LazyKt.lazy((new Function0<View>() {
        @Override
        public final View invoke() {
            return View.inflate(fragmentActivity, R.layout.dialog_mystery_user_info, null);
        }
    }));
    /**
     * All four view delegates look up their ids on the root view, so reading any of them first
     * inflates the root.
     */
    public final Lazy acivHeadDelegate = LazyKt.lazy((new HeadViewProvider()));
    public final Lazy actvNameDelegate = LazyKt.lazy((new NameViewProvider()));
    public final Lazy actvDescriptionDelegate = LazyKt.lazy((new DescriptionViewProvider()));
    public final Lazy acivSeeDetailDelegate = LazyKt.lazy((new SeeDetailViewProvider()));
    /**
     * head and name come from the arguments written by Companion.newInstance.
     */
    public final Lazy headDelegate = LazyKt.lazy((new HeadProvider()));
    public final Lazy nameDelegate = LazyKt.lazy((new NameProvider()));

    /**
     * One provider instance is shared because it needs no enclosing dialog. Its value comes from
     * MysteryPermissionLimitResp.Companion.get(), not from the arguments.
     */
    public final Lazy permissionLimitDelegate = LazyKt.lazy((PermissionLimitProvider.INSTANCE));
    private final View getRootView() {
        return (View)rootViewDelegate.getValue();
    }

    private final AppCompatImageView getAcivHead() {
        return (AppCompatImageView)acivHeadDelegate.getValue();
    }

    private final AppCompatTextView getActvName() {
        return (AppCompatTextView)actvNameDelegate.getValue();
    }

    private final AppCompatTextView getActvDescription() {
        return (AppCompatTextView)actvDescriptionDelegate.getValue();
    }

    private final AppCompatImageView getAcivSeeDetail() {
        return (AppCompatImageView)acivSeeDetailDelegate.getValue();
    }

    private final String getHead() {
        return (String)headDelegate.getValue();
    }

    private final String getName() {
        return (String)nameDelegate.getValue();
    }

    private final MysteryPermissionLimitResp getPermissionLimit() {
        return (MysteryPermissionLimitResp)permissionLimitDelegate.getValue();
    }

    /**
     * Captures the activity that inflation, the preference read and the detail click all use.
     * onCreateDialog runs after this in the fragment lifecycle.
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
        Window window = dialog.getWindow();
        if (window != null) {
            // Together with Gravity.BOTTOM, the card spans the screen width along the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        Window windowForGravity = dialog.getWindow();
        if (windowForGravity != null) {
            windowForGravity.setGravity(Gravity.BOTTOM);
        }

        Window windowForDim = dialog.getWindow();
        if (windowForDim != null) {
            windowForDim.setDimAmount(0.5F);
        }

        this.initViewData();
        return dialog;
    }

    /**
     * Called once from onCreateDialog, after the root is already the dialog's content. Each view
     * found by id is null-checked because findViewById may return null.
     */
    private final void initViewData() {
        AppCompatImageView acivSeeDetailView = this.getAcivSeeDetail();
        if (acivSeeDetailView != null) {
            acivSeeDetailView.setOnClickListener((view) -> {
                onSeeDetailClick(this, view);
            });
            // Shown only while the own VIP level is below the room stay limit
            acivSeeDetailView.setVisibility(!VipResourceUtils.overOrEqualsLevel(getVipLevelSelf(), getPermissionLimit().getRoomStayVipLimit())
                    ? View.VISIBLE : View.GONE);
        }
        TextView actvDescriptionView = this.getActvDescription();
        if (actvDescriptionView != null) {
            actvDescriptionView.setText(getPermissionLimit().getNoticeText());
        }

        TextView actvNameView = this.getActvName();
        if (actvNameView != null) {
            actvNameView.setText(getName());
        }

        // The avatar is loaded through GlideUtils with the activity as context. head is an empty
        // string when the argument was missing or null, and null only when the fragment has no
        // arguments.
        GlideUtils.loadCircleCrop(fragmentActivity, getHead(), this.getAcivHead());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The value 5 is passed unchanged to DialogExtKt.mysteryPermissionCheck, and dismiss follows
     * that call.
     */
    private static final void onSeeDetailClick(MysteryUserInfoDialog dialog, View it) {
        DialogExtKt.mysteryPermissionCheck(dialog.fragmentActivity, 5);
        dialog.dismiss();
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Both strings go into the argument bundle under "head" and "name", the keys read by
         * HeadProvider and NameProvider. Null values are stored as given and later read back as
         * "".
         */
        public final MysteryUserInfoDialog newInstance(String head,
                                                       String name) {
            MysteryUserInfoDialog fragment = new MysteryUserInfoDialog();
            Bundle bundle = new Bundle();
            bundle.putString("head", head);
            bundle.putString("name", name);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private final class HeadViewProvider extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {

        HeadViewProvider() {
            super(0);
        }

        @Override
        public final AppCompatImageView invoke() {
            return (AppCompatImageView)MysteryUserInfoDialog.this.getRootView().findViewById(R.id.acivHead);
        }
    }

    private final class NameViewProvider extends Lambda<AppCompatTextView> implements Function0<AppCompatTextView> {

        NameViewProvider() {
            super(0);
        }

        @Override
        public final AppCompatTextView invoke() {
            return (AppCompatTextView)MysteryUserInfoDialog.this.getRootView().findViewById(R.id.actvName);
        }
    }

    private final class DescriptionViewProvider extends Lambda<AppCompatTextView> implements Function0<AppCompatTextView> {

        DescriptionViewProvider() {
            super(0);
        }

        @Override
        public final AppCompatTextView invoke() {
            return (AppCompatTextView)MysteryUserInfoDialog.this.getRootView().findViewById(R.id.actvDescription);
        }
    }

    private final class SeeDetailViewProvider extends Lambda<AppCompatImageView> implements Function0<AppCompatImageView> {

        SeeDetailViewProvider() {
            super(0);
        }

        @Override
        public final AppCompatImageView invoke() {
            return (AppCompatImageView)MysteryUserInfoDialog.this.getRootView().findViewById(R.id.acivSeeDetail);
        }
    }

    private final class HeadProvider extends Lambda<String> implements Function0<String> {

        HeadProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            Bundle arguments = MysteryUserInfoDialog.this.getArguments();
            // getString with a default returns "" both when the key is absent and when a null was
            // stored. The result is null only when the fragment has no arguments bundle.
            return arguments != null ? arguments.getString("head", "") : null;
        }
    }

    private final class NameProvider extends Lambda<String> implements Function0<String> {

        NameProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            Bundle arguments = MysteryUserInfoDialog.this.getArguments();
            // Same rule as for head: "" for a missing or null name, and null only without
            // arguments.
            return arguments != null ? arguments.getString("name", "") : null;
        }
    }

    private static final class PermissionLimitProvider extends Lambda<MysteryPermissionLimitResp>
            implements Function0<MysteryPermissionLimitResp> {

        static final PermissionLimitProvider INSTANCE = new PermissionLimitProvider();

        PermissionLimitProvider() {
            super(0);
        }

        @Override
        public final MysteryPermissionLimitResp invoke() {
            return MysteryPermissionLimitResp.Companion.get();
        }
    }

    private final class VipLevelSelfProvider extends Lambda<String> implements Function0<String> {

        VipLevelSelfProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            // The viewer's own VIP level is read from app preferences under
            // UserInfoSharedPreferences.VIP, with "" as the default and fragmentActivity as the
            // context. It must therefore not be resolved before onCreate.
            return UserInfoSharedPreferences.getAppInfoString(MysteryUserInfoDialog.this.fragmentActivity, UserInfoSharedPreferences.VIP, "");
        }
    }

    /**
     * This field is declared after the nested classes but is initialised with the other field
     * initialisers at construction. Its provider runs only when initViewData first asks for the
     * level.
     */
    public final Lazy vipLevelSelfDelegate = LazyKt.lazy((new VipLevelSelfProvider()));
    private final String getVipLevelSelf() {
        return (String)vipLevelSelfDelegate.getValue();
    }

    /** Kotlin callers write MysteryUserInfoDialog.newInstance(head, name). */
    public static MysteryUserInfoDialog newInstance(String head, String name) {
        return Companion.newInstance(head, name);
    }
}
