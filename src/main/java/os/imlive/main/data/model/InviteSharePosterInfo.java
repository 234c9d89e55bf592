/*
 * Describes one invite poster parsed from JSON: a poster image under "img" and an invite QR code
 * value under "qrCode", both null when missing.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class InviteSharePosterInfo {

    @SerializedName("img")
    public String shareImg;//分享图片

    @SerializedName("qrCode")
    public String qrCode;//邀请二维码

    public String getQrCode() {
        return qrCode;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }
}
