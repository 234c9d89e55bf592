/*
 * App-wide LiveData that relays a chat message object to observers through setMsgState.
 */
package os.imlive.main.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.model.YoYoChatMsg;

public class MsgStateLiveData extends LiveData<YoYoChatMsg> {
    public static class SingletonFactory{
        public static MsgStateLiveData sInstance = new MsgStateLiveData();
    }

    public static MsgStateLiveData getInstance(){
        return SingletonFactory.sInstance;
    }

    private MsgStateLiveData(){}

    /**
     * Quick successive posts may reach observers as only the last message.
     */
    public void setMsgState(YoYoChatMsg msg){
        postValue(msg);
    }
}
