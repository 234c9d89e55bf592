/*
 * Builds the request for an upload token from a file name, a path and a file type. The type is
 * sent as the name of a FileUploadType constant.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FileUploadTokenParam {

    @SerializedName("filename")
    public String mFileName;

    @SerializedName("path")
    public String mPath;

    /**
     * IMG || VIDEO || AUDIO
     */
    @SerializedName("fileType")
    public String fileType;

    /**
     * The two-argument form always sends fileType "IMG".
     */
    public FileUploadTokenParam(String fileName, String path) {
        this.fileType = FileUploadType.IMG.name();
        mFileName = fileName;
        mPath = path;
    }

    public FileUploadTokenParam(String fileName, String path, FileUploadType fileType){
        mFileName = fileName;
        mPath = path;
        // A null type falls back to IMG, so passing null sends "IMG", while FileUploadType.VIDEO
        // sends "VIDEO".
        this.fileType = fileType == null ? FileUploadType.IMG.name() : fileType.name();
    }
}
