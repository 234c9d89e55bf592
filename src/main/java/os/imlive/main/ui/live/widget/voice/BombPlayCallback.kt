/*
 * Reacts to the end of an SVGA playback: after waiting item.DURATION_BOMB milliseconds it runs the
 * finish callback and then clears item.lockBomb; pause, repeat and step events are ignored.
 */
package os.imlive.main.ui.live.widget.voice

import app.util.LogUtil
import com.opensource.svgaplayer.SVGACallback
import app.thread.ThreadUtil

class BombPlayCallback(
    private val path: String,
    private val item: LiveVoiceLinkerViewItem,
    private val resource: String?,
    private val finish: () -> Unit
) : SVGACallback {
    override fun onFinished() {
        LogUtil.logInfoTagged(
            "svga",
            "play onFinished , path=$path"
        )
        // The delay keeps lockBomb set for DURATION_BOMB ms past the last frame.
        ThreadUtil.postDelayed({
            LogUtil.logInfoTagged(
                "sendBomb",
                "onFinish resource = $resource, 延迟${item.DURATION_BOMB}毫秒"
            )
            // 播放完毕，回调结束
            finish()
            // 解除锁定
            item.lockBomb = false
        }, item.DURATION_BOMB)
    }

    override fun onPause() {
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}
