/*
 * Maps the device's Build.BRAND to a small integer code through the OSType table, returning -1 for
 * brands not listed. The PHONE_ constants repeat the enum's brand strings as plain lowercase
 * names. getType is an instance method, so Java callers reach it through the INSTANCE singleton.
 */
package os.imlive.main.util;

import android.os.Build;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class OSKotlinUtil {

    public static final OSKotlinUtil INSTANCE = new OSKotlinUtil();


    /**
     * Each constant pairs a lowercase brand with a code. HUAWEI and NOVA share code 1, so a caller
     * cannot tell them apart by code. The brands are all distinct, so at most one constant can
     * match.
     */
    public enum OSType {
        XIAOMI("xiaomi",0),
        HUAWEI("huawei",1),
        NOVA("nova",1),
        OPPO("oppo",2),
        VIVO("vivo", 3),
        MEIZU("meizu", 4),
        HONOR("honor",5),
        SONY("sony",6),
        SAMSUNG("samsung",7),
        LETV("letv",8),
        ONEPLUS("oneplus",9),
        SMARTISAN("smartisan",10),
        LENOVO("lenovo",11),
        LG("lg",12),
        HTC("htc",13)
        ;

        public final String brand;
        public final int type;

        OSType(String brand, int type) {
            this.brand = brand;
            this.type = type;
        }

        public final String getBrand() {
            return brand;
        }

        public final int getType() {
            return type;
        }
    }

    public static final String PHONE_HUAWEI  = "huawei";

    public static final String PHONE_XIAOMI  = "xiaomi";

    public static final String PHONE_OPPO    = "oppo";

    public static final String PHONE_VIVO    = "vivo";

    public static final String PHONE_MEIZU   = "meizu";

    public static final String PHONE_HONOR   = "honor";

    public static final String PHONE_SONY    = "sony";

    public static final String PHONE_SAMSUNG = "samsung";

    public static final String PHONE_LETV    = "letv";

    public static final String PHONE_ONEPLUS = "oneplus";

    public static final String PHONE_SMARTISAN    = "smartisan";

    public static final String PHONE_LENOVO    = "lenovo";

    public static final String PHONE_LG    = "lg";

    public static final String PHONE_HTC    = "htc";

    public static final String PHONE_NOVA    = "nova";

    public final int getType() {
        // Lowercasing with Locale.ROOT keeps matching independent of the device language. The
        // Intrinsics checks throw if BRAND or its lowercase form is null. The first match returns
        // at once.
        for (OSType type : OSType.values()){
            String brand = Build.BRAND;
            Intrinsics.checkNotNullExpressionValue(brand, "BRAND");
            String brandS = brand.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(brandS, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            if (Intrinsics.areEqual(brandS, type.getBrand())){
                return type.getType();
            }
        }
        return -1;
    }

}
