/*
 * Declares suspend-style calls that save and read a user's spending limit and list ConsumeAmount
 * entries; Retrofit resumes each Continuation with the decoded BaseResponse.
 */
package os.imlive.main.data.http.service;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.ConsumeAmount;
import os.imlive.main.data.model.ConsumeLimitResp;
import os.imlive.main.data.model.ConsumeLimitSaveReq;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConsumeService {

    /**
     * The save result is typed Object, so callers get no typed fields back.
     */
    @POST("/a/consume/user/limit/save")
    Object saveConsumeInfo(@Body BaseParam<ConsumeLimitSaveReq> p, Continuation<? super BaseResponse<Object>> continuation);

    @POST("/a/consume/user/limit/get")
    Object getConsumeInfo(@Body BaseParam<Object> p, Continuation<? super BaseResponse<ConsumeLimitResp>> continuation);

    @POST("/a/consume/limit/list")
    Object getConsumeAmountList(@Body BaseParam<Object> p, Continuation<? super BaseResponse<List<ConsumeAmount>>> continuation);
}
