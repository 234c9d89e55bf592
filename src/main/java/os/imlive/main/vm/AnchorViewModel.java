/*
 * Exposes the anchor-related requests as LiveData for the UI. Each method builds an AnchorService
 * through ServiceFactory and wraps its arguments in the matching parameter object inside a
 * BaseParam envelope. It then returns the service's LiveData unchanged. The view model keeps no
 * state of its own, so every call yields a separate LiveData.
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.AnchorParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CategoryLiveListParam;
import os.imlive.main.data.http.param.CommAnchorParam;
import os.imlive.main.data.http.param.FollowTopParam;
import os.imlive.main.data.http.param.PageParam;
import os.imlive.main.data.http.param.SearchParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.AnchorService;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.FollowAnchorModel;
import os.imlive.main.data.model.FollowTopBean;
import os.imlive.main.data.model.FollowTopModel;
import os.imlive.main.data.model.LiveCategoryBean;
import os.imlive.main.data.model.LiveHotData;
import os.imlive.main.data.model.LiveHotPK;

/**
 * 描述：  主播VM
 */
public class AnchorViewModel extends ViewModel {

    /**
     * 分类列表
     */
    public LiveData<BaseResponse<List<LiveCategoryBean>>> liveCategoryList() {
        // No arguments are needed, so the envelope is built with a null payload; fetchFollowTop
        // uses the no-argument BaseParam constructor instead.
        return ServiceFactory.create(AnchorService.class)
                .liveCategoryList(new BaseParam<>(null));
    }

    /**
     * 获取分类下的主播列表
     */
    public LiveData<BaseResponse<List<Anchor>>> categoryLiveList(int categoryId, int page, int pageNum) {
        // page and pageNum go straight into CategoryLiveListParam with no range check.
        return ServiceFactory.create(AnchorService.class)
                .categoryLiveList(new BaseParam<>(new CategoryLiveListParam(categoryId, page, pageNum)));
    }

    public LiveData<BaseResponse<FollowTopModel>> fetchFollowTop() {
        return ServiceFactory.create(AnchorService.class)
                .fetchFollowTop(new BaseParam<>());
    }

    /**
     * addFollowTop and removeFollowTop send the same FollowTopParam shape and differ only in the
     * service method called.
     */
    public LiveData<BaseResponse> addFollowTop(long anchorId, int type) {
        return ServiceFactory.create(AnchorService.class)
                .addFollowTop(new BaseParam<>(new FollowTopParam(anchorId, type)));
    }

    public LiveData<BaseResponse> removeFollowTop(long anchorId, int type) {
        return ServiceFactory.create(AnchorService.class)
                .removeFollowTop(new BaseParam<>(new FollowTopParam(anchorId, type)));
    }

    /**
     * keyword is passed as given, including null or empty, alongside type and page.
     */
    public LiveData<BaseResponse<List<FollowTopBean>>> followFilter(int type, int page, String keyword) {
        return ServiceFactory.create(AnchorService.class)
                .followFilter(new BaseParam<>(new SearchParam(type, page, keyword)));
    }

    public LiveData<BaseResponse<Anchor>> fetchAnchor(long anchorId) {
        return ServiceFactory.create(AnchorService.class).fetchAnchor(new BaseParam<>(new AnchorParam(anchorId)));
    }

    public LiveData<BaseResponse<LiveHotData>> fetchHotAnchorsV3(int page, int pageSize) {
        return ServiceFactory.create(AnchorService.class).fetchHotAnchorsV3(new BaseParam<>(new PageParam(page, pageSize)));
    }

    /**
     * cursor goes into PageParam's first slot, the one the page-based calls fill with a page
     * number.
     */
    public LiveData<BaseResponse<FollowAnchorModel>> fetchFollowAnchors(int cursor, int size) {
        return ServiceFactory.create(AnchorService.class).fetchFollowAnchors(new BaseParam<>(new PageParam(cursor, size)));
    }

    public LiveData<BaseResponse<List<Anchor>>> fetchStarAnchors(int page, int pageSize) {
        return ServiceFactory.create(AnchorService.class).fetchStarAnchors(new BaseParam<>(new PageParam(page, pageSize)));
    }

    /**
     * 通用的获取主播信息
     */
    public LiveData<BaseResponse<Anchor>> fetchCommAnchor(int type, long anchorId, long liveRoomId) {
        // All three values travel together in one CommAnchorParam to a single shared endpoint.
        return ServiceFactory.create(AnchorService.class).fetchCommAnchor(new BaseParam<>(new CommAnchorParam(type, anchorId, liveRoomId)));
    }

    //================PK榜单数据================//
    public LiveData<BaseResponse<List<LiveHotPK>>> fetchPKModuleAnchors(int page, int pageSize) {
        return ServiceFactory.create(AnchorService.class).fetchPKModuleAnchors(new BaseParam<>(new PageParam(page, pageSize)));
    }

    /**
     * Delegates to getNearbyAnchors on the service; the view model's method name and the service's
     * method name differ.
     */
    public LiveData<BaseResponse<List<Anchor>>> fetchNearbyAnchors(int page, int pageSize) {
        return ServiceFactory.create(AnchorService.class).getNearbyAnchors(new BaseParam<>(new PageParam(page, pageSize)));
    }

}
