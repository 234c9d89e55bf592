/*
 * Holds the data of a car message as Gson maps it. That covers a WebP URL with its width, height
 * and millisecond value, text and the user, styling strings, car info, a guardEffect flag, and an
 * entry slide URL and text.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveCar {

    /**
     * Several fields differ from their JSON keys: width, height and webpMillis fill mWebpWidth,
     * mWebpHeight and mWebpMillisecond, and webpUrl, text and user fill mWebpUrl, mText and mUser.
     */
    @SerializedName("width")
    public int mWebpWidth;

    @SerializedName("height")
    public int mWebpHeight;

    /**
     * Stored as the int read from webpMillis, with no unit conversion in this class.
     */
    @SerializedName("webpMillis")
    public int mWebpMillisecond;

    @SerializedName("webpUrl")
    public String mWebpUrl;

    @SerializedName("text")
    public String mText;

    @SerializedName("user")
    public LiveUser mUser;

    /**
     * background has a getter but no setter, so apart from Gson it changes only through direct
     * access to the public field.
     */
    @SerializedName("background")
    public String background;

    @SerializedName("headText")
    public String headText;

    /**
     * fontColor is kept as the raw string; its format is neither parsed nor checked here.
     */
    @SerializedName("fontColor")
    public String fontColor;

    @SerializedName("carInfo")
    public String carInfo;

    /**
     * A missing guardEffect key leaves false, the boolean default.
     */
    @SerializedName("guardEffect")
    public boolean guardEffect;

    @SerializedName("entrySlideUrl")
    public String entrySlideUrl;

    @SerializedName("entrySlideText")
    public String entrySlideText;

    public String getBackground() {
        return background;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public String getEntrySlideText() {
        return entrySlideText;
    }

    public String getEntrySlideUrl() {
        return entrySlideUrl;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getHeadText() {
        return headText;
    }

    public String getText() {
        return mText;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public int getWebpHeight() {
        return mWebpHeight;
    }

    public int getWebpMillisecond() {
        return mWebpMillisecond;
    }

    public String getWebpUrl() {
        return mWebpUrl;
    }

    /**
     * The boolean getter uses the is prefix, so callers use isGuardEffect rather than
     * getGuardEffect.
     */
    public boolean isGuardEffect() {
        return guardEffect;
    }

    public int getWebpWidth() {
        return mWebpWidth;
    }

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }

    public void setEntrySlideText(String entrySlideText) {
        this.entrySlideText = entrySlideText;
    }

    public void setEntrySlideUrl(String entrySlideUrl) {
        this.entrySlideUrl = entrySlideUrl;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setGuardEffect(boolean guardEffect) {
        this.guardEffect = guardEffect;
    }

    public void setHeadText(String headText) {
        this.headText = headText;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setUser(LiveUser user) {
        mUser = user;
    }

    public void setWebpHeight(int webpHeight) {
        mWebpHeight = webpHeight;
    }

    public void setWebpMillisecond(int webpMillisecond) {
        mWebpMillisecond = webpMillisecond;
    }

    public void setWebpUrl(String webpUrl) {
        mWebpUrl = webpUrl;
    }

    public void setWebpWidth(int webpWidth) {
        mWebpWidth = webpWidth;
    }
}
