package os.imlive.main.data.http.service;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CrossFightModule;
import os.imlive.main.data.http.param.CrossFightToken;
import os.imlive.main.data.http.param.MixFightBoard;
import os.imlive.main.data.http.param.MixScuffleModuleParam;
import os.imlive.main.data.http.param.ModuleLimitParam;
import os.imlive.main.data.http.param.ModuleParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.data.model.UnionAnchorFollowBean;

import p.x.d;

import z.a0.a;
import z.a0.m_2;

/**
 * These methods return Object and take a final continuation argument instead of returning
 * LiveData. They cannot be observed like the other services. getFightUserList and
 * getMixScuffleContribution both yield List<PKContribution>, so one list view can show either.
 */
public interface MixFightService {

    //主播关注状态列表
    @m_2("/module/fight/anchor/status/list")
    Object getAnchorFollow(@a BaseParam<ModuleParam> param, d<? super BaseResponse<List<UnionAnchorFollowBean>>> continuation);

    //获取跨房PK token
    @m_2("/module/agora/cross/token/get")
    Object getCrossFightToken(@a BaseParam<CrossFightModule> param,d<? super BaseResponse<CrossFightToken>> continuation);

    //PK房面板
    @m_2("/module/fight/board")
    Object getFightBoard(@a BaseParam<ModuleParam> param, d<? super BaseResponse<MixFightBoard>> continuation);

    //PK房观众列表
    @m_2("/module/fight/fight/user/list")
    Object getFightUserList(@a BaseParam<ModuleLimitParam> param,d<? super BaseResponse<List<PKContribution>>> continuation);

    //乱斗PK贡献榜
    @m_2("/module/scuffle/contribution/rank")
    Object getMixScuffleContribution(@a BaseParam<MixScuffleModuleParam> param,d<? super BaseResponse<List<PKContribution>>> continuation);

}
