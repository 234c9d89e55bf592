/*
 * Initializes Fresco, then sets BigImageViewer to load its images through Glide, both with the
 * application object.
 */
package os.imlive.main.task;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.optimize.performance.launchstarter.task.MainTask;

import os.imlive.main.FloatingApplication;

/**
 * @Description: Fresco 初始化；大图查看（BigImageView）的图片加载器
 */
public final class FrescoTask extends MainTask {

  @Override
  public void run() {
    Fresco.initialize(FloatingApplication.getInstance());
    BigImageViewer.initialize(GlideImageLoader.with(FloatingApplication.getInstance()));
  }
}
