// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha) class Captcha. It shows no puzzle; validate
// answers as a user who solves it would: ready, then a validate token made from the captcha id, then the close
// after success, on the main thread. Without a captcha id it reports an error, as the SDK does.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Captcha {
    private static final Captcha INSTANCE = new Captcha();
    private static final int ERROR_PARAMS = 501;

    public enum CloseType {
        USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE, UNDEFINE_CLOSE
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;
    private int validations;

    private Captcha() {
    }

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) return;
        CaptchaListener listener = config.listener;
        if (config.captchaId == null || config.captchaId.isEmpty()) {
            main.post(() -> listener.onError(ERROR_PARAMS, "captchaId is empty"));
            return;
        }
        String validate = UUID.nameUUIDFromBytes((config.captchaId + "|" + (++validations))
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        main.post(() -> {
            if (configuration != config) return;
            listener.onReady();
            listener.onValidate("true", validate, "");
            listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
        });
    }

    public void destroy() {
        configuration = null;
    }
}
