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

import z.a0.a;
import z.a0.m_2;

/**
 * 主播
 */
public interface AnchorService {

    //主播和用户信息
    @m_2("/main/get")
    LiveData<BaseResponse<Anchor>> fetchAnchor(@a BaseParam<AnchorParam> param);

    //主播信息
    @m_2("/main/get")
    LiveData<BaseResponse<Anchor>> fetchCommAnchor(@a BaseParam<CommAnchorParam> param);

    //明星主播列表
    @m_2("/main/list/star")
    LiveData<BaseResponse<List<Anchor>>> fetchStarAnchors(@a BaseParam<PageParam> param);

    //推荐主播列表
    @m_2("/main/recommend/user/register")
    LiveData<BaseResponse<List<Anchor>>> fetchRegisterRecommendAnchors(@a BaseParam<PageParam> param);

    //推荐主播列表
    @m_2("/main/recommend/user/attention")
    LiveData<BaseResponse<List<Anchor>>> fetchAttentionRecommendAnchors(@a BaseParam<PageParam> param);

    //下播推荐主播列表
    @m_2("/main/recommend/user/liveoff")
    LiveData<BaseResponse<List<Anchor>>> fetchLiveOffRecommendAnchors(@a BaseParam<PageParam> param);

    //获取关注主播列表信息
    @m_2("/mainFollow/list")
    LiveData<BaseResponse<FollowAnchorModel>> fetchFollowAnchors(@a BaseParam<PageParam> param);

    //搜索主播列表信息
    @m_2("/main/search/user")
    LiveData<BaseResponse<List<Anchor>>> searchAnchors(@a BaseParam<SearchParam> param);

    //热门主播列表
    @m_2("/main/list/hot/v3")
    LiveData<BaseResponse<LiveHotData>> fetchHotAnchorsV3(@a BaseParam<PageParam> p);

    //PK模块轮播
    @m_2("/main/list/pk/mix")
    LiveData<BaseResponse<List<LiveHotPK>>> fetchPKModuleAnchors(@a BaseParam<PageParam> p);

    //附近的主播列表
    @m_2("/main/distance")
    LiveData<BaseResponse<List<Anchor>>> getNearbyAnchors(@a BaseParam<PageParam> p);

    //获取关注置顶主播
    @m_2("/mainFollow/list/top")
    LiveData<BaseResponse<FollowTopModel>> fetchFollowTop(@a BaseParam p);

    //关注置顶找人
    @m_2("/mainFollow/follow/filter")
    LiveData<BaseResponse<List<FollowTopBean>>> followFilter(@a BaseParam<SearchParam> p);

    //关注置顶操作
    @m_2("/mainFollow/top/remove")
    LiveData<BaseResponse> removeFollowTop(@a BaseParam<FollowTopParam> p);

    //关注置顶操作
    @m_2("/mainFollow/top/add")
    LiveData<BaseResponse> addFollowTop(@a BaseParam<FollowTopParam> p);

    //直播分类列表
    @m_2("/live/category/list")
    LiveData<BaseResponse<List<LiveCategoryBean>>> liveCategoryList(@a BaseParam<Object> p);

    //直播分类查询
    @m_2("/live/category/live")
    LiveData<BaseResponse<List<Anchor>>> categoryLiveList(@a BaseParam<CategoryLiveListParam> p);
}
