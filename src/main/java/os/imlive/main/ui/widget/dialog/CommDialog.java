/*
 * Wraps a platform Dialog around one inflated layout that holds a title, content, link text,
 * cancel and confirm buttons, a close icon and a "not show again" checkbox row. Each show method
 * resets the text and visibility of these shared views, fills them from its arguments, then calls
 * judgeShow, which attaches the layout to the window, sizes and animates it and shows it. Because
 * the views are reused, anything a later call doesn't set keeps the value from an earlier one.
 * Builder collects the same settings, picks a two-button or one-button form, and skips showing
 * when the stored not-show flag is 1. Not-show flags are ints in AppConfigSharedPreferences: 1
 * means checked, 0 unchecked, and -1 is read when the key is absent.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import os.imlive.main.R;
import os.imlive.main.data.repository.AppConfigSharedPreferences;

import kotlin.jvm.functions.Function1;

/**
 * Both constructors use MyDialogStyle and the dialog_comm layout. The view fields are public, so
 * callers and Builder's custom action can restyle them after a show call.
 */
public class CommDialog extends Dialog {
    public TextView tvCancel, tvConfirm, tvTitle, tvContent, content_link_text;
    /**
     * The default close action, used by the close icon and when a cancel listener is null.
     * Builder.build replaces this field with a version that also calls its dismiss listener, but
     * close_img keeps the instance it was given in the constructor.
     */
    public View.OnClickListener dismissClickListener = v -> dismiss();
    public ViewGroup mViewGroup;
    public AppCompatImageView close_img;
    public LinearLayout ll_not_show;
    public CheckBox mCheckBoxNotShow;
    public Resources resources;

    /**
     * A nonzero id replaces the confirm button background with that drawable resource; 0 keeps the
     * layout's own background.
     */
    public CommDialog(Context context, int id) {
        super(context, R.style.MyDialogStyle);
        resources = context.getResources();
        // Inflated without a parent; judgeShow later sets it as the window content.
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_comm, null);
        tvCancel = mViewGroup.findViewById(R.id.cancel_tv);
        tvConfirm = mViewGroup.findViewById(R.id.sure_tv);
        tvTitle = mViewGroup.findViewById(R.id.dialog_text);
        tvContent = mViewGroup.findViewById(R.id.content_text);
        content_link_text = mViewGroup.findViewById(R.id.content_link_text);
        close_img = mViewGroup.findViewById(R.id.close_img);
        ll_not_show = mViewGroup.findViewById(R.id.ll_not_show);
        mCheckBoxNotShow = mViewGroup.findViewById(R.id.ck_not_show);
        close_img.setOnClickListener(dismissClickListener);

        if(id != 0)
            tvConfirm.setBackgroundResource(id);

        // Field initializers run before this body, so cancellable is still true here;
        // setCancellable changes it later.
        setCanceledOnTouchOutside(cancellable);
        setCancelable(cancellable);
    }

    /**
     * Same setup as the other constructor, without the confirm background option.
     */
    public CommDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        resources = context.getResources();
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_comm, null);
        tvCancel = mViewGroup.findViewById(R.id.cancel_tv);
        tvConfirm = mViewGroup.findViewById(R.id.sure_tv);
        tvTitle = mViewGroup.findViewById(R.id.dialog_text);
        tvContent = mViewGroup.findViewById(R.id.content_text);
        content_link_text = mViewGroup.findViewById(R.id.content_link_text);
        close_img = mViewGroup.findViewById(R.id.close_img);
        ll_not_show = mViewGroup.findViewById(R.id.ll_not_show);
        mCheckBoxNotShow = mViewGroup.findViewById(R.id.ck_not_show);
        close_img.setOnClickListener(dismissClickListener);

        setCanceledOnTouchOutside(cancellable);
        setCancelable(cancellable);
    }

    /**
     * Read by both constructors and by showOneButtonDialog. Change it through setCancellable,
     * which also updates the dialog's own flags.
     */
    public boolean cancellable = true;


    /**
     * Sets the content view on every call, so the same dialog can be shown again after another
     * show method rewrites the views. Nothing is shown when getWindow returns null.
     */
    private void judgeShow() {
        Window window = this.getWindow();
        if (window != null) {
            getWindow().setContentView(mViewGroup);
            getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            WindowManager.LayoutParams windowlayoutParams = window.getAttributes();
            windowlayoutParams.windowAnimations = R.style.animation_fade;
            // Removes the decor view's padding so the content fills the full width set above.
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Writes the attributes back so the animation change takes effect.
            window.setAttributes(windowlayoutParams);
            show();
        }
    }

    /**
     * Updates the field and both dialog flags together; showOneButtonDialog later re-applies
     * setCancelable from this field.
     */
    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        this.setCanceledOnTouchOutside(cancellable);
        this.setCancelable(cancellable);
    }

    public void showCloseImg(boolean visible) {
        close_img.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Resolves each resource id to a string and forwards to the String form. An id that doesn't
     * exist makes getString throw Resources.NotFoundException.
     */
    public void showDialogComm(View.OnClickListener confirmClickListener, int contentId, View.OnClickListener cancelClickListener, int cancelStrId, int sureStrId, int titleStrId) {
        showDialogComm(confirmClickListener, resources.getString(contentId), cancelClickListener, resources.getString(cancelStrId), resources.getString(sureStrId),resources.getString(titleStrId));
    }

    /**
     * Visibility is set after the call because showDialogComm first hides close_img and has
     * already called show().
     */
    public void showDialogCommClose(View.OnClickListener confirmClickListener, int contentId, View.OnClickListener cancelClickListener, int cancelStrId, int sureStrId, int titleStrId) {
        showDialogComm(confirmClickListener, resources.getString(contentId), cancelClickListener, resources.getString(cancelStrId), resources.getString(sureStrId),resources.getString(titleStrId));
        close_img.setVisibility(View.VISIBLE);
    }

    public void showDialogComm(View.OnClickListener confirmClickListener, int contentId, View.OnClickListener cancelClickListener, int cancelStrId, int sureStrId, String title) {
        showDialogComm(confirmClickListener, resources.getString(contentId), cancelClickListener, resources.getString(cancelStrId), resources.getString(sureStrId),title);
    }

    /**
     * Two-button form. Content is parsed as HTML, and both buttons are visible even when their
     * text is empty. The confirm listener is set as given, with no dismiss added, so it must close
     * the dialog itself if needed. A null cancel listener falls back to dismissClickListener.
     */
    public void showDialogComm(View.OnClickListener confirmClickListener, String content, View.OnClickListener cancelClickListener, String cancelContent, String confirmContent, String title) {
        tvCancel.setVisibility(View.VISIBLE);
        tvConfirm.setVisibility(View.VISIBLE);
        // Stock strings go in first and are overwritten below only by non-null texts, so null
        // keeps cancel and sure.
        tvCancel.setText(R.string.cancel);
        tvConfirm.setText(R.string.sure);
        close_img.setVisibility(View.GONE);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        tvContent.setText(Html.fromHtml(content == null ? "" : content));
        tvConfirm.setOnClickListener(confirmClickListener);

        if (cancelClickListener != null) {
            tvCancel.setOnClickListener(cancelClickListener);
        } else {
            tvCancel.setOnClickListener(dismissClickListener);
        }

        if (cancelContent != null) {
            tvCancel.setText(cancelContent);
        }

        if (confirmContent != null) {
            tvConfirm.setText(confirmContent);
        }

        judgeShow();
    }


    /**
     * Same as the two-button form, but the close icon is made visible after the dialog is shown.
     */
    public void showDialogCommClose(View.OnClickListener confirmClickListener, String content, View.OnClickListener cancelClickListener, String cancelContent, String confirmContent, String title) {
        showDialogComm(confirmClickListener,content,cancelClickListener,cancelContent,confirmContent,title);
        close_img.setVisibility(View.VISIBLE);
    }

    /**
     * Shorthand with no not-show key; the empty key hides the checkbox row.
     */
    public void showDialogComm(View.OnClickListener confirmClickListener, String content, int textGravity, View.OnClickListener cancelClickListener, String cancelContent, String confirmContent, String title, String titleLink, View.OnClickListener titleClickListener) {
        showDialogComm(confirmClickListener, content, textGravity, cancelClickListener, cancelContent, confirmContent, title, titleLink, titleClickListener, "");
    }

    public void showDialogComm(View.OnClickListener confirmClickListener, String content, int textGravity, View.OnClickListener cancelClickListener, String cancelContent, String confirmContent, String title, String titleLink, View.OnClickListener titleClickListener, String notShowConfigKey) {
        showDialogComm(confirmClickListener, content, textGravity, cancelClickListener, cancelContent, confirmContent, title, titleLink, titleClickListener, notShowConfigKey, false);
    }

    /**
     * Full form. Unlike the two-button form, content is plain text with the given gravity, and a
     * button is hidden when its text is null or empty. Both buttons and the link text dismiss the
     * dialog after their listener runs. A non-empty notShowConfigKey shows the checkbox row and
     * keeps it in sync with the stored flag.
     */
    public void showDialogComm(View.OnClickListener confirmClickListener, String content, int textGravity, View.OnClickListener cancelClickListener, String cancelContent, String confirmContent, String title, String titleLink, View.OnClickListener titleClickListener, String notShowConfigKey, boolean notShowCheckboxDefaultSelect) {
        // Passing "" as cancelContent is how the one-button paths hide cancel.
        tvCancel.setVisibility(TextUtils.isEmpty(cancelContent) ? View.GONE : View.VISIBLE);
        tvConfirm.setVisibility(TextUtils.isEmpty(confirmContent) ? View.GONE : View.VISIBLE);
        tvCancel.setText(R.string.cancel);
        tvConfirm.setText(R.string.sure);
        close_img.setVisibility(View.GONE);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        tvContent.setText(content == null ? "" : content);
        tvContent.setGravity(textGravity);


        if (TextUtils.isEmpty(titleLink)) {
            content_link_text.setVisibility(View.GONE);
        } else {
            content_link_text.setVisibility(View.VISIBLE);
            content_link_text.setText(titleLink == null ? "" : titleLink);
        }

        // Confirm always dismisses after the listener, even when the listener is null.
        tvConfirm.setOnClickListener(view -> {
            if (confirmClickListener != null) {
                confirmClickListener.onClick(view);
            }
            dismiss();
        });

        if (cancelClickListener != null) {
            tvCancel.setOnClickListener(view -> {
                cancelClickListener.onClick(view);
                dismiss();
            });
        } else {
            tvCancel.setOnClickListener(dismissClickListener);
        }

        if (cancelContent != null) {
            tvCancel.setText(cancelContent);
        }

        if (confirmContent != null) {
            tvConfirm.setText(confirmContent);
        }

        ll_not_show.setVisibility(!TextUtils.isEmpty(notShowConfigKey) ? View.VISIBLE : View.GONE);

        // With a null title listener, the link keeps any click listener set by an earlier show
        // call on this dialog.
        if (titleClickListener != null) {
            content_link_text.setOnClickListener(view -> {
                titleClickListener.onClick(view);
                dismiss();
            });
        }
        // Reads -1 for a key with no stored value. The result is only used below when the key is
        // non-empty.
        int mNotShowType = AppConfigSharedPreferences.getAppInfoInt(getContext(), notShowConfigKey, -1);

        // Example: for a new key with default-select true, the stored value reads -1, so the box
        // is checked and 1 is written. For a stored 5, the value is not 1, so the box is unchecked
        // and 0 is written back.
        if (TextUtils.isEmpty(notShowConfigKey)) {
            mCheckBoxNotShow.setChecked(notShowCheckboxDefaultSelect);
        } else if (mNotShowType == -1) {
            if (notShowCheckboxDefaultSelect) {
                mCheckBoxNotShow.setChecked(true);
                AppConfigSharedPreferences.setAppInfoInt(getContext(), notShowConfigKey, 1);
            } else {
                mCheckBoxNotShow.setChecked(false);
                AppConfigSharedPreferences.setAppInfoInt(getContext(), notShowConfigKey, 0);
            }
        } else {
            mCheckBoxNotShow.setChecked(mNotShowType == 1);
            AppConfigSharedPreferences.setAppInfoInt(getContext(), notShowConfigKey, mNotShowType == 1 ? 1 : 0);
        }

        // Tapping the row toggles the box and stores 1 or 0 at once, so the choice is saved even
        // if the dialog is then cancelled. With no key, the row is hidden.
        ll_not_show.setOnClickListener(view -> {
            mCheckBoxNotShow.setChecked(!mCheckBoxNotShow.isChecked());
            AppConfigSharedPreferences.setAppInfoInt(getContext(), notShowConfigKey, mCheckBoxNotShow.isChecked() ? 1 : 0);
        });


        judgeShow();
    }

    /**
     * 只显示一个按钮的对话框
     *
     * @param content          内容
     * @param confirmContent   按钮字眼
     * @param title            标题
     * @param confirmClickListener 点击事件
     */
    public void showOneButtonDialog(String content, String confirmContent, String title, View.OnClickListener confirmClickListener) {
        // Only cancel visibility is set here. Confirm visibility, the close icon and the checkbox
        // row keep whatever an earlier show call left.
        tvCancel.setVisibility(View.GONE);
        tvCancel.setText(R.string.cancel);
        tvConfirm.setText(R.string.sure);

        // Null or empty button text keeps the stock sure string.
        if (!TextUtils.isEmpty(confirmContent)) {
            tvConfirm.setText(confirmContent);
        }

        setCancelable(cancellable);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        // Plain text here, not HTML as in the two-button form.
        tvContent.setText(content == null ? "" : content);

        // A given listener does not dismiss on its own; only the null case closes the dialog.
        if (confirmClickListener != null) {
            tvConfirm.setOnClickListener(confirmClickListener);
        } else {
            tvConfirm.setOnClickListener(dismissClickListener);
        }

        judgeShow();
    }


    /**
     * Resolves the content and button ids to strings, then delegates.
     */
    public void showOneButtonDialog(int contentId, int confirmStrId, String title, View.OnClickListener confirmClickListener) {
        showOneButtonDialog(resources.getString(contentId), resources.getString(confirmStrId),title, confirmClickListener);
    }

    public void showOneButtonDialog(String content, int confirmStrId, int titleStrId, View.OnClickListener confirmClickListener) {
        showOneButtonDialog(content,resources.getString(confirmStrId),resources.getString(titleStrId), confirmClickListener);
    }

    /**
     * Routes to the full form with cancel text "", so cancel is hidden, with no link and centered
     * content. The checkbox row appears when the key is non-empty, and confirm also dismisses.
     */
    public void showOneButtonDialog(String content, String confirmContent, String title, View.OnClickListener confirmClickListener, String notShowConfigKey) {
        showDialogComm(confirmClickListener, content, Gravity.CENTER, null, "", confirmContent, title, "", null, notShowConfigKey);
    }


    /**
     * Collects settings in public fields and touches no dialog until build, which creates,
     * configures and, unless suppressed, shows one in a single step.
     */
    public static class Builder {

        public String cancelBtnText, confirmBtnText;
        public String content, title, titleLink;
        public boolean cancellable = true;
        public boolean notShowDefaultChecked = false;
        public int gravity = Gravity.CENTER;

        public View.OnClickListener cancelClickListener, confirmClickListener, dismissListener, titleClickListener;

        public Context context;
        /**
         * True picks the two-button full form; false uses one confirm button, centered content and
         * no link text.
         */
        public boolean showMultiButton = true;
        public boolean showClose = false;
        /**
         * Preference key for the not-show flag; when its stored value is 1, build shows nothing.
         */
        public String notShowId;

        /**
         * Called with the dialog at the end of build, after any show, whether or not the dialog
         * was shown.
         */
        public Function1<CommDialog, Object> function = null;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleLink(String title) {
            this.titleLink = title;
            return this;
        }

        public Builder setCancelClickListener(View.OnClickListener cancelClickListener) {
            this.cancelClickListener = cancelClickListener;
            return this;
        }

        public Builder setConfirmClickListener(View.OnClickListener confirmClickListener) {
            this.confirmClickListener = confirmClickListener;
            return this;
        }

        public Builder setTitleClickListener(View.OnClickListener titleClickListener) {
            this.titleClickListener = titleClickListener;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public Builder setCancelBtnText(String cancelBtnText) {
            this.cancelBtnText = cancelBtnText;
            return this;
        }

        public Builder setConfirmBtnText(String confirmBtnText) {
            this.confirmBtnText = confirmBtnText;
            return this;
        }

        /**
         * Runs after the dialog closes whenever the replaced dismissClickListener is used, such as
         * cancel with no cancel listener.
         */
        public Builder setDismissClickListener(View.OnClickListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setShowMultiButton(boolean showMultiButton) {
            this.showMultiButton = showMultiButton;
            return this;
        }

        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder setNotShowId(String notShowId) {
            this.notShowId = notShowId;
            return this;
        }


        /**
         * Used only while the key has no stored value; a stored 0 or 1 takes precedence.
         */
        public Builder setNotShowDefaultChecked(boolean cancelText) {
            this.notShowDefaultChecked = cancelText;
            return this;
        }

        public Builder addCustomAction(Function1<CommDialog, Object> customAction) {
            this.function = customAction;
            return this;
        }

        /**
         * The returned dialog is already showing unless the stored flag suppressed it.
         */
        public CommDialog build() {
            CommDialog commDialog = new CommDialog(context);
            // Applied before any show call, so the flags are in place when the dialog appears.
            commDialog.setCancellable(cancellable);
            // Replaced before showing so the cancel fallback picks up the dismiss listener;
            // dismiss runs first, then the listener.
            commDialog.dismissClickListener = v -> {
                commDialog.dismiss();

                if (dismissListener != null) {
                    dismissListener.onClick(v);
                }
            };
            // Example: if notShowId was saved as 1 after the user ticked the box, this branch is
            // skipped and confirm is called with tvConfirm as its view, as if pressed, while the
            // dialog is never shown. A missing key reads -1, so the dialog shows.
            if (AppConfigSharedPreferences.getAppInfoInt(context, notShowId, -1) != 1) {
                if (showMultiButton) {
                    // Empty cancel text falls back to the stock string, so the cancel button is
                    // always visible in this form.
                    commDialog.showDialogComm(confirmClickListener, this.content, this.gravity, cancelClickListener, TextUtils.isEmpty(this.cancelBtnText) ? context.getString(R.string.cancel) : this.cancelBtnText, this.confirmBtnText, this.title, this.titleLink, this.titleClickListener, this.notShowId, notShowDefaultChecked);
                } else {
                    commDialog.showDialogComm(confirmClickListener, this.content, Gravity.CENTER, null, "", this.confirmBtnText, this.title, "", null, this.notShowId, notShowDefaultChecked);
                }
                // Runs after the show, so it overrides the GONE that showDialogComm set on the
                // close icon.
                commDialog.showCloseImg(showClose);
            } else {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(commDialog.tvConfirm);
                }
            }


            if (function != null) {
                function.invoke(commDialog);
            }
            return commDialog;
        }

    }

    /**
     * Two-way answer for showDialogComm: onSure after confirm, onCancel after cancel.
     */
    public interface OnSureListener {
        void onSure();

        void onCancel();
    }

    /**
     * Confirm closes the dialog and calls onSure. Cancel runs cancelClickListener (or closes the
     * dialog when it is null) and then calls onCancel.
     */
    public void showDialogComm(OnSureListener sureListener, String content, View.OnClickListener cancelClickListener, String cancelContent, String confirmContent, String title) {
        // The six-argument form adds no dismiss of its own, so confirm dismisses here before
        // calling onSure.
        showDialogComm(v -> {
            dismiss();
            sureListener.onSure();
        }, content, v -> {
            if (cancelClickListener != null) {
                cancelClickListener.onClick(v);
            } else {
                dismiss();
            }
            sureListener.onCancel();
        }, cancelContent, confirmContent, title);
    }

}
