/*
 * Runs the user and room keyword search and the hot-search list through SearchService. Each method
 * returns the service LiveData without keeping any state. The class extends the jetpackmvvm
 * BaseViewModel rather than ViewModel directly.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;

import java.util.List;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.SearchUserRoomParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.SearchService;
import os.imlive.main.data.model.SearchHotModel;
import os.imlive.main.data.model.SearchUserRoom;

public final class SearchVM extends BaseViewModel {

    public final LiveData<BaseResponse<SearchUserRoom>> search(String keyword) {
        SearchUserRoomParam searchUserRoomParam = new SearchUserRoomParam(keyword);
        return ServiceFactory.create(SearchService.class).search(new BaseParam<>(searchUserRoomParam));
    }

    public final LiveData<BaseResponse<List<SearchHotModel>>> hotSearch() {

        // Hot search has no input, but it still sends a BaseParam wrapping a plain new Object() as
        // its payload instead of using the empty BaseParam constructor.
        return ServiceFactory.create(SearchService.class).hotSearch(new BaseParam<>(new Object()));
    }
}
