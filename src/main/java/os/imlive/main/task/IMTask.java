/*
 * Registers a CustomMessageHandler as the listener that the IM service hands received messages to.
 */
package os.imlive.main.task;

import com.lorbevia.im.api.IMService;
import com.optimize.performance.launchstarter.task.MainTask;

import os.imlive.main.data.im.CustomMessageHandler;

/**
 * @Description: IM 消息接收处理注册
 */
public final class IMTask extends MainTask {

  @Override
  public void run() {
    IMService.getInstance().setReceiveMessageListener(new CustomMessageHandler());
  }
}
