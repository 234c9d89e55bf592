/*
 * Shows a fixed-size match-success popup that the user cannot close by tapping outside, offering
 * to give up or connect right away, and closes itself on several signals. It registers with
 * EventBus in initView and unregisters in onDestroyView, so it only hears BelovedCloseVo while its
 * view exists. Giving up goes through a confirmation TipsDialog and then the view model's
 * callAbandon. Connecting goes through belovedConnect and then the view model's callPopup.
 * updateDate can close the popup at any time, depending on the waiting data it is given.
 */
package os.imlive.main.ui.voice1v1.dialog

import android.content.Context
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.R
import os.imlive.main.data.im.payload.beloved.HeartbeatLineBean
import os.imlive.main.databinding.DialogAnchorMatchSuccessBinding
import os.imlive.main.kt.belovedConnect
import os.imlive.main.kt.getDp2px
import os.imlive.main.ui.live.util.exitRoom
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity
import os.imlive.main.ui.voice1v1.evenbus.BelovedCloseVo
import os.imlive.main.ui.voice1v1.manage.InviteVoice1V1DialogManage
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.ui.widget.dialog.tips.TipsDialog
import os.imlive.main.vm.BelovedVoiceVM
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AnchorMatchSuccessDialog : BaseDialog2<BelovedVoiceVM, DialogAnchorMatchSuccessBinding>() {

    /**
     * Read by initView, so a value set before the view is built is applied when it appears.
     */
    var heartbeatLineBean : HeartbeatLineBean? = null

    fun callAbandon(){
        // Closes only when the callback gets exactly true; false or null leaves the popup open.
        mViewModel.callAbandon { if (it == true) closeDialog() }
    }

    fun callPopup(){
        // On success it closes the 1v1 invite dialog and opens the calling screen in mode 1,
        // passing the callback result as callAccept. It then closes itself, broadcasts a
        // BelovedCloseVo and leaves the current room.
        mViewModel.callPopup({
            InviteVoice1V1DialogManage.getInstance().close1v1Dialog()
            BelovedCallingActivity.start(requireContext(), 1, callAccept = it)
            closeDialog()
            EventBus.getDefault().post(BelovedCloseVo())
            context?.exitRoom()
        },{
            closeDialog()
        })
    }

    private fun closeDialog() {
        dismissWithoutIsShowing()
    }

    companion object {
        fun showDialog(context: Context) {
            // The simple class name is used as the fragment tag.
            AnchorMatchSuccessDialog().show(context,    AnchorMatchSuccessDialog::class.java.simpleName)
        }
    }

    private fun showCancelDialog(
        content: String,
        cancel: String,
        sure: String,
        isClickSure: (isSure: Boolean) -> Unit
    ) {
        TipsDialog.Builder()
            .setTips(content)
            .setCancelStr(cancel)
            .setSureStr(sure)
            .isCloseClickSure(true)
            .create(childFragmentManager)
            .setOnBtnClickListener {
                isClickSure.invoke(it == 1)
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun baseChatEvent(belovedCloseDialogVo: BelovedCloseVo) {
        // Not every BelovedCloseVo closes the popup, including the one posted from callPopup; only
        // events with isDismissMatchDialog set do.
        if (belovedCloseDialogVo.isDismissMatchDialog) {
            closeDialog()
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getWidth(): Int {
        return getDp2px(297f).toInt()
    }

    override fun getHeight(): Int {
        return getDp2px(333f).toInt()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_anchor_match_success

    override fun initView() {
        EventBus.getDefault().register(this)
        // Only the selected state of the view flips; nothing else here reads it.
        mViewBind.noReminderTv.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        mViewBind.abandonConnectTv.setOnClickListener {
            TipsDialog.Builder()
                .setTips(os.imlive.main.kt.getString(R.string.str_beloved_disconnect_tips))
                .setCancelStr(os.imlive.main.kt.getString(R.string.str_beloved_btn_cancel))
                .setSureStr(os.imlive.main.kt.getString(R.string.str_beloved_btn_click_error))
                .isCloseClickSure(true)
                .create(childFragmentManager)
                .setOnBtnClickListener {
                    // Button index 0 is the one that abandons the call.
                    if(it == 0) {
                        callAbandon()
                    }
                }
        }
        mViewBind.immediatelyConnectTv.setOnClickListener {

            // callPopup runs only when belovedConnect reports true.
            belovedConnect(requireContext(), false){
                if(it) {
                    callPopup()
                }
            }


        }
        this.updateDate(heartbeatLineBean)
    }

    fun updateDate(lineBean: HeartbeatLineBean?){
        heartbeatLineBean = lineBean

        //如果在等待通话中的主播数为0，或者没有用户头像
        heartbeatLineBean?.let {
            // A count of 0 closes the popup and returns at once. A null count does not match 0L
            // and falls through.
            if(heartbeatLineBean?.count == 0L){
                closeDialog()
                return
            }

            // An empty avatar list also closes it. A null list gives a null size, which does not
            // equal 0, so it stays open.
            if(heartbeatLineBean?.headUrlList?.size == 0){
                closeDialog()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

}
