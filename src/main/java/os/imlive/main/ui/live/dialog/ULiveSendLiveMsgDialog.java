/*
 * Points the shared chat input at a union live by overriding four hooks of SendLiveMsgDialog; it
 * inherits all input, tab, keyboard and bubble handling. The liveId given to newInstance lands in
 * mId, which both send paths and the bubble requests use. The union view model is created in
 * onCreate after the base has read the arguments, and it exists before any send.
 */
package os.imlive.main.ui.live.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.live.LiveSendBody;
import os.imlive.main.data.im.topic.ulive.ULivePubSendTopic;
import os.imlive.main.data.model.ChatWorldModel;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.vm.UnionLiveViewModel;

/**
 * The chat input of a union live: chat messages go to the live's pub topic, barrages through
 * UnionLiveViewModel, both under the live id.
 */
public class ULiveSendLiveMsgDialog extends SendLiveMsgDialog {

    /**
     * Scoped to this dialog; sendBarrage relies on it being set in onCreate.
     */
    public UnionLiveViewModel mUnionLiveViewModel;

    public static ULiveSendLiveMsgDialog newInstance(long liveId, String content, int chatType, long atUid,
                                                     String atContent, boolean hideHotKey, String hint) {
        ULiveSendLiveMsgDialog dialog = new ULiveSendLiveMsgDialog();
        dialog.setArguments(buildArguments(liveId, content, chatType, atUid, atContent, hideHotKey, hint));
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnionLiveViewModel = new ViewModelProvider(this).get(UnionLiveViewModel.class);
    }

    @Override
    public void sendChatMsg(String content, String targetUuid) {
        // Same body as the base class, but published on the union live's topic.
        IMClient.send(new ULivePubSendTopic(UserManager.getInstance().getMyUid(), mId),
                new LiveSendBody(content, targetUuid).toString());
    }

    @Override
    public LiveData<BaseResponse<ChatWorldModel>> sendBarrage(String content, String type) {
        // This call takes the content before the id, unlike the base call; the type string passes
        // through unchanged.
        return mUnionLiveViewModel.sendGlobalBarrage(content, mId, type);
    }

    @Override
    public String getModule() {
        // Makes the bubble list and bubble selection requests use the union module name.
        return "ULIVE";
    }

    @Override
    public String getFreeBarrageKey() {
        // A separate key, so the free counts of union lives and live rooms never overwrite each
        // other.
        return AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION;
    }
}
