package os.imlive.main.data.http.service;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.FileUploadTokenParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.FileUploadToken;

import p.x.d;

import t.h0;
import t.j0;

import z.a0.a;
import z.a0.m_2;
import z.a0.n_2;
import z.a0.v_2;

public interface KtUploadService {

    @m_2("/file/get/token/v2")
    Object fetchUploadToken(@a BaseParam<FileUploadTokenParam> param, d<? super BaseResponse<FileUploadToken>> continuation);

    /**
     * No fixed path: the target is the url argument. The body is sent as given, not wrapped in
     * BaseParam.
     */
    @n_2
    Object upload(@v_2 String url, @a h0 body, d<? super j0> continuation);
}
