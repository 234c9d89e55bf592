/*
 * App-wide LiveData through which push state is published; every caller shares the getInstance
 * object.
 */
package os.imlive.main.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.model.LivePushState;

/**
 * 主播推流状态
 */
public class LivePushStateLiveData extends LiveData<LivePushState> {
    public static class SingletonFactory{
        public static LivePushStateLiveData sInstance = new LivePushStateLiveData();
    }

    public static LivePushStateLiveData getInstance(){
        return SingletonFactory.sInstance;
    }

    private LivePushStateLiveData(){}

    /**
     * Observers see the state only after it is posted through to the main thread.
     */
    public void setState(LivePushState state){
        postValue(state);
    }
}
