/*
 * App-wide LiveData that publishes player state changes to observers.
 */
package os.imlive.main.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.model.LivePlayerState;

public class LivePlayerStateLiveData extends LiveData<LivePlayerState> {

    /**
     * The holder class is initialised on first use, so the instance is only created when
     * getInstance or this field is first reached.
     */
    public static class SingletonFactory{
        public static LivePlayerStateLiveData sInstance = new LivePlayerStateLiveData();
    }

    public static LivePlayerStateLiveData getInstance(){
        return SingletonFactory.sInstance;
    }

    private LivePlayerStateLiveData(){}

    public void setState(LivePlayerState state){
        postValue(state);
    }
}
