package os.imlive.main.ui.me.info.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.luck.picture.lib.entity.LocalMedia
import os.imlive.main.R
import os.imlive.main.config.ActivityResultCode
import os.imlive.main.databinding.ActivityRecordVoiceBinding
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity
import os.imlive.main.ui.dynamic.vm.MultiFileUploadVM
import os.imlive.main.vm.UserViewModel

/**
 * Records the voice of the user's profile: the recorded file is uploaded, then its url and length
 * are saved with voiceUpdate, and the screen closes with RESULT_OK so the profile editor reloads.
 */
class RecordVoiceActivity : BaseViewBindingActivity<UserViewModel, ActivityRecordVoiceBinding>() {

    companion object {
        /** Opened for a result from an activity (EDIT_USER_VOICE_REQUEST), else as a plain start. */
        fun start(context: Context) {
            val intent = Intent(context, RecordVoiceActivity::class.java)
            if (context is Activity) {
                context.startActivityForResult(intent, ActivityResultCode.EDIT_USER_VOICE_REQUEST)
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    private val uploadVM: MultiFileUploadVM by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.ivBack.setOnClickListener { finish() }
        mViewModel.voiceTips().observe(this) {
            if (it.succeed() && !it.data.isNullOrEmpty()) mViewBind.tvText.text = it.data
        }
        mViewBind.recordVoiceView.onConfirm = { path, duration ->
            val media = LocalMedia().apply { this.path = path }
            uploadVM.uploadFile("user/voice", listOf(media)) { urls ->
                // The upload answers on an IO thread.
                runOnUiThread { saveVoice(urls.firstOrNull().orEmpty(), duration) }
            }
        }
    }

    private fun saveVoice(url: String, duration: Int) {
        if (url.isEmpty()) {
            toast(R.string.upload_failed)
            return
        }
        mViewModel.voiceUpdate(url, duration).observe(this) {
            if (it.succeed()) {
                setResult(RESULT_OK)
                finish()
            } else {
                toast(it.msg)
            }
        }
    }
}
