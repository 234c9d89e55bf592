/*
 * Holds plain flags and makes no camera calls. Setting a preview view sets the capturing flag, and
 * the torch flag can be true only while capturing.
 */
package os.imlive.main.pusher.agora.capture.video.camera;

import android.view.SurfaceView;

/**
 * 自采集摄像头的预览与闪光灯状态；推流结束时停止采集并放开预览。
 */
public class CameraVideoManager {

    public SurfaceView mLocalPreview;
    public boolean mTorchOn;
    public boolean mCapturing;

    public void setLocalPreview(SurfaceView view) {
        mLocalPreview = view;
        // A null view stops capturing but, unlike stopCapture, leaves mTorchOn as it was.
        mCapturing = view != null;
    }

    public void setCameraTorchOn(boolean on) {
        // 未在采集时闪光灯保持关闭
        mTorchOn = mCapturing && on;
    }

    public void stopCapture() {
        mCapturing = false;
        mTorchOn = false;
        mLocalPreview = null;
    }
}
