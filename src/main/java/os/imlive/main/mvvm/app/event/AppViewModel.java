/*
 * Holds app-wide observable state: the current user, the app colour and the list animation mode.
 * All three are created and seeded in the constructor from CacheUtil and SettingUtil, so observers
 * get a stored value at once.
 */
package os.imlive.main.mvvm.app.event;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData;

import os.imlive.main.mvvm.app.util.CacheUtil;
import os.imlive.main.mvvm.app.util.SettingUtil;
import os.imlive.main.data.model.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class AppViewModel extends BaseViewModel {
  public AppViewModel() {
    UnPeekLiveData.Builder<UserInfo> builder = new UnPeekLiveData.Builder<>();
    // Null is allowed here, so a missing cached user can be stored as null instead of being
    // refused.
    builder.setAllowNullValue(true);
    userInfo = builder.create();
    appColor = new EventLiveData<>();
    appAnimation = new EventLiveData<>();
    // 初始化保存的数据
    userInfo.setValue(CacheUtil.INSTANCE.getUser());
    // The colour is looked up with the global application context, because a view model holds no
    // activity.
    appColor.setValue(SettingUtil.INSTANCE.getColor(me.hgj.jetpackmvvm.base.KtxKt.getAppContext()));
    appAnimation.setValue(SettingUtil.INSTANCE.getListMode());
  }

  //用户信息
  public UnPeekLiveData<UserInfo> userInfo;

  //app 应用颜色
  public EventLiveData<Integer> appColor;

  //app 动画效果
  public EventLiveData<Integer> appAnimation;

  public final EventLiveData<Integer> getAppAnimation() {
    return this.appAnimation;
  }

  public final EventLiveData<Integer> getAppColor() {
    return this.appColor;
  }

  public final UnPeekLiveData<UserInfo> getUserInfo() {
    return this.userInfo;
  }

  public final void setAppAnimation(EventLiveData<Integer> eventLiveData) {
    // Swapping in a new instance leaves observers of the old one with no further updates; null is
    // refused here.
    Intrinsics.checkNotNullParameter(eventLiveData, "<set-?>");
    this.appAnimation = eventLiveData;
  }

  public final void setAppColor(EventLiveData<Integer> eventLiveData) {
    Intrinsics.checkNotNullParameter(eventLiveData, "<set-?>");
    this.appColor = eventLiveData;
  }

  /**
   * Unlike the other two setters, this one does no null check.
   */
  public final void setUserInfo(UnPeekLiveData<UserInfo> userInfo) {
    this.userInfo = userInfo;
  }
}
