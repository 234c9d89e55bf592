/*
 * Fetches the barrage style list and a style change setting from BarrageStyleService, returning
 * the LiveData directly.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.BarrageStyleService;
import os.imlive.main.data.model.BarrageStyleList;
import os.imlive.main.data.model.DateChangeConfig;
import os.imlive.main.data.model.StyleChange;

public final class BarrageStyleViewModel extends BaseVM {
    public final LiveData<BaseResponse<BarrageStyleList>> getBarrageStyleData() {
        // Sends an empty Object as the payload, since no arguments are needed.
        return ServiceFactory.create(BarrageStyleService.class).getBarrageStyleData(new BaseParam<>(new Object()));
    }

    public final LiveData<BaseResponse<DateChangeConfig>> getBarrageStyleChange(String keyword, int type) {
        // keyword and type are packed into one StyleChange and sent unchanged.
        return ServiceFactory.create(BarrageStyleService.class).getBarrageStyleChange(new BaseParam<>(new StyleChange(keyword, type)));
    }
}
