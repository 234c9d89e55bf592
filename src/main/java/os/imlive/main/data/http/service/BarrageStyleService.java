package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.BarrageStyleList;
import os.imlive.main.data.model.DateChangeConfig;
import os.imlive.main.data.model.StyleChange;

import z.a0.a;
import z.a0.m_2;

/**
 * The list lives under "/pm/appStyles" and a single config under "/m/appStyles/get"; the prefixes
 * differ.
 */
public interface BarrageStyleService {

    //获取弹幕样式列表
    @m_2("/pm/appStyles")
    LiveData<BaseResponse<BarrageStyleList>> getBarrageStyleData(@a BaseParam<Object> param);

    //获取弹幕样式配置
    @m_2("/m/appStyles/get")
    LiveData<BaseResponse<DateChangeConfig>> getBarrageStyleChange(@a BaseParam<StyleChange> param);
}
