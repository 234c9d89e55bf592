package os.imlive.main.data.http.service;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.ChatContactFetchParam;
import os.imlive.main.data.http.param.ChatContactRemoveParam;
import os.imlive.main.data.http.param.ChatHistoryFetchParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.ChatContactModel;
import os.imlive.main.data.model.ChatHistoryFetchModel;

import p.x.d;

import z.a0.a;
import z.a0.m_2;

/**
 * Results arrive through the trailing continuation parameter, not the Object return. removeContact
 * reports only a Boolean, and both fetches return lists.
 */
public interface ChatService {

    //聊天联系人列表
    @m_2("/chat/contacts/list")
    Object fetchContacts(@a BaseParam<ChatContactFetchParam> param, d<? super BaseResponse<List<ChatContactModel>>> continuation);

    //移除聊天联系人
    @m_2("/chat/contacts/remove")
    Object removeContact(@a BaseParam<ChatContactRemoveParam> p, d<? super BaseResponse<Boolean>> continuation);

    //拉取消息记录
    @m_2("/chat/history/fetch")
    Object historyFetch(@a BaseParam<ChatHistoryFetchParam> p, d<? super BaseResponse<List<ChatHistoryFetchModel>>> continuation);
}
