/*
 * Builds and shows Android toasts. makeToast inflates a custom layout and gives it a nine-patch
 * frame background, tinted or left as is, plus an optional icon and styled text.
 * makeToastWithIcon, makeErrorToast and makeWhiteToast fix some of its arguments. The show methods
 * that take no context build with the application context from AppContext and display at once. The
 * plain variants skip the custom layout and use Toast.makeText with a short or long duration.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.CheckResult;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.settings.AppContext;
import os.imlive.framework.R;

/**
 * Silences the lint warning for inflating the toast layout with a null parent in makeToast.
 */
@SuppressLint("InflateParams")
public class ToastUtils {

    @ColorInt
    public static final int colorWhite = Color.parseColor("#FFFFFF");
    @ColorInt
    public static final int colorRed = Color.parseColor("#FD4C5B");

    static {
        Color.parseColor("#2196F3");
        Color.parseColor("#52BA97");
        Color.parseColor("#FFA900");
    }

    /**
     * Uses Context.getDrawable from API 21 and Resources.getDrawable below it, so callers resolve
     * a drawable id through one method on any version.
     */
    public static final Drawable loadDrawable(@NonNull Context context, @DrawableRes int id) {
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getDrawable(id);
        } else {
            drawable = context.getResources().getDrawable(id);
        }
        return drawable;
    }

    /**
     * SRC_IN keeps the frame's alpha shape but paints every visible pixel in the given color. The
     * cast requires toast_frame to resolve to a NinePatchDrawable, or a ClassCastException is
     * thrown.
     */
    public static final Drawable createFrameDrawable(@NonNull Context context, @ColorInt int color) {
        NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) loadDrawable(context, R.mipmap.toast_frame);
        ninePatchDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return ninePatchDrawable;
    }

    /**
     * The returned toast is not shown; the caller must call show. With shouldTint false,
     * frameColor is ignored and the frame keeps its own colors. With withIcon false the icon view
     * is set to GONE, so it takes no space, and icon is ignored.
     */
    @CheckResult
    public static Toast makeToast(@NonNull Context context, @NonNull String message, Drawable icon, @ColorInt int textColor, @ColorInt int frameColor, int duration, boolean withIcon, boolean shouldTint) {
        Toast toast = new Toast(context);
        LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View view = inflater.inflate(R.layout.toast_layout, null);
        AppCompatImageView iconView = view.findViewById(R.id.toast_icon);
        AppCompatTextView text = view.findViewById(R.id.toast_text);
        setBackgroundCompat(view, shouldTint ? createFrameDrawable(context, frameColor) : loadDrawable(context, R.mipmap.toast_frame));
        if (withIcon) {
            if (icon == null) {
                throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
            }
            // The icon is applied as the image view's background, not its image source.
            setBackgroundCompat(iconView, icon);
        } else iconView.setVisibility(View.GONE);
        text.setTextColor(textColor);
        text.setText(message);
        text.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
        toast.setView(view);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * Passes -1 as frameColor together with shouldTint false, so the frame is never tinted and the
     * -1 is never read.
     */
    @CheckResult
    public static Toast makeToastWithIcon(@NonNull Context context, @NonNull String message, Drawable icon, @ColorInt int textColor, int duration, boolean withIcon) {
        return makeToast(context, message, icon, textColor, -1, duration, withIcon, false);
    }

    @CheckResult
    public static Toast makeErrorToast(@NonNull Context context, @NonNull String message, int duration, boolean withIcon) {
        // The icon drawable is loaded even when withIcon is false, in which case makeToast
        // discards it.
        return makeToast(context, message, loadDrawable(context, R.mipmap.ic_clear_white_48dp), colorWhite, colorRed, duration, withIcon, true);
    }

    public static void showError(@NonNull String error) {
        // Always a short toast with the icon, built from the application context, so callers need
        // no context of their own.
        makeErrorToast(AppContext.getAppContext().getApplicationContext(), error, Toast.LENGTH_SHORT, true).show();
    }

    @CheckResult
    public static Toast makeWhiteToast(@NonNull Context context, @NonNull String message, int duration, Drawable icon, boolean withIcon) {
        return makeToastWithIcon(context, message, icon, colorWhite, duration, withIcon);
    }

    public static void showWhiteToast(@NonNull String message) {
        // A null icon is accepted here because makeToast only checks icon when withIcon is true.
        makeWhiteToast(AppContext.getAppContext().getApplicationContext(), message, Toast.LENGTH_SHORT, null, false).show();
    }

    public static final void setBackgroundCompat(@NonNull View view, Drawable drawable) {
        // setBackground exists from API 16; older versions use setBackgroundDrawable for the same
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static void showToast(String text) {
        Toast.makeText(AppContext.getAppContext().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("ShowToast")
    public static void showToastRes(int textRes) {
        // Resolves textRes through the application context before display, and, unlike showToast,
        // uses the long duration.
        Toast.makeText(AppContext.getAppContext().getApplicationContext(), AppContext.getAppContext().getApplicationContext().getString(textRes), Toast.LENGTH_LONG).show();
    }





    /**
     * 显示Toast,并且根据长短标志设置
     *
     * @param ctx     the context
     * @param msg     the msg
     * @param islong  the islong
     */
    public static void showToastWithDuration(Context ctx, String msg, boolean islong) {
        // Uses the caller's context, not the application context the other show methods use.
        if (islong) {
            Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * 显示长时间的Toast
     * Callers pass the full message text. This method takes no duration argument.
     *
     * @param msg the msg
     */
    public static void showLongToast(String msg) {
        Toast.makeText(AppContext.getAppContext().getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Behaves the same as showLongToast.
     */
    public static void showLongText(String text) {
        Toast.makeText(AppContext.getAppContext().getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    public static void showShortText(String text) {
        Toast.makeText(AppContext.getAppContext().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
    /**
     * The short form several callers use for showToast.
     */
    public static void show(String text) {
        showToast(text);
    }

    /**
     * Another alias of showToast, like show.
     */
    public static void showMessage(String text) {
        showToast(text);
    }

    /**
     * Delegates to showShortText, which does what showToast does.
     */
    public static void showShortToast(String text) {
        showShortText(text);
    }
}
