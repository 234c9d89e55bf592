/*
 * Declares one suspend-style Retrofit call that posts a CustomerParam and resumes its Continuation
 * with a BaseResponse holding a String payload.
 */
package os.imlive.main.data.http.service;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CustomerParam;
import os.imlive.main.data.http.response.BaseResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomerService {

    //跳转客服
    @POST("/main/redirectCustomer")
    Object redirectCustomer(@Body BaseParam<CustomerParam> p, Continuation<? super BaseResponse<String>> continuation);
}
