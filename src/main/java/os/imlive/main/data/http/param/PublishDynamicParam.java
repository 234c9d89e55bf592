/*
 * Request body for posting content with one image URL string; both values are stored as given,
 * null included.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PublishDynamicParam {
    @SerializedName("content")
    public String content;
    @SerializedName("imgUrl")
    public String imgUrl;

    public PublishDynamicParam(String content, String imgUrl) {
        this.content = content;
        this.imgUrl = imgUrl;
    }

}
