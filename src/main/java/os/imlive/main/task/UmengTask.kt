/*
 * Sets up Umeng push: launch grants the privacy policy result, initializes UMConfigure with the
 * Walle channel, then configures the PushAgent before registering it. Custom and notification
 * messages are tracked with UTrack and shown through NotifierUm. getNotification also builds its
 * system notification through NotifierUm. Custom click actions go to PushActivity on the UI
 * thread. Foreground notification display is turned on and switched off again after a minute. A
 * successful registration calls the application's addAlias.
 */
package os.imlive.main.task

import android.app.Notification
import android.content.Context

import com.blankj.utilcode.util.ThreadUtils
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

import os.imlive.main.FloatingApplication
import os.imlive.main.config.AppConfig
import os.imlive.main.data.im.NotifierUm
import os.imlive.main.ui.PushActivity
import os.imlive.main.util.WalleUtil

import app.util.LogUtil

/**
 * 友盟推送初始化
 */
fun launch(mContext: Context){
    UMConfigure.submitPolicyGrantResult(mContext, true)//集成组件化基础库后 增加该行代码 这种情况下在init初始化前，必须先调用这个方法并传入true才能使用网络等功能。
    UMConfigure.setLogEnabled(false)//设置日志模式
    UMConfigure.init(
        FloatingApplication.getInstance(),
        AppConfig.UM_APP_KEY,//appkey
        WalleUtil.getDefault(defaultChannel = AppConfig.UMENG_CHANNEL),
        UMConfigure.DEVICE_TYPE_PHONE,//设备类型（默认为手机），支持手机和平板两种。
        AppConfig.UM_MESSAGE_SECRET//Push推送业务的secret
    )
    // The setters below act on this agent obtained from mContext; the delayed callback further
    // down fetches its agent from the application instance instead.
    val mPushAgent: PushAgent = PushAgent.getInstance(mContext)
    //关闭app列表收集，默认打开
    mPushAgent.setPackageListenerEnable(false)
    //设置通知声音模式
    mPushAgent.setNotificationPlaySound(1)
    //通知消息处理回调
    mPushAgent.setMessageHandler(object : UmengMessageHandler() {
        // A custom message is logged, passed to the default handler, tracked as clicked, then
        // shown through NotifierUm; the image overload is used only when img is neither null nor
        // empty.
        override fun dealWithCustomMessage(context: Context, msg: UMessage) {
            LogUtil.logErrorWithTag("UMengPush", "dealWithCustomMessage:" + getMsgLog(msg))
            super.dealWithCustomMessage(context, msg)
            UTrack.getInstance(mContext).trackMsgClick(msg)
            // Any exception from NotifierUm is printed and swallowed, so it does not propagate out
            // of the push callback.
            try {
                if (msg.img.isNullOrEmpty()) {
                    NotifierUm.notify(msg.custom, msg.title, msg.text)
                } else {
                    NotifierUm.notify(msg.custom, msg.title, msg.text, msg.img)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun dealWithNotificationMessage(context: Context, msg: UMessage) {
            //调用super，会展示通知，不调用super，则不展示通知。
            UTrack.getInstance(mContext).trackMsgClick(msg)
            try {
                LogUtil.logErrorWithTag("NotifierUm", "dealWithNotificationMessage:" + getMsgLog(msg))
                // Unlike the custom-message path, only null is tested here, so an empty img string
                // still takes the image overload.
                if (msg.img != null) {
                    NotifierUm.notify(msg.custom, msg.title, msg.text, msg.img)
                } else {
                    NotifierUm.notify(msg.custom, msg.title, msg.text)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Chooses the NotifierUm builder with the same null test on img as
        // dealWithNotificationMessage.
        override fun getNotification(context: Context, msg: UMessage): Notification {
            LogUtil.logInfoTagged("NotifierUm", "getNotification:" + getMsgLog(msg) + " in thread " + Thread.currentThread().name)
            return if (msg.img != null) {
                //有图的
                NotifierUm.getNotification(msg.custom, msg.title, msg.text, msg.img)
            } else {
                //没有图的
                NotifierUm.getNotification(msg.custom, msg.title, msg.text)
            }
        }

        // Formats eight UMessage fields into one string for the log lines in this handler.
        private fun getMsgLog(message: UMessage): String {
            return String.format(
                "activity = %s, custom = %s, after_open= %s, alias= %s, " +
                        "text= %s, title= %s, url= %s, img=%s",
                message.activity,
                message.custom,
                message.after_open,
                message.alias,
                message.text,
                message.title,
                message.url,
                message.img
            )
        }
    })
    // 通知点击处理
    mPushAgent.setNotificationClickHandler(object : UmengNotificationClickHandler() {
        // PushActivity.onMessage is always posted to the UI thread via ThreadUtils.runOnUiThread.
        override fun dealWithCustomAction(context: Context, uMessage: UMessage) {
            LogUtil.logInfoWithTag("UMengPush", "uMessage:${uMessage.custom}")
            ThreadUtils.runOnUiThread { PushActivity.onMessage(context, uMessage) }
        }
    })
    //app在前台展示的通知栏 默认true
    mPushAgent.isNotificationOnForeground = true
    // 60秒后关闭前台通知展示
    ThreadUtils.runOnUiThreadDelayed({
        // Runs on the UI thread 60,000 ms (1000 * 60) after setup; it uses a fresh PushAgent
        // lookup rather than the captured mPushAgent.
        PushAgent.getInstance(FloatingApplication.getInstance())
            .setNotificationOnForeground(false)
    }, 1000 * 60)
    // Registration finishes asynchronously; only onSuccess calls addAlias, while a failure is only
    // logged.
    mPushAgent.register(object : IUmengRegisterCallback {
        override fun onSuccess(s: String) {
            LogUtil.logInfoWithTag("UMengPush", "注册成功：deviceToken：-------->  $s")
            FloatingApplication.getInstance().addAlias()
        }

        override fun onFailure(s: String, s1: String) {
            LogUtil.logErrorWithTag("UMengPush", "注册失败：-------->  s:$s,s1:$s1")
        }
    })
    mPushAgent.pushCheck = false
}
