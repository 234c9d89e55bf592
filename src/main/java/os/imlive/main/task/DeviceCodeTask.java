/*
 * Fetches a device code from the server unless FloatingApplication already holds one, and stores
 * it there when the request succeeds with non-empty data.
 */
package os.imlive.main.task;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.optimize.performance.launchstarter.task.MainTask;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.MiscService;

/**
 * @Description: 获取设备唯一标识（服务端生成的 DeviceCode）
 */
public final class DeviceCodeTask extends MainTask {

  @Override
  public void run() {
    if (!TextUtils.isEmpty(FloatingApplication.getInstance().mDeviceCode)) {
      return;
    }
    LiveData<BaseResponse<String>> liveData = ServiceFactory.create(MiscService.class).createDeviceCode(new BaseParam<>());
    // observeForever needs no lifecycle owner, and the observer removes itself on the first value,
    // so only one response is handled.
    liveData.observeForever(new Observer<BaseResponse<String>>() {
      @Override
      public void onChanged(BaseResponse<String> response) {
        liveData.removeObserver(this);
        // A null, failed or empty response leaves mDeviceCode as it was, so a later run tries
        // again.
        if (response != null && response.succeed() && !TextUtils.isEmpty(response.getData())) {
          FloatingApplication.getInstance().mDeviceCode = response.getData();
        }
      }
    });
  }
}
