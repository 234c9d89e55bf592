/*
 * Sets up the app process before the real application class exists. attachBaseContext installs
 * multidex and then runs initSophix, which reads the version name and configures the Sophix
 * hot-fix manager with the app key, app secret and RSA secret from the static getters. Debug mode
 * is enabled only for debuggable builds, and a callback logs a Chinese description of each
 * patch-load status code. The nested stub names the application class that Sophix runs as the real
 * app.
 */
package os.imlive.main;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

public class SophixStubApplication extends SophixApplication {

    public final String TAG = "SophixStubApplication";

    private void initSophix() {
        // Stays "0.0.0" when the package lookup throws, because the empty catch leaves it
        // unchanged.
        String version = "0.0.0";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        // initialize() comes last in the chain, so every setting above is applied before the
        // manager starts.
        SophixManager.getInstance().setContext(this)
                .setAppVersion(version)
                .setSecretMetaData(getEmasAppKey(), getEmasAppSecret(), getSophixRsaSecret())
                .setEnableDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .setEnableFullLog()
                .setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> {
                    // 补丁加载回调通知
                    Log.i(TAG, getErrorText(code));
                }).initialize();
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context must be attached first, because MultiDex and getPackageManager in
        // initSophix both need it.
        super.attachBaseContext(base);
        // Runs before initSophix so that classes in secondary dex files can be loaded.
        MultiDex.install(this);
        initSophix();
    }

    public static final String Test_EmasAppKey = "YOUR_TEST_EMAS_APP_KEY";
    public static final String EmasAppKey = "YOUR_EMAS_APP_KEY";
    /**
     * Returns the production key; the Test_ constants are not used by these getters.
     */
    public static String getEmasAppKey() {
        return EmasAppKey;
    }

    public static final String EmasAppSecret = "YOUR_EMAS_APP_SECRET";
    public static final String Test_EmasAppSecret = "YOUR_TEST_EMAS_APP_SECRET";
    
    public static String getEmasAppSecret() {
        return EmasAppSecret;
    }

    public static final String EmasSophixRsaSecret = "YOUR_EMAS_SOPHIX_RSA_SECRET";
    public static final String Test_EmasSophixRsaSecret = "YOUR_TEST_EMAS_SOPHIX_RSA_SECRET";

    public static String getSophixRsaSecret() {
        return EmasSophixRsaSecret;
    }
    
    public static final String EmasTLogRsaSecret = "YOUR_EMAS_TLOG_RSA_SECRET";
    public static final String Test_EmasTLogRsaSecret = "YOUR_TEST_EMAS_TLOG_RSA_SECRET";
    
    /**
     * Follows the same pattern, returning the production TLog RSA secret.
     */
    public static String getTLogRsaSecret() { return EmasTLogRsaSecret; }
    
    /**
     * The callback passes its status code here as mode. The outer switch covers 0–11 and 100, and
     * its default falls to an inner switch for 13–21. Any other value, such as 12, reaches the
     * inner default and returns "未知错误".
     */
    public String getErrorText(int mode) {
        switch (mode) {
            case 0:
                return "开始请求补丁包";
            case 1:
                return "加载新补丁成功";
            case 2:
                return "没有初始化热修复 sdk 或初始化失败";
            case 3:
                return "只允许在主进程中查询补丁";
            case 4:
                return "当前设备不支持热修复功能";
            case 5:
                return "拉取补丁信息详情失败";
            case 6:
                return "没有补丁更新包";
            case 7:
                return "已经是最新版本";
            case 8:
                return "下载地址错误";
            case 9:
                return "补丁合成中...";
            case 10:
                return "补丁文件已损坏";
            case 11:
                return "解压补丁文件错误";
            case 100:
                return "预加载补丁成功...";
            default:
                switch (mode) {
                    case 13:
                        return "加载补丁失败";
                    case 14:
                        return "没有找到要加载的补丁文件";
                    case 15:
                        return "appid未配置";
                    case 16:
                        return "token无效";
                    case 17:
                        return "请求不可用";
                    case 18:
                        return "网络错误类型错误";
                    case 19:
                        return "两个连续的请求不应短于 3s";
                    case 20:
                        return "补丁无效，因为补丁不存在或者是 dir 或者不是 jar 压缩文件";
                    case 21:
                        return "可调试是错误的！出于安全原因禁止加载本地补丁！";
                    default:
                        return "未知错误";
                }
        }
    }

    @Keep
    @SophixEntry(FloatingApplication.class)
    public static class RealApplicationStub {

    }
}
