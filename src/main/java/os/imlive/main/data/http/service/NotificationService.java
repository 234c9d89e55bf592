package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.ClickNotifyParams;
import os.imlive.main.data.http.response.BaseResponse;

import z.a0.a;
import z.a0.m_2;

/**
 * The result is typed Object, so only the response status is usable.
 */
public interface NotificationService {

    //点击推送
    @m_2("/u/collect/pushClick")
    LiveData<BaseResponse<Object>> pushClick(@a BaseParam<ClickNotifyParams> param);
}
