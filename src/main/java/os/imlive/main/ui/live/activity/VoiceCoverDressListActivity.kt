/*
 * Shows the voice room's frame decorations in a list, each row with its image, name, remaining
 * time and an in-use mark. initView installs the adapter, wires pull-to-refresh and runs the first
 * load. request fetches frames from RoomViewModel and puts them into the adapter or shows the
 * empty view. Tapping a row opens a preview dialog, whose callback calls request again to reload
 * the list.
 */
package os.imlive.main.ui.live.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import app.util.DateUtils
import app.util.GlideUtils

import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup

import os.imlive.main.R
import os.imlive.main.data.model.RoomFrameInfo
import os.imlive.main.databinding.ActivityVoiceCoverDressListBinding
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity
import os.imlive.main.ui.live.dialog.showDialogWithFragment
import os.imlive.main.ui.live.fragment.VoiceFramePreviewFragment
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.RoomViewModel

/**
 * 语聊房-装扮-列表
 */
class VoiceCoverDressListActivity :
    BaseViewBindingActivity<RoomViewModel, ActivityVoiceCoverDressListBinding>() {

    private fun initRv() {
        mViewBind.rvList.setup {
            addType<RoomFrameInfo>(R.layout.item_room_frame)
            onBind {
                val model = getModel<RoomFrameInfo>()
                GlideUtils.loadWithFallback(this@VoiceCoverDressListActivity, model.frameUrl, findView<ImageView>(R.id.ivFrame))
                findView<TextView>(R.id.tvName).text = model.frameName
                // The remaining-time text is the countdown that DateUtils formats from overTime,
                // with "剩余" in front.
                findView<TextView>(R.id.tvTime).text = "剩余${DateUtils.formatCountdown(model.overTime)}"
                findView<TextView>(R.id.tvUse).also {
                    // The row's selected state and the label's selected state and visibility all
                    // follow model.use, so only the frame in use shows the label.
                    it.isSelected = model.use
                    it.isVisible = model.use
                }
                itemView.isSelected = model.use
            }
            onClick(R.id.container) {
                val model = getModel<RoomFrameInfo>()
                // The lambda given to the preview dialog reloads the list, so a frame's new state
                // shows once the dialog reports back.
                this@VoiceCoverDressListActivity.showDialogWithFragment(
                    VoiceFramePreviewFragment.newInstance(model) {
                        request()
                    }
                )
            }
        }
    }

    fun request() {
        // Each call observes the LiveData that frameList returns, and the refresh spinner stops on
        // both success and failure.
        mViewModel.frameList().observe(this) {
            mViewBind.sRefresh.finishRefresh()
            if (it.succeed()) {
                if (it.data.isNotEmpty()) {
                    // Both branches assign the data, so an empty result clears old rows and shows
                    // the empty layout.
                    mViewBind.rvList.bindingAdapter.models = it.data
                    mViewBind.rlyEmpty.isVisible = false
                } else {
                    mViewBind.rvList.bindingAdapter.models = it.data
                    mViewBind.rlyEmpty.isVisible = true
                }
            } else {
                // On failure the old rows stay, the empty layout is shown over them and the server
                // message is toasted.
                mViewBind.rlyEmpty.isVisible = true
                toast(it.msg)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRv()
        mViewBind.click = ProxyClick()
        mViewBind.sRefresh.setOnRefreshListener { request() }
        // initRv has to run before this first load, because request writes to the bindingAdapter
        // that setup installs.
        request()
    }

    override fun setStatusBar(color: Int, translucent: Boolean) {
        super.setStatusBar(color, translucent)
        XStatusBarHelper.immersiveStatusBar(this)
    }

    inner class ProxyClick {

        fun close() {
            finish()
        }

        fun save() {
        }
    }
}
