/*
 * Shares one image to WeChat. The bitmap is read from a file path when localImg is set, or
 * downloaded through Glide otherwise, and is sent with a 150×150 scaled copy as the thumbnail. The
 * execute argument picks the timeline (true) or a chat, and a failed send is logged on the main
 * thread.
 */
package os.imlive.main.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.LogUtil;

/**
 * 微信分享图片：本地图片直接读文件，网络图片先下载；execute(true) 分享到朋友圈，execute(false) 分享给好友
 */
public class WechatShareTaskImage extends AsyncTask<Boolean, Void, Boolean> {

    public final String image;
    public final boolean localImg;

    public WechatShareTaskImage(String image, boolean localImg) {
        this.image = image;
        this.localImg = localImg;
    }

    @Override
    protected Boolean doInBackground(Boolean... params) {
        boolean timeline = params != null && params.length > 0 && Boolean.TRUE.equals(params[0]);
        Context context = Utils.getApp();
        Bitmap bitmap = loadImage(context);
        // No image, an unreadable file or a failed download all end here with false, so nothing is
        // sent and onPostExecute logs it.
        if (bitmap == null) return false;
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is scaled to a square, so a 300×150 image is squeezed to 150×150 without
        // keeping its ratio.
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, ShareTask.THUMB_SIZE, ShareTask.THUMB_SIZE, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        return api.sendReq(req);
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        if (!Boolean.TRUE.equals(sent)) {
            LogUtil.logErrorWithTag("WechatShareTaskImage", "share not sent: " + image);
        }
    }

    private Bitmap loadImage(Context context) {
        if (TextUtils.isEmpty(image)) return null;
        try {
            // decodeFile returns null rather than throwing for a missing or undecodable file,
            // which leads to the false result above.
            if (localImg) return BitmapFactory.decodeFile(image);
            // submit() with no size asks Glide for the image at its own size; get() blocks this
            // worker thread until it arrives or fails.
            return Glide.with(context).asBitmap().load(image).submit().get();
        } catch (Exception e) {
            LogUtil.logErrorWithTag("WechatShareTaskImage", "image failed: " + e);
            return null;
        }
    }
}
