/*
 * Declares the endpoints for fetching an upload token and asking the server to review an uploaded
 * resource, both returning LiveData.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.AuditResourceParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.FileUploadTokenParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.FileUploadToken;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FileUploadService {

    //获取上传凭证
    @POST("/file/get/token/v2")
    LiveData<BaseResponse<FileUploadToken>> fetchUploadToken(@Body BaseParam<FileUploadTokenParam> baseParam);

    /**
     * Returns a raw BaseResponse with no type argument, so callers can read only the shared status
     * fields and never a typed result.
     */
    @POST("/review/resource")
    LiveData<BaseResponse> auditResource(@Body BaseParam<AuditResourceParam> baseParam);
}
