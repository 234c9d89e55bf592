/*
 * Holds three app-wide event channels: collect-list changes, article share changes and to-do
 * changes. One part posts to a channel and any observer elsewhere reacts.
 */
package os.imlive.main.mvvm.app.event;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData;

import os.imlive.main.mvvm.data.model.bean.CollectBus;

public final class EventViewModel extends BaseViewModel {

  //收藏列表的变化
  public final EventLiveData<CollectBus> collectEvent = new EventLiveData<>();

  //分享文章的变化
  public final EventLiveData<Boolean> shareArticleEvent = new EventLiveData<>();

  //待办事项的变化
  public final EventLiveData<Boolean> todoEvent = new EventLiveData<>();

  /**
   * Each getter returns the same final instance, so all observers share one channel.
   */
  public final EventLiveData<CollectBus> getCollectEvent() {
    return this.collectEvent;
  }

  public final EventLiveData<Boolean> getShareArticleEvent() {
    return this.shareArticleEvent;
  }

  public final EventLiveData<Boolean> getTodoEvent() {
    return this.todoEvent;
  }
}
