/*
 * Holds debounce checks built on shared static timestamps, a VIP-level-to-title lookup, checks for
 * whether certain messaging apps are installed, and integer and string constants. The debounce
 * methods differ in whether a rejected call moves its timestamp. isMultipleClicks(long),
 * isMultipleSpeak and isMultipleClicks() restart their window on every call. isDoubleClick and
 * isEnterRoomMultiClick record only accepted calls. Each check keeps its own timestamp field, so
 * they don't affect one another.
 */
package os.imlive.main.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.main.FloatingApplication;

import app.util.GlideUtils;
import app.util.LogUtil;

public class CommonUtils {

    /**
     * Every timestamp starts at 0, so the first call to each check is far outside its window and
     * is accepted.
     */
    public static long clickTime = 0;

    public static long speakTime = 0;

    public static long ageTime = 0;

    public static long doubleClickTime = 0;

    public static long enterRoomTime = 0;

    /**
     * Returns true when called within waitTime ms of the previous call. The timestamp updates
     * either way: with waitTime 300, taps every 200 ms keep returning true until a pause longer
     * than 300 ms.
     */
    public static boolean isMultipleClicks(long waitTime) {
        long curTime = System.currentTimeMillis();
        if (curTime - clickTime <= waitTime) {
            clickTime = curTime;
            return true;
        }
        clickTime = curTime;
        return false;
    }

    /**
     * Same rule as isMultipleClicks(long), with a fixed 1000 ms window on speakTime.
     */
    public static boolean isMultipleSpeak() {
        long curTime = System.currentTimeMillis();
        if (curTime - speakTime <= 1000) {
            speakTime = curTime;
            return true;
        }
        speakTime = curTime;
        return false;
    }

    /**
     * The no-argument overload uses ageTime and a fixed 300 ms window. It never reads or writes
     * clickTime, so it is independent of isMultipleClicks(long).
     */
    public static boolean isMultipleClicks() {
        long curTime = System.currentTimeMillis();
        if (curTime - ageTime <= 300) {
            ageTime = curTime;
            return true;
        }
        ageTime = curTime;
        return false;
    }

    public static boolean isDoubleClick() {
        long curTime = System.currentTimeMillis();
        // This local shadows the static clickTime. It holds the milliseconds since doubleClickTime
        // and leaves the static field untouched.
        long clickTime = curTime - doubleClickTime;
        // Rejected calls leave doubleClickTime as it is, so the window counts from the last
        // accepted call. If a call is accepted at 0, calls at 200 and 280 return true, and a call
        // at 301 returns false and becomes the new start.
        if (clickTime <= 300) {
            return true;
        } else {
            doubleClickTime = curTime;
        }
        return false;
    }

    /**
     * A 1500 ms window measured from the last accepted entry; repeated rejected calls do not
     * extend it.
     */
    public static boolean isEnterRoomMultiClick() {
        long curTime = System.currentTimeMillis();
        if (curTime - enterRoomTime <= 1500) {
            return true;
        }
        enterRoomTime = curTime;
        return false;
    }

    /**
     * 加载webp类型url 需要添加失败占位图
     */
    public static void setWebp(String url, SimpleDraweeView wappView) {
        // Loads through GlideUtils with the application instance as context, not the view's
        // context.
        GlideUtils.loadWithDefaultLiveBackground(FloatingApplication.getInstance(), url, wappView);
    }

    /**
     * 等级特权 称号
     */
    public static String getTitle(String level) {
        // Only the exact lowercase strings "vip1" through "vip7" map to a title. Null, empty or
        // any other level returns "".
        String str = "";
        if (!TextUtils.isEmpty(level)) {
            switch (level) {
                case "vip1":
                    str = "骑士";
                    break;
                case "vip2":
                    str = "子爵";
                    break;
                case "vip3":
                    str = "伯爵";
                    break;
                case "vip4":
                    str = "公爵";
                    break;
                case "vip5":
                    str = "国王";
                    break;
                case "vip6":
                    str = "至尊帝王";
                    break;
                case "vip7":
                    str = "天神";
                    break;
            }

        }
        return str;
    }


    /**
     * 判断是否安装QQ（或TIM）
     */
    public static boolean isQQClientAvailable(Context context) {
        // The first package is checked first, and the second only after a NameNotFoundException.
        // false is returned only when neither package is found.
        final PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo("com.tencent.mobileqq", 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtil.logInfoTagged("CommonUtils","isQQClientAvailable: QQ未安装");
            try {
                return packageManager.getPackageInfo("com.tencent.tim", 0) != null;
            } catch (PackageManager.NameNotFoundException e1) {
                e.printStackTrace();
                LogUtil.logInfoTagged("CommonUtils","isQQClientAvailable: TIM未安装");
                return false;
            }
        }
    }

    /**
     * 判断是否安装微信
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        try {
            return packageManager.getPackageInfo("com.tencent.mm", 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtil.logInfoTagged("CommonUtils","isWeixinAvilible: 微信未安装");
            return false;
        }
    }

    /**
     * These int codes must stay distinct. Their values don't follow declaration order:
     * BANNER_WEBVIEW is 4 and BANNER is 5.
     */
    public static final int TITLE = 1;
    public static final int CONTENT = 2;//文本
    public static final int BOTTOM = 3;

    public static final int BANNER = 5;//房间滚动图
    public static final int BANNER_WEBVIEW = 4;//房间webview
    public static final int PK = 6;
    public static final int RED_PACKET = 7; //红包

    public static final int FOLLOW_RECOM = 8;

    public static final int FOLLOW_EMPTY = 9;


    public static final int  ROOM = 10;
    public static final int  QUEUE_MIC_ROOM = 11;

    public static final int  ROOM_RECOMMEND = 12;

    public static final int  ROOM_RECOMMEND_BELOVED_BANNER = 13;

    public static final int  MIX_SCUFFLE = 14;

    public static final int  STAR = 15;

    public static final int ULIVE = 16;




    /*资源文件格式*/

    public static final String JPG = "jpg";
    public static final String PNG = "png";
    public static final String JPEG = "jpeg";
    public static final String BUNDLE = "bundle";
    public static final String SVGA = "svga";
    public static final String WEBP = "webp";
    public static final String MP4 = "mp4";
    public static final String VIDEO = "video";

}
