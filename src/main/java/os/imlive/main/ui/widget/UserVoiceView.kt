/*
 * Shows a user's voice clip with its length and plays it on tap, in one of three layouts picked by
 * an XML attribute. setVoiceData sets the label and the click handler. A tap runs playNow, which
 * stops playback if the shared AudioPlayer is busy; otherwise it plays a cached file or downloads
 * the clip first. Starting playback mutes the room through VoiceController and runs countDown,
 * whose coroutine rewrites the label each tick and calls updateTips at the end to restore the idle
 * icons and full length. voiceDuration and job are the state that these paths and stopPlay share.
 */
package os.imlive.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util.GlideUtils
import app.util.LogUtil
import java.io.File
import kotlinx.coroutines.Job
import com.liulishuo.okdownload.DownloadTask
import os.imlive.main.R
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.download
import os.imlive.main.kt.getString
import os.imlive.main.kt.getUrlName
import os.imlive.main.kt.splitLast
import os.imlive.main.loader.ResourceLoader
import os.imlive.main.mvvm.app.ext.fontDIN
import os.imlive.main.ui.live.manager.VoiceController
import os.imlive.main.util.AudioPlayer
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class UserVoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Views resolve on first access, after init has inflated the layout; they are nullable so that
     * an id absent from the inflated layout turns the calls on it into no-ops.
     */
    private val ivUserEditLeft: ImageView? by lazy { findViewById(R.id.ivUserEditLeft) }
    private val ivVoiceBtn: ImageView? by lazy { findViewById(R.id.ivVoiceBtn) }
    private val ivVoice: ImageView? by lazy { findViewById(R.id.ivVoice) }
    private val tvTips: TextView? by lazy { findViewById(R.id.tvTips) }

    /**
     * The view must be created with an AppCompatActivity context; any other context makes this
     * cast throw on first use, which already happens in init.
     */
    private val activity: AppCompatActivity by lazy { context as AppCompatActivity }

    //语音类型 0展示页面 1编辑界面 2语音介绍
    private var voiceType: Int = 0

    /**
     * Length last passed to setVoiceData; stopPlay restores the label to this value.
     */
    private var voiceDuration = 0

    /**
     * Countdown coroutine, cancelled before each new countdown and on stop so that only one
     * coroutine updates the label at a time.
     */
    var job: Job? = null

    /**
     * Suffix added to every number shown in tvTips, set once in init from voiceType.
     */
    private var timeUnit = ""

    init {
        // Reads index 0 of the UserVoice styleable, defaulting to type 0; setVoiceType inflates
        // the layout, which must happen before any lazy view above is touched, as fontDIN is
        // below.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.UserVoice)
        setVoiceType(ta.getInt(0, 0))
        when (voiceType) {
            2 -> timeUnit = "S"

            1 -> {
                timeUnit = "″"
                tvTips?.fontDIN()
            }

            else -> {
                timeUnit = "″"
            }
        }

        // Stops the shared player when the host activity is destroyed, so a clip does not keep
        // playing after the screen is gone.
        activity.lifecycle.addObserver(object :DefaultLifecycleObserver{
            override fun onDestroy(owner: LifecycleOwner) {
                AudioPlayer.getInstance().stopPlay()
            }
        })
    }

    /**
     * time is both the start of the countdown and what updateTips shows when it finishes; types 0
     * and 1 hide the play button during playback, while type 2 swaps it to the stop icon.
     */
    fun countDown(time: Int) {
        if (voiceType == 0 || voiceType == 1) {
            ivVoiceBtn?.visibility = View.GONE
        } else {
            ivVoiceBtn?.setImageResource(R.mipmap.icon_user_voice_stop)
        }
        job?.cancel()
        // onTick gets the remaining count s and a formatted string; when the string reads "01:00"
        // the label shows 60 rather than s.
        job = time.countDownCoroutines(activity, onTick = { s: Int, time: String ->
            if (time == "01:00") {
                tvTips?.text = "60" + timeUnit
            } else {
                tvTips?.text = "$s" + timeUnit
            }

        }, onFinish = {
            updateTips(time)
        })
    }

    private fun playNow(voice: String, time: Int) {
        // Checks the shared player, so a tap here also stops a clip started elsewhere, then resets
        // this view's label to time.
        val isPlaying = AudioPlayer.getInstance().isPlaying()
        if (isPlaying) {
            AudioPlayer.getInstance().stopPlay()
            job?.cancel()
            updateTips(time)
        } else {
            val imageId = when (voiceType) {
                0 -> {
                    ivVoiceBtn?.visibility = View.GONE
                    ivVoice?.visibility = View.VISIBLE
                    R.mipmap.icon_user_info_voice

                }

                1 -> {
                    ivVoiceBtn?.visibility = View.GONE
                    ivVoice?.visibility = View.VISIBLE
                    R.mipmap.icon_user_edit_voice
                }

                else -> {
                    R.mipmap.icon_user_honor_voice
                }
            }

            GlideUtils.loadResourceId(context, imageId, ivVoice)
            // The cache name comes from voice.hashCode(), so the same url always maps to the same
            // file name under the audio path.
            val audioName = "auto_" + voice.hashCode() + ".mp3"
            val file = File(ResourceLoader.getAudioPath() + audioName)
            // Cached case: the countdown starts at once, any running playback is stopped, and the
            // room stays muted until the player reports completion.
            if (file.exists()) {
                countDown(time)
                if (AudioPlayer.getInstance().isPlaying()) {
                    AudioPlayer.getInstance().stopPlay()
                }
                VoiceController.muteAllRoom(activity, true)
                // onCompletion unmutes the room whether or not completed is true.
                AudioPlayer.getInstance().startPlay(file.path, object : AudioPlayer.Callback {
                    override fun onCompletion(completed: Boolean) {
                        VoiceController.muteAllRoom(activity, false)
                    }
                })
            } else {
                // a url with a folder part is split into folder and file name,
                // otherwise the file is saved to the download folder under its url name
                val urlName = voice.getUrlName()
                // fileName starts as the audio path and is replaced in every branch below before
                // download is called.
                var fileName: String = ResourceLoader.getAudioPath()
                var fileDir = ""
                val downloadPath: String = ResourceLoader.getDownloadPath()
                if (urlName.isNotEmpty() && urlName.contains(File.separatorChar)) {
                    // parts[0] becomes the folder and parts[1] the file name.
                    val parts = urlName.splitLast(File.separatorChar)
                    if (parts.isNotEmpty()) {
                        fileName = parts[1]
                        fileDir = parts[0]
                    } else {
                        fileName = urlName
                        fileDir = downloadPath
                    }
                } else if (fileName.isEmpty() || "".isEmpty()) {
                    fileName = urlName
                    fileDir = downloadPath
                }
                // Plays from the file the task reports; the other callbacks only log. Playback
                // waits for completed, so the countdown does not start until the file is on disk,
                // and nothing plays if the file is missing or the download errors or is cancelled.
                activity.download(voice, fileName, fileDir, object : com.liulishuo.okdownload.core.listener.DownloadListener3() {
                    override fun canceled(task: DownloadTask) {
                        LogUtil.d("Download", "Method: canceled >>> id = " + task.id + " |||")
                    }

                    override fun completed(task: DownloadTask) {
                        val downloaded = task.file
                        if (downloaded != null && downloaded.exists()) {
                            countDown(time)
                            if (AudioPlayer.getInstance().isPlaying()) {
                                AudioPlayer.getInstance().stopPlay()
                            }
                            VoiceController.muteAllRoom(activity, true)
                            AudioPlayer.getInstance().startPlay(downloaded.path, object : AudioPlayer.Callback {
                                override fun onCompletion(completed: Boolean) {
                                    VoiceController.muteAllRoom(activity, false)
                                }
                            })
                        }
                    }

                    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
                        LogUtil.d(
                            "Download",
                            "Method: connected >>> id = " + task.id + ", blockCount = " + blockCount +
                                    ", currentOffset = " + currentOffset + ", totalLength = " + totalLength + " |||"
                        )
                    }

                    override fun error(task: DownloadTask, e: Exception) {
                        LogUtil.d("Download", "Method: error >>> id = " + task.id + ", exception = " + e + " |||")
                    }

                    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                        LogUtil.d(
                            "Download",
                            "Method: progress >>> id = " + task.id + ", currentOffset = " + currentOffset +
                                    ", totalLength = " + totalLength + " |||"
                        )
                    }

                    override fun retry(task: DownloadTask, cause: com.liulishuo.okdownload.core.cause.ResumeFailedCause) {
                        LogUtil.d("Download", "Method: retry >>> id = " + task.id + ", cause = " + cause + "|||")
                    }

                    override fun started(task: DownloadTask) {
                        LogUtil.d("Download", "Method: started >>> id = " + task.id + " |||")
                    }

                    override fun warn(task: DownloadTask) {
                        LogUtil.d("Download", "Method: warn >>> id = " + task.id + " |||")
                    }
                })
            }
        }
    }

    /**
     * Stores the type and inflates the matching layout into this view; any value other than 0 or 1
     * gets the honour layout.
     */
    private fun setVoiceType(type: Int) {
        voiceType = type
        val layout = when (type) {
            0 -> R.layout.view_user_voice
            1 -> R.layout.view_user_voice_edit
            else -> R.layout.view_user_honour_voice
        }
        inflate(context, layout, this)
    }

    /**
     * Idle state: the label shows the full length with its unit, e.g. 15 gives "15S" for type 2
     * and "15″" otherwise; types 0 and 1 show the play button and hide the wave image, while type
     * 2 keeps both and resets their icons.
     */
    private fun updateTips(time: Int) {
        tvTips?.text = "$time" + timeUnit
        when (voiceType) {
            0 -> {
                ivVoiceBtn?.visibility = View.VISIBLE
                ivVoice?.visibility = View.GONE
                ivVoiceBtn?.setImageResource(R.mipmap.icon_user_info_play)
            }

            1 -> {
                ivVoiceBtn?.visibility = View.VISIBLE
                ivVoice?.visibility = View.GONE
                ivVoiceBtn?.setImageResource(R.mipmap.icon_user_edit_play)
            }

            else -> {
                ivVoiceBtn?.setImageResource(R.mipmap.icon_user_voice_play)
                ivVoice?.setImageResource(R.mipmap.icon_user_voice_effect)
            }
        }
    }

    /**
     * Only type 2 loads its animated left icon, and it reloads the image each time the view is
     * made visible.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            if (voiceType == 2) {
                GlideUtils.loadWebpResourceIntoView(context, ivUserEditLeft, R.mipmap.user_voice_left_icon)
            }
        }
    }

    fun setVoiceData(voice: String?, time: Int) {
        // Stored before the empty check, so stopPlay later shows this value even for an empty
        // clip.
        voiceDuration = time

        // An empty url or a length of zero or less counts as no recording: the edit type hides
        // itself, and the others show a record prompt and stop taking clicks.
        if (voice.isNullOrEmpty() || time <= 0) {
            if (voiceType == 1) {
                visibility = View.GONE
            } else {
                tvTips?.text = getString(R.string.record_your_voice)
                ivVoice?.visibility = View.GONE
                ivVoiceBtn?.setImageResource(R.mipmap.icon_user_edit_record)
                isClickable = false
            }
            return
        }

        ivVoice?.visibility = if (voiceType != 0) View.VISIBLE else View.GONE
        updateTips(time)

        // The click handler captures this voice and length, so a later setVoiceData call replaces
        // it with the new clip.
        val duration = time
        this.clickNoRepeat {
            playNow(voice, duration)
        }
    }

    /**
     * Acts only while the shared player is playing: it stops it, cancels the countdown and shows
     * the stored length again; when the player is idle it does nothing.
     */
    fun stopPlay() {
        //根音乐已在播放
        val isPlaying = AudioPlayer.getInstance().isPlaying()
        if (isPlaying) {
            AudioPlayer.getInstance().stopPlay()

            //更新语音按钮
            job?.cancel()
            updateTips(voiceDuration)
        }
    }
}
