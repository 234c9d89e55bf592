// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): payment. The stand-in takes no money: every order comes
// back unpaid, as when the user cancels in Alipay (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String USER_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** Blocks in the SDK until the Alipay flow ends; the stand-in ends it at once, unpaid. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", USER_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
