package os.imlive.main.ui.me.setting.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import os.imlive.main.R
import os.imlive.main.databinding.ActivitySayHiConfigBinding
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity
import os.imlive.main.ui.dynamic.entity.SayHi
import os.imlive.main.ui.dynamic.entity.SayHiType
import os.imlive.main.ui.dynamic.vm.MultiFileUploadVM
import os.imlive.main.ui.msg.vm.SayHiVM
import os.imlive.main.ui.widget.SlideSwitch
import os.imlive.main.util.immersionBar

/**
 * 打招呼设置: the greetings sent automatically to new visitors, the on/off switch, an edit (sort)
 * mode and saving. The list, switch and status come from SayHiVM; messages of the view model are
 * toasted.
 */
class SayHiConfigActivity : BaseViewBindingActivity<SayHiVM, ActivitySayHiConfigBinding>() {

    private val uploadVM: MultiFileUploadVM by viewModels()

    /** True while the list is in edit (sort) mode. */
    private var editMode = false

    override fun setStatusBar(statusBarColor: Int, isDark: Boolean) = immersionBar()

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.click = ProxyClick()
        mViewBind.rv.linear().setup {
            addType<SayHi> {
                when ((this as SayHi).type) {
                    SayHiType.IMG -> R.layout.item_say_hi_image
                    SayHiType.AUDIO -> R.layout.item_say_hi_voice
                    else -> R.layout.item_say_hi_text
                }
            }
            onBind {
                val model = getModel<SayHi>()
                findView<TextView>(R.id.tvSayHiContent).text = when (model.type) {
                    SayHiType.TEXT -> model.content
                    SayHiType.IMG -> "[图片]"
                    SayHiType.AUDIO -> "[语音] ${model.time}\""
                }
                // In edit mode each greeting can be taken out of the list.
                findView<View>(R.id.tvSayHiDelete).visibility = if (model.editMode) View.VISIBLE else View.GONE
            }
            onClick(R.id.tvSayHiDelete) { mViewModel.removeSayHi(modelPosition) }
        }
        // A greeting typed in joins the list; saving sends the list.
        val etSayHi = findViewById<EditText>(R.id.etSayHi)
        findViewById<View>(R.id.tvAddSayHi).setOnClickListener {
            mViewModel.addSayHi(SayHi(etSayHi.text.toString().trim(), type = SayHiType.TEXT))
            etSayHi.setText("")
        }
        mViewBind.switchAutoSayHi.setSlideListener(object : SlideSwitch.SlideListener {
            override fun open() = toggleAutoSayHi(true)
            override fun close() = toggleAutoSayHi(false)
        })
        mViewModel.getSayHiConfig()
    }

    /** The switch flips back when the server refuses the change. */
    private fun toggleAutoSayHi(open: Boolean) {
        mViewModel.toggleAutoSayHi { ok ->
            if (!ok) mViewBind.switchAutoSayHi.setState(!open)
        }
    }

    override fun createObserver() {
        mViewModel.sayHiConfig.observe(this) { list ->
            mViewBind.rv.models = list
            if (list.isNullOrEmpty()) mViewBind.state.showEmpty() else mViewBind.state.showContent()
        }
        mViewModel.sayHiSwitch.observe(this) { mViewBind.switchAutoSayHi.setState(it) }
        // status 0 is a usable configuration; anything else shows the error tips.
        mViewModel.sayHiStatus.observe(this) {
            mViewBind.tvErrorTips.visibility = if (it) View.GONE else View.VISIBLE
        }
        mViewModel.saveConfigResult.observe(this) {
            if (it.succeed() && editMode) ProxyClick().toggleEditMode()
        }
        mViewModel.getMsgListData().observe(this) { if (!it.isNullOrEmpty()) toast(it) }
    }

    override fun onDestroy() {
        mViewModel.deleteAudioTempFile()
        super.onDestroy()
    }

    inner class ProxyClick {
        fun close() = finish()

        fun toggleEditMode() {
            editMode = !editMode
            mViewBind.tvSort.text = if (editMode) "完成" else "排序"
            mViewModel.toggleEditMode(editMode, mViewModel.sayHiConfig.value ?: emptyList())
        }

        fun save() = mViewModel.saveAutoSayHiConfig(uploadVM, editMode)
    }
}
