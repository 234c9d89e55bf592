/*
 * Records the outcome of creating a charge order with MobAgent. The response code chooses between
 * success, timeout and failure events, and the pay type chooses among the Alipay, UnionPay and
 * WeChat variants of that event. At most one event is sent, and none when the pay type is not one
 * of the three H5 names.
 */
package os.imlive.main.kt;

import android.content.Context;

import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.util.MobAgent;

import kotlin.jvm.internal.Intrinsics;

public final class MobTrackExtKt {

    /**
     * S_OK maps to success and F_TIME_OUT to timeout; any other code, null included, counts as
     * failure. context is passed to MobAgent unchecked, while a null payType throws.
     */
    public static final void chargeResultTrack(Context context, ResponseCode code, String payType) {
        Intrinsics.checkNotNullParameter(payType, "payType");
        if (code == ResponseCode.S_OK) {
            // Each case matches payType.hashCode() first and then confirms with equals, so only
            // the exact names ALIPAYH5, UNIONPAYH5 and WEIXINH5 record an event; "alipayh5"
            // records nothing.
            switch (payType.hashCode()) {
                case -1784808265:
                    if (payType.equals("ALIPAYH5")) {
                        MobAgent.pushCreateOrderAlipaySuccess(context);
                        return;
                    }
                    return;
                case -987844058:
                    if (payType.equals("UNIONPAYH5")) {
                        MobAgent.pushCreateOrderUnionPaySuccess(context);
                        return;
                    }
                    return;
                case 287338191:
                    if (payType.equals("WEIXINH5")) {
                        MobAgent.pushCreateOrderWechatSuccess(context);
                        return;
                    }
                    return;
                default:
                    return;
            }
        } else if (code == ResponseCode.F_TIME_OUT) {
            // Same name matching as above, sending the timeout events.
            switch (payType.hashCode()) {
                case -1784808265:
                    if (payType.equals("ALIPAYH5")) {
                        MobAgent.pushCreateOrderAlipayTimeout(context);
                        return;
                    }
                    return;
                case -987844058:
                    if (payType.equals("UNIONPAYH5")) {
                        MobAgent.pushCreateOrderUnionPayTimeout(context);
                        return;
                    }
                    return;
                case 287338191:
                    if (payType.equals("WEIXINH5")) {
                        MobAgent.pushCreateOrderWechatTimeout(context);
                        return;
                    }
                    return;
                default:
                    return;
            }
        } else {
            // Same name matching, sending the failure events.
            switch (payType.hashCode()) {
                case -1784808265:
                    if (payType.equals("ALIPAYH5")) {
                        MobAgent.pushCreateOrderAlipayFail(context);
                        return;
                    }
                    return;
                case -987844058:
                    if (payType.equals("UNIONPAYH5")) {
                        MobAgent.pushCreateOrderUnionPayFail(context);
                        return;
                    }
                    return;
                case 287338191:
                    if (payType.equals("WEIXINH5")) {
                        MobAgent.pushCreateOrderWechatFail(context);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

}
