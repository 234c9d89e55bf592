/*
 * A ConstraintLayout widget that records a voice clip, plays it back, and passes the clip's path
 * and length in seconds to a callback. Every UI change goes through the currentState setter, which
 * stores the state and calls updateViewState. That method hides all controls, then shows the ones
 * for START, RECORDING, STOP or PLAYING and starts or stops recording, playback and timers on the
 * shared AudioPlayer.instance. Room audio is muted through VoiceController while recording or
 * playing. Two coroutine jobs drive the duration label: recordJob while recording and countDownJob
 * while playing.
 */
package os.imlive.main.ui.widget

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import kotlinx.coroutines.Job
import os.imlive.main.R
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getString
import os.imlive.main.kt.requestPermission
import os.imlive.main.kt.toMMSS
import os.imlive.main.ui.live.manager.VoiceController
import os.imlive.main.ui.live.widget.PointRingProgressBar
import os.imlive.main.util.AudioPlayer
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import app.util.LogUtil

class RecordVoiceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val tvDuration: TextView? by lazy { findViewById(R.id.tvDuration) }
    private val tvClickToPlay: TextView? by lazy { findViewById(R.id.tvClickToPlay) }
    private val ivCancel: ImageView? by lazy { findViewById(R.id.ivCancel) }
    private val ivPlay: ImageView? by lazy { findViewById(R.id.ivPlay) }
    private val ivConfirm: ImageView? by lazy { findViewById(R.id.ivConfirm) }
    private val ivRecord: ImageView? by lazy { findViewById(R.id.ivRecord) }
    private val pointRingProgressBar: PointRingProgressBar? by lazy { findViewById(R.id.pointRingProgressBar) }

    private val groupPlay: Group? by lazy { findViewById(R.id.groupPlay) }
    /**
     * The cast throws if the view's context is not an AppCompatActivity. Because it is lazy, that
     * only happens on first use, in the permission request or a muteAllRoom call.
     */
    private val activity: AppCompatActivity by lazy { context as AppCompatActivity }

    var recordJob: Job? = null
    var countDownJob: Job? = null

    /**
     * Length in whole seconds, set in stop() from AudioPlayer's millisecond duration by integer
     * division, so 2500 ms becomes 2.
     */
    var duration: Int = 0
    /**
     * Compared with AudioPlayer.instance.path in the STOP branch to choose between stopping
     * playback and stopping the recorder.
     */
    var path: String = ""

    init {
        View.inflate(context, R.layout.view_record_voice, this)
        // START is set before cancel(), so updateViewState unmutes the room and shows the record
        // button before the file is deleted and the countdown is cancelled.
        ivCancel?.clickNoRepeat {
            AudioPlayer.instance.stopPlay()
            currentState = RecordState.START
            cancel()
        }
        ivConfirm?.clickNoRepeat {
            AudioPlayer.instance.stopPlay()
            confirm()
        }

        ivPlay?.clickNoRepeat {
            currentState = if (AudioPlayer.instance.isPlaying()) RecordState.STOP else RecordState.PLAYING
        }

        ivRecord?.clickNoRepeat {
            // A tap while recording stops it. Otherwise RECORD_AUDIO is requested, and RECORDING
            // is entered only if the permission is granted.
            if (currentState == RecordState.RECORDING) {
                currentState = RecordState.STOP
            } else
                requestPermission(activity, arrayOf(Manifest.permission.RECORD_AUDIO)) { pass ->
                    if (pass) currentState = RecordState.RECORDING
                }
        }
    }

    /**
     * Receives AudioPlayer.instance.path and duration in seconds. By default it does nothing.
     */
    var onConfirm: (String, Int) -> kotlin.Unit = { _, _ -> }

    private fun cancel() {
        AudioPlayer.instance.deleteFile()
        countDownJob?.cancel()
        pointRingProgressBar?.setProgress(0f)
    }

    private fun confirm() {
        // The callback and unmute run only when the player has a non-null path, but the countdown
        // is cancelled either way.
        AudioPlayer.instance.path?.let {
            onConfirm(it, duration)
            VoiceController.muteAllRoom(activity, false)
        }
        countDownJob?.cancel()
    }

    /**
     * Replaces any earlier countdown. It shows each tick as MM:SS, and on finish restores the play
     * icon and the full length i.
     */
    private fun countDown(i: Int) {
        ivPlay?.setImageResource(R.mipmap.icon_user_edit_voice_stop)
        countDownJob?.cancel()
        countDownJob = i.countDownCoroutines(onTick = { j, _ ->
            tvDuration?.text = j.toMMSS()
        }, onFinish = {
            ivPlay?.setImageResource(R.mipmap.icon_user_edit_voice_play)
            tvDuration?.text = i.toMMSS()
        })
    }

    enum class RecordState {
        START, RECORDING, STOP, PLAYING
    }

    var currentState: RecordState = RecordState.START
        set(value) {
            // There is no equality check, so assigning the current value again reruns
            // updateViewState. For example, RECORDING twice calls startRecord twice.
            field = value
            updateViewState(value)
        }


    /**
     * tvClickToPlay stays visible, and each state only changes its text.
     */
    private fun hideAll() {
        tvDuration?.visibility = View.INVISIBLE
        groupPlay?.visibility = View.INVISIBLE
        ivRecord?.visibility = View.INVISIBLE
        pointRingProgressBar?.visibility = View.INVISIBLE
    }

    /**
     * 开始录制
     */
    private fun startJob() {
        recordJob?.cancel()
        tvDuration?.visibility = View.VISIBLE
        // A count of Int.MAX_VALUE over 0..Int.MAX_VALUE does not end on its own in practice. It
        // is stopped by the cancel in the STOP branch or by the next startJob.
        recordJob = Int.MAX_VALUE.countDownCoroutines(progression = 0..Int.MAX_VALUE, onTick = { j, _ ->
            tvDuration?.text = j.toMMSS()
        }, onFinish = {})
    }

    private fun startRecord() {
        startJob()
        AudioPlayer.instance.startRecord(object : AudioPlayer.Callback {
            // Only a successful recorder completion moves the view to STOP.
            override fun onCompletion(success: Boolean) {
                if (success) {
                    currentState = RecordState.STOP
                }
            }
        })
    }

    private fun stop() {
        AudioPlayer.instance.setCallbackNULL()
        AudioPlayer.instance.stopRecord()
        // Read after stopRecord, so it reflects the finished recording.
        duration = AudioPlayer.instance.getDuration() / 1000
    }

    private fun updateViewState(state: RecordState) {
        LogUtil.logInfoTagged("RecordVoiceView", "updateViewState: $state")
        hideAll()
        when (state) {
            RecordState.START -> {
                VoiceController.muteAllRoom(activity, false)
                ivRecord?.visibility = View.VISIBLE
                ivRecord?.setImageResource(R.mipmap.icon_user_edit_voice_record)
                tvClickToPlay?.text = getString(R.string.click_to_record)

            }
            RecordState.RECORDING -> {
                VoiceController.muteAllRoom(activity, true)
                startRecord()
                ivRecord?.visibility = View.VISIBLE
                ivRecord?.setImageResource(R.mipmap.icon_user_edit_voice_stop)
                tvClickToPlay?.text = getString(R.string.recording_now)
                pointRingProgressBar?.visibility = View.VISIBLE
                // The ring fills over 60,000 ms, that is one minute. This is a visual timer only,
                // and nothing here ends the recording when it fills.
                pointRingProgressBar?.setProgress(100f, 1000 * 60L)

            }
            RecordState.STOP -> {
                recordJob?.cancel()
                countDownJob?.cancel()

                // When the player's path equals path or audio is playing, only playback stops and
                // duration keeps its value. Otherwise stop() ends recording and recomputes
                // duration.
                if (AudioPlayer.instance.path == path || AudioPlayer.instance.isPlaying())
                    AudioPlayer.instance.stopPlay()
                else
                    stop()

                VoiceController.muteAllRoom(activity, false)
                tvDuration?.text = duration.toMMSS()
                tvDuration?.visibility = View.VISIBLE
                groupPlay?.visibility = View.VISIBLE
                ivPlay?.setImageResource(R.mipmap.icon_user_edit_voice_play)
                tvClickToPlay?.text = getString(R.string.click_to_play)
                pointRingProgressBar?.setProgress(0f)
                pointRingProgressBar?.cancelProgressAnimation()

            }
            RecordState.PLAYING -> {
                groupPlay?.visibility = View.VISIBLE
                tvDuration?.visibility = View.VISIBLE
                // When playback completes successfully, the view moves to STOP, which goes through
                // the stopPlay branch because isPlaying or the path check holds.
                AudioPlayer.instance.startPlay(AudioPlayer.instance.path, object : AudioPlayer.Callback {
                    override fun onCompletion(success: Boolean) {
                        if (success) {
                            currentState = RecordState.STOP
                        }

                    }

                })
                VoiceController.muteAllRoom(activity, true)
                tvClickToPlay?.text = getString(R.string.playing_now)
                countDown(duration)
                pointRingProgressBar?.visibility = View.VISIBLE
                // The ring runs for the clip's length, so 12 seconds gives 12,000 ms, matching
                // countDown(duration).
                pointRingProgressBar?.setProgress(100f, (duration * 1000L))
            }
        }
    }


}
