/*
 * Starts app payments through the Alipay and WeChat SDKs. aliPayData stores the activity and
 * listener in static fields, runs the blocking PayTask.payV2 call on a new thread, and posts the
 * result map to the static mHandler. The handler maps the status to a toast and a listener
 * callback on its own thread. weiChatPayData only builds and sends a WeChat PayReq and handles no
 * result. Because the state is static, starting a second Alipay payment replaces the first one's
 * listener.
 */
package os.imlive.main.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.model.PayResult;
import os.imlive.main.data.model.WeChatPayBean;

public class PayUtils {

    /**
     * 支付宝支付业务
     */
    public static final int SDK_PAY_FLAG = 1;


    /**
     * Set by aliPayData and cleared to null once the Alipay result has been handled.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity mActivity;

    /**
     * Stays set after the result is handled, until the next aliPayData call replaces it.
     */
    public static OnPaySuccessListener mOnPaySuccessListener;

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * first initialises PayUtils. That thread must have a looper, normally the main thread, and
     * callbacks run there.
     */
    @SuppressLint("HandlerLeak")
    public static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2; within this class aliPayData is the
                    // only sender of SDK_PAY_FLAG messages, which is what the unchecked cast
                    // relies on.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (mOnPaySuccessListener != null) {
                            mOnPaySuccessListener.onPaySuccess();
                        }
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if ("6001".equals(resultStatus)) {
                            // Status 6001 and every other non-9000 status both report onPayError;
                            // only the toast text differs.
                            FloatingApplication.getInstance().showToast("您取消了支付");
                            if (mOnPaySuccessListener != null) {
                                mOnPaySuccessListener.onPayError();
                            }
                        } else {
                            FloatingApplication.getInstance().showToast("支付失败");
                            if (mOnPaySuccessListener != null) {
                                mOnPaySuccessListener.onPayError();
                            }
                        }
                    }
                    mActivity = null;
                    break;
                }
            }
        }
    };

    /**
     * Copies the order fields from model into a PayReq, registers the app with iwxapi, then sends
     * the request; no success or failure comes back to this method.
     */
    public static void weiChatPayData(IWXAPI iwxapi, final WeChatPayBean model) {
        //初始化一个PayReq
        PayReq payReq = new PayReq();
        //填充各个参数
        payReq.appId = model.getAppid();
        payReq.partnerId = model.getPartnerid();
        payReq.prepayId = model.getPrepayid();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = model.getNoncestr();
        payReq.timeStamp = model.getTimestamp();
        payReq.sign = model.getSign();
        //将该app注册到微信
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        //发送调起微信的请求
        iwxapi.sendReq(payReq);
    }

    /**
     * Called from mHandler: onPaySuccess for status 9000, onPayError for every other status.
     */
    public interface OnPaySuccessListener {
        void onPaySuccess();

        void onPayError();
    }

    /**
     * Returns at once; payV2 blocks on the new thread, and its result reaches the listener later
     * through mHandler.
     */
    public static void aliPayData(Activity activity, final String message, final OnPaySuccessListener listener) {
        mActivity = activity;
        mOnPaySuccessListener = listener;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(message, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // A new thread for each payment keeps PayTask off the calling thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
