/*
 * Shows a call entry button only after refreshData's view model check returns true, and on click
 * either shows a toast or prepares a voice call and opens the call screen. The click reads tid and
 * selectGender when it fires, so refreshData must have set them first.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.util.GlideUtils
import app.ext.clickWithDelay as clickWithDebounce
import os.imlive.main.R
import os.imlive.main.kt.toast
import os.imlive.main.ui.live.util.isInTheRoom
import os.imlive.main.ui.voice1v1.activity.BelovedVoiceActivity
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.BelovedVoiceVM

class BelovedChatEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The context must be an AppCompatActivity, so the view model is shared with the hosting
     * activity.
     */
    private val belovedVoiceVM by lazy {
        ViewModelProvider(context as AppCompatActivity).get(BelovedVoiceVM::class.java)
    }
    private val acivPhone by lazy { findViewById<AppCompatImageView>(R.id.acivPhone) }

    var tid = 0L
    var selectGender = 2

    init {
        inflate(context, R.layout.view_beloved_chat_entry, this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.BelovedChatEntryView)
        // Reads the first styleable attribute, which defaults to 0; with 0 every click shows the
        // toast and never starts a call.
        val bcevType = array.getInt(0, 0)
        array.recycle()

        // The view stays hidden until refreshData gets a true flag.
        visibility = View.GONE

        clickWithDebounce {
            MobAgent.pushBelovedVoiceChatBtn(context)
            if (bcevType == 0 || context.isInTheRoom()) {
                toast("房间中无法发起心动语音")
            } else {
                belovedVoiceVM.callPrepare(tid) { cp ->
                    BelovedVoiceActivity.start(context, cp, tid, selectGender)
                }
            }
        }

        GlideUtils.loadWebpResourceIntoView(
            context,
            acivPhone, R.mipmap.ic_beloved_match_effect_call
        )
    }

    fun refreshData(tid: Long, selectGender: Int = 2) {
        this.tid = tid
        this.selectGender = selectGender
        // A false or null flag hides the view again.
        belovedVoiceVM.entryFromChat(tid) { flag ->
            visibility = if (flag == true) VISIBLE else GONE
        }
    }
}
