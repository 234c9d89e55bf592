/*
 * Shows toasts with the application context from CFGameSDK.gApplication. showLong uses a plain
 * system Toast. show and showTeShort hop to the main thread and inflate a custom layout whose text
 * is capped at 80% of the display width. On API 25 only, ToastCompt swaps the Toast's internal
 * handler by reflection for a CFToastHandler, which catches exceptions thrown while a message is
 * dispatched.
 */
package com.misalia.gamelibrary.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.misalia.LogMessageBuilder;
import com.misalia.LogTagBuilder;
import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.GameInfo;
import com.misalia.gamelibrary.R;

import java.lang.reflect.Field;

public class CFToast {

    public static final String TAG = LogTagBuilder.build("CFGame_", "CFToast");

    /**
     * 用handler来处理
     */
    public static void setupHandler(Toast toast) {
        // 把toast 的mTN 中的mHandler换成我们自己的handler
        Field TNField = null;
        try {
            // These are private framework fields reached by reflection. If either field is
            // missing, the exception is logged and the toast keeps its own handler.
            TNField = Toast.class.getDeclaredField("mTN");
            TNField.setAccessible(true);
            Object TNObject = TNField.get(toast);
            Field handlerField = TNObject.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Object handlerObject = handlerField.get(TNObject);
            // The wrapper keeps the original handler so that handleMessage can still forward to
            // it.
            CFToastHandler handler = new CFToastHandler((Handler) handlerObject);
            handlerField.set(TNObject, handler);
        } catch (Exception e) {
            CFL.error(TAG, LogMessageBuilder.begin("the toast exception is:").append(e.getMessage()).toString());
        }
    }


    public static boolean isSdk25() {
        // This is exact equality, so API level 25 alone takes the handler swap.
        return Build.VERSION.SDK_INT == 25;
    }

    /**
     * 保留
     */
    public static void show(final String message) {
        showTeShort(message);
    }


    public static void showLong(final String message) {
        String gLogTag = GameInfo.logTag;
        Context context = CFGameSDK.gApplication;
        if (context == null) {
            Log.e(TAG, "application is null!");
            return;
        }
        // Unlike showTeShort, this does not switch to the main thread before showing.
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 在主线程显示短时提示
     **/
    public static void showTeShort(final String content) {
        String gLogTag = GameInfo.logTag;
        Context context = CFGameSDK.gApplication;
        if (context == null) {
            Log.e(TAG, "application is null!");
            return;
        }
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Context appContext = context.getApplicationContext();
        // From a thread other than the main one, the display is posted to the main looper; on the
        // main thread it happens directly.
        if (myLooper != mainLooper) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showTePrompt(appContext, content);
                }
            });
        } else {
            showTePrompt(appContext, content);
        }
    }


    public static void showTePrompt(Context context, String info) {
        // A null or empty message, or a null context, shows nothing.
        if (!TextUtils.isEmpty(info) && context != null) {
            View view = LayoutInflater.from(context.getApplicationContext())
                    .inflate(R.layout.cf_view_common_toast, null);
            TextView textView = view.findViewById(R.id.tvCFToast);
            // For example, a display 1080 pixels wide gives the text a maximum width of 864.
            textView.setMaxWidth((int) (CFDensityUtil.getDisplayWidth(context) * 0.8));
            textView.setText(info);
            ToastCompt toast = new ToastCompt(context.getApplicationContext());
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        }
    }

    /**
     * 在 SDK 25 上替换 Toast 内部的 Handler，吞掉显示时抛出的异常
     */
    public static class ToastCompt extends Toast {
        public ToastCompt(Context aContext) {
            super(aContext);
        }

        @Override
        public void show() {
            // The try also covers super.show, so an exception thrown by the toast itself is
            // printed instead of propagated.
            try {
                if (isSdk25()) {
                    CFToast.setupHandler(this);
                }
                super.show();
            } catch (Exception aE) {
                aE.printStackTrace();
            }
        }
    }

    public static class CFToastHandler extends Handler {
        public Handler mOriginalHandler;

        public CFToastHandler(Handler demoActivity) {
            mOriginalHandler = demoActivity;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Exceptions raised while the message is handled, including from the original
                // handler, are printed instead of thrown on the main thread.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Forwarding to the original handler keeps the toast's normal show and hide handling.
            mOriginalHandler.handleMessage(msg);
        }
    }

    public static void showDebugToast(final String message) {
    }
}
