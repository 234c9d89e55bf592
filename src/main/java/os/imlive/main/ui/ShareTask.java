/*
 * Builds a WeChat share message on a worker thread, sends it, and logs on the main thread when
 * sending fails. The first execute argument picks the timeline (true) or a chat (false), and a
 * missing or null argument counts as false. With miniProject set and a chat as the target, the
 * message is a mini program card that opens pages/index/index with id. Otherwise it is a web page
 * with link, and any share image is fetched through Glide and center-cropped to 150×150 for the
 * thumbnail.
 */
package os.imlive.main.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.LogUtil;

/**
 * 微信分享链接：后台取分享图做缩略图后发给微信。execute(true) 分享到朋友圈，execute(false) 分享给好友；
 * 小程序分享只发给好友，卡片页面带上房间或主播的id
 */
public class ShareTask extends AsyncTask<Boolean, Void, Boolean> {

    /**
     * Thumbnail edge in pixels; WechatShareTaskImage uses it too.
     */
    public static final int THUMB_SIZE = 150;
    public static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    public final String title;
    public final String link;
    public final String content;
    public final String image;
    public final boolean miniProject;
    public final long id;

    public ShareTask(String title, String link, String content, String image, boolean miniProject, long id) {
        this.title = title;
        this.link = link;
        this.content = content;
        this.image = image;
        this.miniProject = miniProject;
        this.id = id;
    }

    @Override
    protected Boolean doInBackground(Boolean... params) {
        // Boolean.TRUE.equals treats a null argument as false, so execute() with no argument
        // shares to a chat.
        boolean timeline = params != null && params.length > 0 && Boolean.TRUE.equals(params[0]);
        Context context = Utils.getApp();
        WXMediaMessage message;
        // A mini program shared to the timeline takes the web page form below instead.
        if (miniProject && !timeline) {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = link;
            miniProgram.userName = MINI_PROGRAM_ID;
            // For example, id 42 gives the path pages/index/index?id=42.
            miniProgram.path = "pages/index/index?id=" + id;
            message = new WXMediaMessage(miniProgram);
        } else {
            message = new WXMediaMessage(new WXWebpageObject(link));
        }
        message.title = title;
        message.description = content;
        Bitmap thumb = loadThumb(context);
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp keeps the transaction string different from one share to the next.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        // The result of sendReq is passed on to onPostExecute.
        return api.sendReq(req);
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        if (!Boolean.TRUE.equals(sent)) {
            LogUtil.logErrorWithTag("ShareTask", "share not sent: " + link);
        }
    }

    private Bitmap loadThumb(Context context) {
        if (TextUtils.isEmpty(image)) return null;
        try {
            // get() blocks until Glide finishes, which works here because doInBackground runs on a
            // worker thread; any load error gives null, and the message then goes without a
            // thumbnail.
            return Glide.with(context).asBitmap().load(image).centerCrop().submit(THUMB_SIZE, THUMB_SIZE).get();
        } catch (Exception e) {
            LogUtil.logErrorWithTag("ShareTask", "thumb failed: " + e);
            return null;
        }
    }
}
