/*
 * Reports a tapped push notification to the server. pushClick packs the notification's content,
 * image, unique message id, type and title into ClickNotifyParams and returns the
 * NotificationService LiveData unchanged.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.ClickNotifyParams;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.NotificationService;

public final class NotificationViewModel extends ViewModel {


    public final LiveData<BaseResponse<Object>> pushClick(String content,
                                                          String img,
                                                          String msgUniqueId,
                                                          int type,
                                                          String title) {
        // The response body is typed as Object, so callers can rely only on the BaseResponse
        // envelope and not on any particular payload.
        ClickNotifyParams clickNotifyParams = new ClickNotifyParams(content, img, msgUniqueId, type, title);
        return ServiceFactory.create(NotificationService.class).pushClick(new BaseParam<>(clickNotifyParams));
    }


}
