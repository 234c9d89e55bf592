/*
 * Reports a tap on a push notification by POSTing ClickNotifyParams; the response payload is an
 * untyped Object.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.ClickNotifyParams;
import os.imlive.main.data.http.response.BaseResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NotificationService {

    //点击推送
    @POST("/u/collect/pushClick")
    LiveData<BaseResponse<Object>> pushClick(@Body BaseParam<ClickNotifyParams> param);
}
