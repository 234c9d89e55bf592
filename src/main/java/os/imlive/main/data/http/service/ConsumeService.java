package os.imlive.main.data.http.service;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.ConsumeAmount;
import os.imlive.main.data.model.ConsumeLimitResp;
import os.imlive.main.data.model.ConsumeLimitSaveReq;

import p.x.d;

import z.a0.a;
import z.a0.m_2;

/**
 * Results arrive through the trailing continuation parameter, not the Object return.
 */
public interface ConsumeService {

    /**
     * Saving returns Object, so only the response's own fields carry success.
     */
    @m_2("/a/consume/user/limit/save")
    Object saveConsumeInfo(@a BaseParam<ConsumeLimitSaveReq> p, d<? super BaseResponse<Object>> continuation);

    @m_2("/a/consume/user/limit/get")
    Object getConsumeInfo(@a BaseParam<Object> p, d<? super BaseResponse<ConsumeLimitResp>> continuation);

    /**
     * This list path has no "user" segment, unlike save and get.
     */
    @m_2("/a/consume/limit/list")
    Object getConsumeAmountList(@a BaseParam<Object> p, d<? super BaseResponse<List<ConsumeAmount>>> continuation);
}
