/*
 * Bundles a text, an image list and a contact string under the keys text, imageList and contact.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FeedbackParam {

    @SerializedName("text")
    public String mText;

    @SerializedName("imageList")
    public String mImageList;

    @SerializedName("contact")
    public String contact;

    /**
     * images is a single String, not a list, so imageList holds whatever one string the caller
     * passes.
     */
    public FeedbackParam(String text, String images, String contact) {
        mText = text;
        mImageList = images;
        this.contact = contact;
    }
}
