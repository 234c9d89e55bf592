/*
 * Previews a voice room frame drawn over the room's horizontal cover and lets the user wear it or
 * take it off. newInstance hands over the frame and a callback as fields, and the hosting dialog
 * passes its DialogLayer through setInstance, which must happen before the button is tapped. The
 * button calls frameCancel when the frame is in use and frameSelect otherwise. On success
 * onConfirm receives false or true and the dialog is dismissed; on failure the server message is
 * shown as a toast.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import os.imlive.main.data.model.RoomFrameInfo
import os.imlive.main.databinding.FragmentVoiceFramePreviewBinding
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.ui.live.dialog.OnDialogInstance
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.vm.RoomViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import app.util.GlideUtils
import per.goweii.anylayer.dialog.DialogLayer

class VoiceFramePreviewFragment : BaseViewBindingFragment<RoomViewModel,FragmentVoiceFramePreviewBinding>(), OnDialogInstance {

    companion object {
        /**
         * The argument bundle stays empty; the frame and callback reach the fragment only through
         * the fields set below.
         */
        fun newInstance(frameInfo : RoomFrameInfo,onFrameConfirm : (Boolean) -> Unit) : VoiceFramePreviewFragment {
            val args = Bundle()
            val fragment = VoiceFramePreviewFragment()
            fragment.arguments = args
            fragment.frameInfo = frameInfo
            fragment.onConfirm = onFrameConfirm
            return fragment
        }
    }

    lateinit var frameInfo : RoomFrameInfo
    lateinit var layer : DialogLayer
    lateinit var onConfirm : (Boolean) -> Unit

    /**
     * Requires the host activity to be an AppCompatActivity; it is also the lifecycle owner for
     * the request observers.
     */
    private val mContext: AppCompatActivity by lazy { activity as AppCompatActivity }


    override fun setInstance(layer: DialogLayer) {
        this.layer = layer
    }

    override fun initView(savedInstanceState: Bundle?) {


        // The cover URL is null when there is no entry data or room, and it is passed to the
        // loader as is.
        val coverUrl = LiveVoiceManager.instance.liveVoiceEntryData?.room?.horizontalCoverUrl

        GlideUtils.loadPlainImage(mContext, coverUrl, mViewBind.ivCover)

        GlideUtils.loadPlainImage(mContext, frameInfo.frameUrl, mViewBind.ivCoverDress)

        // The label is replaced only for a frame already in use; otherwise the layout's own text
        // stays.
        if (frameInfo.use){
            mViewBind.tvConfirm.text = "取消装扮"
        }

        mViewBind.tvConfirm.clickNoRepeat(action = {

            if (frameInfo.use){
                //卸载
                mViewModel.frameCancel(frameInfo.frameId).observe(mContext){
                    // Each tap starts a new request and observes its result with the activity as
                    // owner.
                    if (it.succeed()){
                        onConfirm.invoke(false)
                        layer.dismiss()
                    }else{
                        toast(it.msg)
                    }
                }
            }else{
                mViewModel.frameSelect(frameInfo.frameId).observe(mContext){
                    // On success true tells the caller the frame is now worn, matching the false
                    // sent after a cancel.
                    if (it.succeed()){
                        onConfirm.invoke(true)
                        layer.dismiss()
                    }else{
                        toast(it.msg)
                    }
                }
            }
        })
    }
}
