/*
 * App-wide LiveData that broadcasts the current IM state to observers.
 */
package os.imlive.main.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.main.data.model.IMState;

public class IMStateLiveData extends LiveData<IMState> {
    public static class SingletonFactory{
        public static IMStateLiveData sInstance = new IMStateLiveData();
    }

    public static IMStateLiveData getInstance(){
        return SingletonFactory.sInstance;
    }

    private IMStateLiveData(){}

    /**
     * Posts asynchronously, so getValue right after this may still return the previous state.
     */
    public void setState(IMState state){
        postValue(state);
    }
}
