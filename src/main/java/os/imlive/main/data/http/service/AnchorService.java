package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.AnchorParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CategoryLiveListParam;
import os.imlive.main.data.http.param.CommAnchorParam;
import os.imlive.main.data.http.param.FollowTopParam;
import os.imlive.main.data.http.param.PageParam;
import os.imlive.main.data.http.param.SearchParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.FollowAnchorModel;
import os.imlive.main.data.model.FollowTopBean;
import os.imlive.main.data.model.FollowTopModel;
import os.imlive.main.data.model.LiveCategoryBean;
import os.imlive.main.data.model.LiveHotData;
import os.imlive.main.data.model.LiveHotPK;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 主播
 */
public interface AnchorService {

    //主播和用户信息
    @POST("/main/get")
    LiveData<BaseResponse<Anchor>> fetchAnchor(@Body BaseParam<AnchorParam> param);

    //主播信息
    @POST("/main/get")
    LiveData<BaseResponse<Anchor>> fetchCommAnchor(@Body BaseParam<CommAnchorParam> param);

    //明星主播列表
    @POST("/main/list/star")
    LiveData<BaseResponse<List<Anchor>>> fetchStarAnchors(@Body BaseParam<PageParam> param);

    //推荐主播列表
    @POST("/main/recommend/user/register")
    LiveData<BaseResponse<List<Anchor>>> fetchRegisterRecommendAnchors(@Body BaseParam<PageParam> param);

    //推荐主播列表
    @POST("/main/recommend/user/attention")
    LiveData<BaseResponse<List<Anchor>>> fetchAttentionRecommendAnchors(@Body BaseParam<PageParam> param);

    //下播推荐主播列表
    @POST("/main/recommend/user/liveoff")
    LiveData<BaseResponse<List<Anchor>>> fetchLiveOffRecommendAnchors(@Body BaseParam<PageParam> param);

    //获取关注主播列表信息
    @POST("/mainFollow/list")
    LiveData<BaseResponse<FollowAnchorModel>> fetchFollowAnchors(@Body BaseParam<PageParam> param);

    //搜索主播列表信息
    @POST("/main/search/user")
    LiveData<BaseResponse<List<Anchor>>> searchAnchors(@Body BaseParam<SearchParam> param);

    //热门主播列表
    @POST("/main/list/hot/v3")
    LiveData<BaseResponse<LiveHotData>> fetchHotAnchorsV3(@Body BaseParam<PageParam> p);

    //PK模块轮播
    @POST("/main/list/pk/mix")
    LiveData<BaseResponse<List<LiveHotPK>>> fetchPKModuleAnchors(@Body BaseParam<PageParam> p);

    //附近的主播列表
    @POST("/main/distance")
    LiveData<BaseResponse<List<Anchor>>> getNearbyAnchors(@Body BaseParam<PageParam> p);

    //获取关注置顶主播
    @POST("/mainFollow/list/top")
    LiveData<BaseResponse<FollowTopModel>> fetchFollowTop(@Body BaseParam p);

    //关注置顶找人
    @POST("/mainFollow/follow/filter")
    LiveData<BaseResponse<List<FollowTopBean>>> followFilter(@Body BaseParam<SearchParam> p);

    //关注置顶操作
    @POST("/mainFollow/top/remove")
    LiveData<BaseResponse> removeFollowTop(@Body BaseParam<FollowTopParam> p);

    //关注置顶操作
    @POST("/mainFollow/top/add")
    LiveData<BaseResponse> addFollowTop(@Body BaseParam<FollowTopParam> p);

    //直播分类列表
    @POST("/live/category/list")
    LiveData<BaseResponse<List<LiveCategoryBean>>> liveCategoryList(@Body BaseParam<Object> p);

    //直播分类查询
    @POST("/live/category/live")
    LiveData<BaseResponse<List<Anchor>>> categoryLiveList(@Body BaseParam<CategoryLiveListParam> p);
}
