/*
 * Shows a borderless banner at the top of the screen for an incoming greeting, filled from a
 * ChatUserGreet that newInstance puts in the fragment arguments. onCreate stores the host
 * activity, and onCreateDialog then builds the window from the lazily inflated layout and calls
 * initViewData. initViewData shows the sender's avatar, name, age and gender, wires the tap and
 * swipe-up handlers, and starts a countdown of 5 whose end dismisses the banner. Both tap targets
 * go through toChatUser, which opens the chat screen and then dismisses, and onDismiss cancels the
 * countdown job.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity

import app.util.GlideUtils
import kotlinx.coroutines.Job
import os.imlive.main.util.DensityUtil
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.payload.chat.ChatUserGreet
import os.imlive.main.data.model.ChatUser
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getDp2px
import os.imlive.main.ui.dynamic.widget.UserGenderView
import os.imlive.main.ui.live.widget.SayHiTopConstraintLayout
import os.imlive.main.ui.msg.activity.ChatNewActivity
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.MobAgent

/**
 * @Des 顶部弹窗：招呼信息
 */
class SayHiTopDialog : BaseDialog() {

    /**
     * Set in onCreate. rootView inflates against it on first use, so no lazy view may be read
     * before onCreate runs.
     */
    private var fragmentActivity: FragmentActivity? = null

    private val rootView: View by lazy { View.inflate(fragmentActivity, R.layout.dialog_say_hi_top, null) }

    private val sayHiTopCl: SayHiTopConstraintLayout by lazy { rootView.findViewById(R.id.sayHiTopCl) }

    private val rivHead: RoundImageView by lazy { rootView.findViewById(R.id.rivHead) }

    private val actvName: AppCompatTextView by lazy { rootView.findViewById(R.id.actvName) }

    private val genderView: UserGenderView by lazy { rootView.findViewById(R.id.genderView) }

    private val actvContent: AppCompatTextView by lazy { rootView.findViewById(R.id.actvContent) }

    private val htvPoke: HTextView by lazy { rootView.findViewById(R.id.htvPoke) }

    private val viewClick: View by lazy { rootView.findViewById(R.id.viewClick) }

    /**
     * Read once from the arguments written by newInstance. It is null when newInstance was given
     * null, and initViewData then dismisses the banner straight away.
     */
    private val chatUserGreet: ChatUserGreet? by lazy {
        arguments?.getParcelable("chatUserGreet")
    }

    private var dismissJob: Job? = null

    private fun initViewData() {

        // Everything in this block needs a greeting. Without one, the dismiss is posted to
        // rootView instead of being called inside onCreateDialog.
        chatUserGreet?.apply {

            sayHiTopCl.setSayHiTopMoveEvent(object : SayHiTopConstraintLayout.SayHiTopMoveEvent {
                override fun onMoveUp() {
                    dismiss()
                }
            })

            viewClick.setOnClickListener {
                // isMultipleClicks drops repeated taps so one touch cannot open the chat twice.
                if (!CommonUtils.isMultipleClicks()) {
                    toChatUser(this)
                }
            }

            htvPoke.setOnClickListener {
                if (!CommonUtils.isMultipleClicks()) {
                    // Only this button passes knockOpen, so the chat opens in knock mode just when
                    // the greeting enables it. A tap on viewClick always uses false.
                    toChatUser(this, knockOpen)
                }
            }

            GlideUtils.loadWithPlaceholderId(FloatingApplication.getInstance(), fromUser?.avatar
                    ?: "", rivHead, R.mipmap.default_head_photo)

            genderView.apply {
                setAge("${fromUser?.age ?: 0L}")
                // A missing sender or age falls back to 0. The text then reads "0", but
                // setShowAge(false) hides it.
                setShowAge((fromUser?.age ?: 0L) > 0L)
                setGender(fromUser?.gender)
                hideViewIfGenderInvalid(fromUser?.gender)
            }

            actvName.text = fromUser?.name ?: ""

            actvContent.text = text

            // Auto-dismiss after the countdown finishes
            dismissJob = countDownCoroutines(5, onFinish = {
                dismiss()
                if (dismissJob?.isActive == false) {
                    dismissJob?.cancel()
                }
            })

            // The label follows knockOpen, the same flag the button passes on to the chat screen.
            htvPoke.text = os.imlive.main.kt.getString(if (knockOpen) R.string.optimize_poke else R.string.optimize_to_look)

        } ?: rootView.post { dismiss() }

    }

    /**
     * Copies the sender's fields into a new ChatUser for ChatNewActivity. If fragmentActivity or
     * fromUser is null, no screen opens, but the banner is still dismissed.
     */
    private fun toChatUser(chatUserGreet: ChatUserGreet, knockOpen: Boolean = false) {
        fragmentActivity?.apply {
            if (knockOpen) {
                MobAgent.pushSayHelloCheck(this)
            }
            chatUserGreet.fromUser?.also { chatFrom ->
                val chatUser = ChatUser()
                chatUser.id = chatFrom.id
                chatUser.name = chatFrom.name
                chatUser.avatar = chatFrom.avatar
                chatUser.gender = chatFrom.gender
                chatUser.vipLevel = chatFrom.vipLevel
                chatUser.age = chatFrom.age
                chatUser.isFollow = chatFrom.isFollow
                startActivity(ChatNewActivity.newIntent(this, chatUser, false, knockOpen))
            }
        }
        dismiss()
    }

    /**
     * Dismisses only while the host activity is alive and a dialog exists. It uses state-loss
     * dismissal, so the countdown or a swipe can call it late without throwing, and any exception
     * is printed rather than rethrown.
     */
    override fun dismiss() {
        try {
            val activity = activity
            if (activity != null && !activity.isDestroyed && !activity.isFinishing && dialog != null)
                dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if onCreate found no host activity.
        val dialog = Dialog(fragmentActivity!!, R.style.TopDialog)
        dialog.setContentView(rootView)

        // Leaves a 16dp margin across the screen. For example, if getDp2px(16f) returns 48 on a
        // 1080px-wide screen, the banner is 1032px wide.
        val screenWidth = DensityUtil.getScreenWidth() - getDp2px(16f).toInt()

        //设置宽度
        dialog.window?.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        //设置位置
        dialog.window?.setGravity(Gravity.TOP)
        //设置点击屏幕外不可消失
        dialog.setCanceledOnTouchOutside(false)

        dialog.window?.setDimAmount(0f)

        // With FLAG_NOT_TOUCH_MODAL, touches outside the banner reach the screen behind it. A dim
        // amount of 0 and the cleared FLAG_DIM_BEHIND keep that screen undimmed.
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Runs here because the dialog is created at this point, and the countdown starts with it.
        initViewData()
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stops the countdown so it cannot call dismiss again after the banner has gone.
        dismissJob?.cancel()
        super.onDismiss(dialog)
    }

    companion object {
        fun newInstance(chatUserGreet: ChatUserGreet?): SayHiTopDialog {
            return SayHiTopDialog().apply {
                this.arguments = Bundle().apply { putParcelable("chatUserGreet", chatUserGreet) }
            }
        }
    }

}
