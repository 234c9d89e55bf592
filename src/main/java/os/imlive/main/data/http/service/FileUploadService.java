package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.AuditResourceParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.FileUploadTokenParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.FileUploadToken;

import z.a0.a;
import z.a0.m_2;

/**
 * Same path and parameter type as KtUploadService.fetchUploadToken.
 */
public interface FileUploadService {

    //获取上传凭证
    @m_2("/file/get/token/v2")
    LiveData<BaseResponse<FileUploadToken>> fetchUploadToken(@a BaseParam<FileUploadTokenParam> baseParam);

    /**
     * Returns a raw BaseResponse, so no typed payload reaches the caller.
     */
    @m_2("/review/resource")
    LiveData<BaseResponse> auditResource(@a BaseParam<AuditResourceParam> baseParam);
}
