/*
 * Maps a skin id to one of four launcher entries and, after the user confirms a restart dialog,
 * switches which entry the package manager keeps enabled. skinUsing checks the id against
 * iconKeys, picks the class name and hands it to launcherUsing. Ids that are null, empty or not
 * listed only post a SKIN_USING event on the default EventBus. The dialog's cancel button posts
 * that same event, while its confirm button calls switchLauncherAlias. All logic sits on the
 * static Companion instance, and the outer class keeps only constants.
 */
package os.imlive.main.ui.act.skin;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.SkinUsingEvent;
import os.imlive.main.ui.widget.dialog.CommDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

import org.greenrobot.eventbus.EventBus;

public final class SkinUsingUtil {

    /**
     * Single shared instance through which callers reach skinUsing and launcherUsing; the marker
     * argument only routes to the no-argument constructor.
     */
    public static final Companion Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    public static final String APP = "os.imlive.main.ui.SplashActivity";
    public static final String APP_10011 = "os.imlive.main.ui.act.skin.Launcher10011";
    public static final String APP_10012 = "os.imlive.main.ui.act.skin.Launcher10012";
    public static final String APP_10013 = "os.imlive.main.ui.act.skin.Launcher10013";
    /**
     * Ids accepted by skinUsing; "101" is listed but has no case in the switch, so it selects APP.
     */
    public static final String[] iconKeys = {"101", "10011", "10012", "10013"};

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final void skinUsing(Context context, String skinId) {
            Intrinsics.checkNotNullParameter(context, "context");
            boolean checked = true;
            // A null or empty id skips the icon change and only posts the SKIN_USING event.
            if (skinId == null || skinId.length() == 0) {
                checked = false;
            }
            if (!checked) {
                EventBus.getDefault().post(new CommonEvent<>(EventType.SKIN_USING, new SkinUsingEvent()));
            } else if (ArraysKt.contains(SkinUsingUtil.iconKeys, skinId)) {
                // Default when no case matches; for example "101" passes the iconKeys check,
                // matches no case and keeps this name, which equals APP.
                String activityAlias = "os.imlive.main.ui.SplashActivity";
                if (skinId != null) {
                    // Each case compares the hash first and confirms with equals, so a hash match
                    // without equal text breaks out and keeps the default.
                    switch (skinId.hashCode()) {
                        case 46730193:
                            if (skinId.equals("10011")) {
                                activityAlias = SkinUsingUtil.APP_10011;
                                break;
                            }
                            break;
                        case 46730194:
                            if (skinId.equals("10012")) {
                                activityAlias = SkinUsingUtil.APP_10012;
                                break;
                            }
                            break;
                        case 46730195:
                            if (skinId.equals("10013")) {
                                activityAlias = SkinUsingUtil.APP_10013;
                                break;
                            }
                            break;
                    }
                }
                // For example "10012" arrives here as APP_10012, while an id such as "999" never
                // gets here and takes the else branch.
                launcherUsing(context, activityAlias);
            } else {
                EventBus.getDefault().post(new CommonEvent<>(EventType.SKIN_USING, new SkinUsingEvent()));
            }
        }

        public final void launcherUsing(final Context context, final String activityAlias) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(activityAlias, "activityAlias");
            // The dialog is built as not cancellable; cancel posts the SKIN_USING event, and
            // confirm switches the alias without posting it.
            new CommDialog.Builder(context).setTitle("重启APP替换图标").setContent("应手机系统要求，您需要重新启动APP才能成功替换哦~").setCancellable(false).setCancelBtnText("取消").setCancelClickListener(view -> postSkinUsingEvent(view)).setConfirmBtnText("重启APP").setConfirmClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SkinUsingUtil.Companion.switchLauncherAlias(context, activityAlias, view);
                }
            }).build();
        }

        public static final void postSkinUsingEvent(View v) {
            EventBus.getDefault().post(new CommonEvent<>(EventType.SKIN_USING, new SkinUsingEvent()));
        }

        // Disables every launcher alias, then enables only the chosen one
        public static final void switchLauncherAlias(Context context, String activityAlias, View v) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(activityAlias, "activityAlias");
            PackageManager pm = context.getPackageManager();
            // The target is disabled along with the rest and enabled again by the final call, so
            // that call must stay last; DONT_KILL_APP asks the system not to kill the running
            // process on each change.
            pm.setComponentEnabledSetting(new ComponentName(context, SkinUsingUtil.APP), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(new ComponentName(context, SkinUsingUtil.APP_10011), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(new ComponentName(context, SkinUsingUtil.APP_10012), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(new ComponentName(context, SkinUsingUtil.APP_10013), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(new ComponentName(context, activityAlias), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
