/*
 * Lists the three upload kinds; FileUploadTokenParam sends the constant's name as fileType.
 */
package os.imlive.main.data.http.param;

/**
 * Describe: 文件上传类型
 */
public enum FileUploadType {
    IMG, AUDIO, VIDEO
}
