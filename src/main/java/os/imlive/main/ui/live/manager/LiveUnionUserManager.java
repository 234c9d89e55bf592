/*
 * Keeps one shared UserBase reference for the union linking flow. Callers reach the shared manager
 * through Companion.getInstance, which returns the single object built by HolderInstance. The
 * getUser/getLinkerUser pair and the setUser/setLinkerUser pair read and write the same field.
 * onDestroy drops the reference.
 */
package os.imlive.main.ui.live.manager;

import os.imlive.main.data.model.UserBase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LiveUnionUserManager {

    public static final Companion Companion = new Companion(null);

    public UserBase linkerUser;

    public LiveUnionUserManager() {

    }

    public LiveUnionUserManager(DefaultConstructorMarker marker) {
        this();
    }

    public final UserBase getUser() {
        return this.linkerUser;
    }

    /**
     * Unlike setLinkerUser, this throws on a null argument, so clearing the user has to go through
     * setLinkerUser(null) or onDestroy.
     */
    public final void setUser(UserBase userBean) {
        Intrinsics.checkNotNullParameter(userBean, "userBean");
        this.linkerUser = userBean;
    }

    public final UserBase getLinkerUser() {
        return linkerUser;
    }

    public final void setLinkerUser(UserBase linkerUser) {
        this.linkerUser = linkerUser;
    }

    public final void onDestroy() {
        this.linkerUser = null;
    }

    public static final class HolderInstance {
        public static final HolderInstance INSTANCE = new HolderInstance();
        /**
         * Built when HolderInstance is first initialized and then shared by every getInstance
         * caller. The public constructors can still create separate, unshared managers.
         */
        public static final LiveUnionUserManager instance = new LiveUnionUserManager();

        private HolderInstance() {
        }

        public final LiveUnionUserManager getInstance() {
            return instance;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static LiveUnionUserManager getInstance() {
            return HolderInstance.INSTANCE.getInstance();
        }

    }
}
