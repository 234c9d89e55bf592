/*
 * Builds its layout in code: a black FrameLayout holding a VideoView sized from the intent's
 * dimensions, where a tap on the root layout finishes the activity. Playback pauses in onPause and
 * stops in onDestroy.
 */
package os.imlive.main.ui.dynamic.activity

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

/**
 * 视频预览（发布动态时看选中的视频）：整屏播放 video_path，从 seekTime 毫秒处开始，点一下关闭。
 * videoWidth/videoHeight 大于 0 时按视频的宽高比居中显示。
 */
class VideoPlayActivity : AppCompatActivity() {

    private lateinit var videoView: VideoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra("video_path") ?: ""
        val seekTime = intent.getLongExtra("seekTime", 0L)
        val videoWidth = intent.getIntExtra("videoWidth", 0)
        val videoHeight = intent.getIntExtra("videoHeight", 0)

        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        videoView = VideoView(this)
        val screen = resources.displayMetrics
        val lp = if (videoWidth > 0 && videoHeight > 0) {
            // The width fills the screen and the height keeps the video's ratio: a 1080-pixel-wide
            // screen and a 1920×1080 video give 1080×607, after integer division.
            FrameLayout.LayoutParams(screen.widthPixels, screen.widthPixels * videoHeight / videoWidth, Gravity.CENTER)
        } else {
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        }
        root.addView(videoView, lp)
        root.setOnClickListener { finish() }
        setContentView(root)

        // With no video_path the screen stays black, and only a tap closes it.
        if (path.isNotEmpty()) {
            videoView.setVideoURI(Uri.parse(path))
            // seekTime arrives as a Long, but seekTo takes Int milliseconds.
            videoView.seekTo(seekTime.toInt())
            videoView.start()
        }
    }

    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    override fun onDestroy() {
        videoView.stopPlayback()
        super.onDestroy()
    }
}
