/*
 * Holds three strings read from the JSON keys uploadUrl, downloadUrl and contentType into fields
 * prefixed with m. The getters and setters drop that prefix, so getUploadUrl returns mUploadUrl
 * and setContentType writes mContentType.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class FileUploadToken {
    @SerializedName("uploadUrl")
    public String mUploadUrl;

    @SerializedName("downloadUrl")
    public String mDownloadUrl;

    @SerializedName("contentType")
    public String mContentType;

    public String getContentType() {
        return mContentType;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getUploadUrl() {
        return mUploadUrl;
    }

    public void setContentType(String mContentType) {
        this.mContentType = mContentType;
    }

    public void setDownloadUrl(String mDownloadUrl) {
        this.mDownloadUrl = mDownloadUrl;
    }

    public void setUploadUrl(String mUploadUrl) {
        this.mUploadUrl = mUploadUrl;
    }
}
