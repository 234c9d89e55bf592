package os.imlive.main.data.http.service;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CustomerParam;
import os.imlive.main.data.http.response.BaseResponse;

import p.x.d;

import z.a0.a;
import z.a0.m_2;

/**
 * The redirect comes back as a plain String inside BaseResponse.
 */
public interface CustomerService {

    //跳转客服
    @m_2("/main/redirectCustomer")
    Object redirectCustomer(@a BaseParam<CustomerParam> p, d<? super BaseResponse<String>> continuation);
}
