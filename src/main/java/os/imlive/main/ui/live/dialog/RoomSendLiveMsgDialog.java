/*
 * Sends chat messages and barrages from a voice room, on top of SendLiveMsgDialog. newInstance
 * builds the base's arguments, and the base field mId is the room id used by both send paths. Chat
 * goes straight out over IM to the room's pub topic, keyed by the sender's uid and mId. Barrages
 * go through a RoomViewModel made in onCreate and come back as LiveData for the base to observe.
 * getModule and getFreeBarrageKey give the base the room's module name and its free-barrage
 * counter key.
 */
package os.imlive.main.ui.live.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.live.LiveSendBody;
import os.imlive.main.data.im.topic.room.RoomPubSendTopic;
import os.imlive.main.data.model.ChatWorldModel;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.vm.RoomViewModel;

/**
 * The chat input of a voice room: chat messages go to the room's pub topic, barrages through
 * RoomViewModel, both under the room's unRoomId.
 */
public class RoomSendLiveMsgDialog extends SendLiveMsgDialog {

    public RoomViewModel mRoomViewModel;

    public static RoomSendLiveMsgDialog newInstance(long unRoomId, String content, int chatType, long atUid,
                                                    String atContent, boolean hideHotKey, String hint) {
        RoomSendLiveMsgDialog dialog = new RoomSendLiveMsgDialog();
        dialog.setArguments(buildArguments(unRoomId, content, chatType, atUid, atContent, hideHotKey, hint));
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this dialog, so it lives only as long as the fragment. sendBarrage depends on
        // it, so sendBarrage must not run before onCreate.
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
    }

    @Override
    public void sendChatMsg(String content, String targetUuid) {
        IMClient.send(new RoomPubSendTopic(UserManager.getInstance().getMyUid(), mId),
                new LiveSendBody(content, targetUuid).toString());
    }

    @Override
    public LiveData<BaseResponse<ChatWorldModel>> sendBarrage(String content, String type) {
        return mRoomViewModel.sendGlobalBarrage(content, mId, type);
    }

    @Override
    public String getModule() {
        return "ROOM";
    }

    @Override
    public String getFreeBarrageKey() {
        return AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM;
    }
}
