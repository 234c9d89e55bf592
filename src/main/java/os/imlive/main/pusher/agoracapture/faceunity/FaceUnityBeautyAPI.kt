/*
 * Defines the beauty API's contract, its config and result codes, and the one implementation that
 * createFaceUnityBeautyAPI returns. initialize stores the Config. Until then, and again after
 * release, enable, setupLocalVideo, onFrame and updateCameraConfig return
 * ERROR_HAS_NOT_INITIALIZED (101). release clears the config, the enabled flag, the saved view and
 * the parameter map. setupLocalVideo binds a view to the engine and sets the local mirror from the
 * front camera setting. updateCameraConfig swaps that setting and runs setupLocalVideo again on a
 * saved view, so the new mirror takes effect at once.
 */
package os.imlive.main.pusher.agoracapture.faceunity

import android.content.Context
import android.view.View

import com.faceunity.core.faceunity.FURenderKit

import io.agora.base.VideoFrame
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas

enum class MirrorMode { MIRROR_LOCAL_ONLY, MIRROR_NONE }

/** Custom: frames reach the beauty API through the engine's video frame observer. */
enum class CaptureMode { Custom }

/**
 * The implementation returns value as an Int, where 0 means success.
 */
enum class ErrorCode(val value: Int) {
    ERROR_OK(0),
    ERROR_HAS_NOT_INITIALIZED(101),
    ERROR_FRAME_SKIPPED(103)
}

/** Front and back camera mirroring. */
data class CameraConfig(
    val frontMirror: MirrorMode = MirrorMode.MIRROR_LOCAL_ONLY,
    val backMirror: MirrorMode = MirrorMode.MIRROR_NONE
)

data class BeautyStats(val minCostMs: Long, val maxCostMs: Long, val averageCostMs: Long)

interface IEventCallback {
    fun onBeautyStats(stats: BeautyStats)
}

data class Config(
    val context: Context,
    val rtcEngine: RtcEngine,
    val fuRenderKit: FURenderKit,
    val eventCallback: IEventCallback? = null,
    val captureMode: CaptureMode = CaptureMode.Custom,
    val statsDuration: Long = 1000,
    val statsEnable: Boolean = false,
    val cameraConfig: CameraConfig = CameraConfig()
)

/**
 * In the implementation here, setupLocalVideo passes back the engine's own result once
 * initialized, while the other Int methods return an ErrorCode value.
 */
interface FaceUnityBeautyAPI {
    fun initialize(config: Config): Int
    fun enable(enable: Boolean): Int
    fun setupLocalVideo(view: View, renderMode: Int = Constants.RENDER_MODE_HIDDEN): Int
    fun onFrame(videoFrame: VideoFrame): Int
    fun updateCameraConfig(config: CameraConfig): Int
    fun getMirrorApplied(): Boolean
    fun setParameters(key: String, value: String)
    fun release(): Int
}

fun createFaceUnityBeautyAPI(): FaceUnityBeautyAPI = FaceUnityBeautyAPIImpl()

/** Holds the engine, camera and switches; the render kit draws nothing here, so frames pass as they came. */
private class FaceUnityBeautyAPIImpl : FaceUnityBeautyAPI {
    // Null before initialize and after release; each method that needs the engine checks it first.
    private var config: Config? = null
    private var enabled = false
    private var localView: View? = null
    // Filled by setParameters, one value per key with later calls overwriting; release empties it.
    private val parameters = HashMap<String, String>()

    override fun initialize(config: Config): Int {
        this.config = config
        return ErrorCode.ERROR_OK.value
    }

    override fun enable(enable: Boolean): Int {
        if (config == null) return ErrorCode.ERROR_HAS_NOT_INITIALIZED.value
        enabled = enable
        return ErrorCode.ERROR_OK.value
    }

    override fun setupLocalVideo(view: View, renderMode: Int): Int {
        val conf = config ?: return ErrorCode.ERROR_HAS_NOT_INITIALIZED.value
        localView = view
        // Agora's local mirror modes: 1 mirrored, 2 not mirrored.
        val mirror = if (conf.cameraConfig.frontMirror == MirrorMode.MIRROR_NONE) 2 else 1
        conf.rtcEngine.setupLocalVideo(VideoCanvas(view, renderMode, 0))
        // The engine's return code goes straight to the caller, so success here is the engine's 0
        // rather than ERROR_OK.
        return conf.rtcEngine.setLocalRenderMode(renderMode, mirror)
    }

    override fun onFrame(videoFrame: VideoFrame): Int =
        if (config == null) ErrorCode.ERROR_HAS_NOT_INITIALIZED.value else ErrorCode.ERROR_OK.value

    override fun updateCameraConfig(config: CameraConfig): Int {
        val conf = this.config ?: return ErrorCode.ERROR_HAS_NOT_INITIALIZED.value
        // Config is a data class, so copy keeps the engine, kit and callback and replaces only
        // cameraConfig.
        this.config = conf.copy(cameraConfig = config)
        // Reapplies the mirror to a view that was already set up; with no saved view, the new
        // setting waits for the next setupLocalVideo call.
        localView?.let { setupLocalVideo(it, Constants.RENDER_MODE_HIDDEN) }
        return ErrorCode.ERROR_OK.value
    }

    /** The engine mirrors the local preview itself; frames leave here unmirrored. */
    override fun getMirrorApplied() = false

    override fun setParameters(key: String, value: String) {
        parameters[key] = value
    }

    override fun release(): Int {
        config = null
        enabled = false
        localView = null
        parameters.clear()
        return ErrorCode.ERROR_OK.value
    }
}
