/*
 * Holds the app-wide skin configuration in static fields, alongside a lazily created SkinUtils
 * singleton. init reads the configuration through parseSkinConfig on the SwitchConfig instance and
 * stores it in skinConfig. getSkinConfig and the Companion accessors then read and replace that
 * stored value. isOverdue checks whether the current time falls inside a fixed window.
 */
package os.imlive.main.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import os.imlive.main.data.model.SignSkin;
import os.imlive.main.data.model.SwitchConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.util.DateUtils;
import app.util.LogUtil;

public final class SkinUtils {
    public static SkinUtils instance;
    /**
     * Shared mutable state that init or setSkinConfig sets; it stays null until one of them runs.
     */
    public static SignSkin skinConfig;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker p0) {
            this();
        }

        /**
         * Creates the instance on the first call and returns the same one afterwards.
         */
        public final SkinUtils getInstance() {
            if (SkinUtils.instance == null) {
                SkinUtils.instance = new SkinUtils();
            }
            return SkinUtils.instance;
        }

        public final SignSkin getSkinConfig() {
            return SkinUtils.skinConfig;
        }

        public final void setSkinConfig(SignSkin skinConfig) {
            SkinUtils.skinConfig = skinConfig;
        }
    }

    public final void init() {
        skinConfig = SwitchConfig.Companion.get().parseSkinConfig();
    }

    /**
     * Both bounds are parsed in GMT+8 with the pattern yyyy-MM-dd HH:mm:ss, and the numeric day
     * field also accepts a one-digit day. A ParseException leaves the result false.
     */
    private final boolean isOverdue() {
        boolean isOverdue = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date nowDate = new Date(System.currentTimeMillis());
        try {
            Date before = sdf.parse("2022-12-21 00:00:00");
            Date after = sdf.parse("2022-12-1 00:00:00");
            long nowTime = nowDate.getTime();
            long beforeTime = before.getTime();
            long afterTime = after.getTime();
            LogUtil.logInfoTagged("SkinUtils",
                    "before " + beforeTime + " + after " + afterTime + " + now " + nowTime);
            // Shifting the start by one millisecond excludes the exact start instant, so the
            // result is true only when after+1 <= now < before.
            afterTime += 1;
            if (afterTime <= nowTime && nowTime < beforeTime) {
                isOverdue = true;
            }
            LogUtil.logInfoTagged("SkinUtils",
                    isOverdue + " + nowDate: " + DateUtils.formatMinSec(nowTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isOverdue;
    }

    /** The Kotlin callers' form SkinUtils.getSkinConfig(). */
    public static SignSkin getSkinConfig() {
        return skinConfig;
    }
}
