/*
 * Full-screen message page built on MsgFragmentBase. initViews adds a configurable background
 * image, a gradient title and a one-time animation on the selected-tab image. The background URL
 * comes from app config. It is applied during setup and again whenever EventBus delivers a
 * SKIN_MODULE_BG event on the main thread. The Companion factory stores only fromLive in the
 * arguments.
 */
package os.imlive.main.ui.msg.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.R;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.SkinModuleBgEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.AnimExtKt;
import os.imlive.main.kt.DrawableExtKt;
import os.imlive.main.kt.ResourceExtKt;

import app.util.GlideUtils;

public final class MsgFragmentFull extends MsgFragmentBase {
    /**
     * Assigned in initViews and used as the image target in updateModuleBg, which therefore relies
     * on initViews having run first.
     */
    public ImageView imvBg;

    public MsgFragmentFull() {
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_msg;
    }

    public static final Companion Companion = new Companion();

    @Override
    public void initViews(final View view) {
        super.initViews(view);

        imvBg = (ImageView) view.findViewById(R.id.imv_bg);
        // Calls the event handler directly with a locally built event, so the stored background
        // shows at once without waiting for a post.
        updateModuleBg(new CommonEvent<SkinModuleBgEvent>(EventType.SKIN_MODULE_BG, new SkinModuleBgEvent()));

        AppCompatTextView titleView = view.findViewById(R.id.actvTitle);
        if (titleView != null) {
            // Paints the title text with a top-to-bottom gradient between the two given colors.
            DrawableExtKt.topToBottomLG(titleView, "#FE76FF", "#FFFFFF");
        }

        SimpleDraweeView bgView = view.findViewById(R.id.sdvBgSelected);
        if (bgView != null) {
            Context context = getContext();
            // Without a context the URI stays null, and the animation helper is called with null.
            final Uri selectedUri = context != null ? ResourceExtKt.getResourceToUri2(context, R.mipmap.ic_selected_main_tab_top) : null;
            AnimExtKt.startAnimOnceUri(bgView, selectedUri);
        }
    }

    /**
     * 皮肤模块背景变更时，按配置更新消息页背景
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public final void updateModuleBg(final CommonEvent<SkinModuleBgEvent> skinModuleBgEvent) {
        // Events of any other type reaching this subscriber are ignored.
        if (EventType.SKIN_MODULE_BG == skinModuleBgEvent.getType()) {
            Activity activity = getActivity();
            // Skips the load while there is no activity or it is finishing, so no image request
            // starts for a closing screen.
            if (activity != null && !activity.isFinishing()) {
                String bgUrl = AppConfigSharedPreferences.getAppInfoString(activity, AppConfigSharedPreferences.SP_MESSAGE_BG, "");
                // The setting defaults to an empty string, so an unset or empty URL leaves the
                // current background as it is.
                if (!TextUtils.isEmpty(bgUrl)) {
                    GlideUtils.loadByExtensionWithPlaceholder(
                            (Context) activity,
                            bgUrl,
                            imvBg,
                            R.mipmap.ic_default_main_top);
                }
            }
        }

    }

    /**
     * Static holder for the factory; callers reach it as MsgFragmentFull.Companion.newInstance.
     */
    public static final class Companion {
        public Companion() {
        }

        public final MsgFragmentFull newInstance(final boolean fromLive) {
            Bundle args = new Bundle();
            args.putBoolean("fromLive", fromLive);
            MsgFragmentFull fragment = new MsgFragmentFull();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
