/*
 * Declares suspend-style Retrofit calls for chat contacts and message history. Each takes a
 * Continuation last, which is how Kotlin suspend functions appear from Java, and Retrofit resumes
 * it with the decoded BaseResponse.
 */
package os.imlive.main.data.http.service;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.ChatContactFetchParam;
import os.imlive.main.data.http.param.ChatContactRemoveParam;
import os.imlive.main.data.http.param.ChatHistoryFetchParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.ChatContactModel;
import os.imlive.main.data.model.ChatHistoryFetchModel;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Listing contacts and fetching history both return lists of models, while removing a contact
 * reports only a Boolean.
 */
public interface ChatService {

    //聊天联系人列表
    @POST("/chat/contacts/list")
    Object fetchContacts(@Body BaseParam<ChatContactFetchParam> param, Continuation<? super BaseResponse<List<ChatContactModel>>> continuation);

    //移除聊天联系人
    @POST("/chat/contacts/remove")
    Object removeContact(@Body BaseParam<ChatContactRemoveParam> p, Continuation<? super BaseResponse<Boolean>> continuation);

    //拉取消息记录
    @POST("/chat/history/fetch")
    Object historyFetch(@Body BaseParam<ChatHistoryFetchParam> p, Continuation<? super BaseResponse<List<ChatHistoryFetchModel>>> continuation);
}
