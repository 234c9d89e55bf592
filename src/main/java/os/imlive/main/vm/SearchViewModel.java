/*
 * Fetches anchor lists from AnchorService: a keyword search plus three paged recommendation feeds.
 * Each method builds a paging or search param, wraps it in BaseParam and returns the service
 * LiveData as is. The paging position therefore lives with the caller, which must pass the next
 * pageNum itself.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.PageParam;
import os.imlive.main.data.http.param.SearchParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.AnchorService;
import os.imlive.main.data.model.Anchor;

public class SearchViewModel extends ViewModel {

    /**
     * 搜索接口
     */
    public LiveData<BaseResponse<List<Anchor>>> searchAnchors(int page, int size, String keywords) {
        // page, size and keywords are passed unchanged; an empty or null keyword is not filtered
        // out here.
        SearchParam searchParam = new SearchParam(page, size, keywords);
        return ServiceFactory.create(AnchorService.class).searchAnchors(new BaseParam<>(searchParam));
    }

    /**
     * 拉取推荐列表
     */
    public LiveData<BaseResponse<List<Anchor>>> fetchRecommendAnchors(int pageNum, int pageSize) {
        PageParam pageParam = new PageParam(pageNum, pageSize);
        // This calls the service's live-off recommendation endpoint, even though the method name
        // only says recommend.
        return ServiceFactory.create(AnchorService.class).fetchLiveOffRecommendAnchors(new BaseParam<>(pageParam));
    }

    /**
     * 拉取推荐列表（注册用户）
     */
    public LiveData<BaseResponse<List<Anchor>>> fetchRecommendAnchorsRegister(int pageNum, int pageSize) {
        PageParam pageParam = new PageParam(pageNum, pageSize);
        // Uses the same PageParam as the other feeds; only the endpoint differs, here the one for
        // registered users.
        return ServiceFactory.create(AnchorService.class).fetchRegisterRecommendAnchors(new BaseParam<>(pageParam));
    }

    /**
     * 拉取推荐的关注列表
     */
    public LiveData<BaseResponse<List<Anchor>>> fetchAttentiondAnchorsRegister(int pageNum, int pageSize) {
        PageParam pageParam = new PageParam(pageNum, pageSize);
        // Despite the Register suffix in the method name, this calls the attention recommendation
        // endpoint.
        return ServiceFactory.create(AnchorService.class).fetchAttentionRecommendAnchors(new BaseParam<>(pageParam));
    }

}
