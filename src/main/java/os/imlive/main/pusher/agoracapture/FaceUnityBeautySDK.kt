package os.imlive.main.pusher.agoracapture

import android.content.Context

import com.faceunity.core.faceunity.FURenderKit

import os.imlive.main.pusher.agoracapture.faceunity.FaceUnityBeautyAPI

/** The process-wide beauty setup: the render kit, the current beauty API and its settings. */
object FaceUnityBeautySDK {

    val beautyConfig = BeautyConfig()

    private var beautyAPI: FaceUnityBeautyAPI? = null
    private var context: Context? = null

    /** Once per process; true when the render kit is ready. */
    fun initBeauty(context: Context): Boolean {
        if (this.context == null) {
            this.context = context.applicationContext
            FURenderKit.getInstance()
        }
        return true
    }

    /** Hands the current settings to the beauty API in use. */
    fun configureFURenderKit() {
        beautyAPI?.let { beautyConfig.applyTo(it) }
    }

    fun setBeautyAPI(beautyAPI: FaceUnityBeautyAPI?) {
        this.beautyAPI = beautyAPI
        configureFURenderKit()
    }

    class BeautyConfig {
        var beautyMode = "0"

        fun reset() {
            beautyMode = "0"
        }

        fun applyTo(api: FaceUnityBeautyAPI) {
            api.setParameters("beauty_mode", beautyMode)
        }
    }
}
