/*
 * Declares the coroutine upload calls: a POST that fetches an upload token and a PUT that sends
 * file bytes. Both are Kotlin suspend functions seen from Java.
 */
package os.imlive.main.data.http.service;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.FileUploadTokenParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.FileUploadToken;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface KtUploadService {

    /**
     * Posts to the same path and uses the same types as FileUploadService.fetchUploadToken, but
     * suspends instead of returning LiveData.
     */
    @POST("/file/get/token/v2")
    Object fetchUploadToken(@Body BaseParam<FileUploadTokenParam> param, Continuation<? super BaseResponse<FileUploadToken>> continuation);

    @PUT
    Object upload(@Url String url, @Body RequestBody body, Continuation<? super ResponseBody> continuation);
}
