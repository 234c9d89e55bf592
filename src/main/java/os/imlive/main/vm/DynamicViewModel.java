/*
 * Publishes a dynamic post and pages through the dynamic feed via WonderfulDynamicService. The
 * view model holds no state and returns each request's LiveData.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.PageParam;
import os.imlive.main.data.http.param.PublishDynamicParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.WonderfulDynamicService;
import os.imlive.main.data.model.WonderfulDynamicModel;

public class DynamicViewModel extends ViewModel {
    public LiveData<BaseResponse> publishDynamic(String pic, String text) {
        // pic and text go into PublishDynamicParam as given; the response carries no typed body.
        return ServiceFactory.create(WonderfulDynamicService.class)
                .publishDynamic(new BaseParam<>(new PublishDynamicParam(pic, text)));
    }

    public LiveData<BaseResponse<List<WonderfulDynamicModel>>> getDynamic(int page, int pageSize) {
        // page and pageSize form a PageParam, as in the anchor lists.
        return ServiceFactory.create(WonderfulDynamicService.class)
                .getDynamicData(new BaseParam<>(new PageParam(page, pageSize)));
    }
}
