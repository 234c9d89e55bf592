/*
 * App-wide LiveData holding the latest remote chat list for observers.
 */
package os.imlive.main.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.model.ChatRemoteList;

public class ChatListLiveData extends LiveData<ChatRemoteList> {

    public static class SingletonFactory {
        public static ChatListLiveData sInstance = new ChatListLiveData();
    }

    public static ChatListLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    private ChatListLiveData() {
    }

    /**
     * Works off the main thread; observers get the value later on the main thread, and rapid
     * repeated posts deliver only the last.
     */
    public void setChatList(ChatRemoteList chatList) {
        postValue(chatList);
    }
}
