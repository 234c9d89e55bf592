/*
 * App-wide LiveData holding an unread count, whose reads never yield null.
 */
package os.imlive.main.data.model.manager;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

/**
 * 未读消息数
 */
public class UnreadCountLiveData extends LiveData<Integer> {

    public static class SingletonFactory{
        public static UnreadCountLiveData sInstance = new UnreadCountLiveData();
    }

    public static UnreadCountLiveData getInstance(){
        return SingletonFactory.sInstance;
    }

    private UnreadCountLiveData(){}

    /**
     * Reports 0 until a count has been delivered, so callers can unbox without a null check.
     */
    @Nullable
    @Override
    public Integer getValue() {
        Integer value = super.getValue();
        return value == null ? 0 : value;
    }

    /**
     * The int is boxed and posted asynchronously; getValue reflects it only after delivery.
     */
    public void setUnreadCount(int unreadNum){
        postValue(unreadNum);
    }
}
