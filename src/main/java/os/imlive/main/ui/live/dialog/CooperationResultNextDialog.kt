/*
 * Shows the outcome of a cooperation task in a fixed-size dialog that cannot be cancelled, built
 * from a parcelable result and an integer type passed through the newInstance arguments. onCreate
 * captures the host activity and registers on EventBus. onCreateDialog then inflates the layout
 * and calls initViewData, which fills in both participants' avatars and names and picks a success,
 * failure or next layout from dialogType. Button clicks go through CooperationViewModel to end the
 * cooperation, start the next invite or fetch award details. A successful invite posts two Agora
 * channel token events and opens a fresh next dialog, and a matching DialogDismissEvent closes
 * this one from elsewhere.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.GlideUtils
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HRelativeLayout
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.model.CooperateResultIM
import os.imlive.main.data.model.CooperationWarriorInfo
import os.imlive.main.data.model.event.AgoraChannelTokenEvent
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.color
import os.imlive.main.kt.dp2px
import os.imlive.main.kt.getString
import os.imlive.main.kt.toast
import os.imlive.main.kt.topToBottomLG
import os.imlive.main.mvvm.app.ext.setCompoundDrawable
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.vm.CooperationViewModel

/**
 * Must be created through newInstance so the arguments hold the result; without them
 * cooperateResultIM is null and initViewData dismisses the dialog.
 */
class CooperationResultNextDialog : BaseDialog() {

    /**
     * Set in onCreate from activity; rootView inflates with it, so no lazy view may be touched
     * before onCreate has run.
     */
    private var fragmentActivity: FragmentActivity? = null
    /**
     * Inflated once on first access with no parent; every lazy finder below searches this same
     * tree, so the view references stay valid for the dialog's lifetime.
     */
    private val rootView: View by lazy {
        View.inflate(fragmentActivity, R.layout.dialog_cooperation_invite_result, null)
    }
    private val acivBg: AppCompatImageView by lazy {
        rootView.findViewById(R.id.acivBg)
    }
    private val actvTaskName: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actvTaskName)
    }
    private val actvInviter: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actvInviter)
    }
    private val actvInvitee: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actvInvitee)
    }
    private val viewHeadInviter: View by lazy {
        rootView.findViewById(R.id.viewHeadInviter)
    }
    private val rivHeadInviter: RoundImageView by lazy {
        rootView.findViewById(R.id.rivHeadInviter)
    }
    private val actvRelationResult: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actvRelationResult)
    }
    private val viewHeadInvitee: View by lazy {
        rootView.findViewById(R.id.viewHeadInvitee)
    }
    private val rivHeadInvitee: RoundImageView by lazy {
        rootView.findViewById(R.id.rivHeadInvitee)
    }
    private val actvInviterName: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actvInviterName)
    }
    private val actvInviteeName: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actvInviteeName)
    }
    private val acivEnd: AppCompatImageView by lazy {
        rootView.findViewById(R.id.acivEnd)
    }
    private val acivNext: AppCompatImageView by lazy {
        rootView.findViewById(R.id.acivNext)
    }
    private val acivOnceMore: AppCompatImageView by lazy {
        rootView.findViewById(R.id.acivOnceMore)
    }
    private val tvAwardPerson: TextView by lazy {
        rootView.findViewById(R.id.tv_award_person)
    }

    private val llAwardPerson: HRelativeLayout by lazy {
        rootView.findViewById(R.id.ll_award_person)
    }

    private val imvDismiss: ImageView by lazy {
        rootView.findViewById(R.id.imv_dismiss)
    }

    /**
     * Read lazily from the arguments; it is null when the dialog was built without newInstance,
     * and initViewData then dismisses immediately.
     */
    private val cooperateResultIM: CooperateResultIM? by lazy {
        arguments?.getParcelable(argCooperateResultIM)
    }

    /**
     * Defaults to 0 when there are no arguments, which selects the next layout; values outside
     * 0..4 leave the inflated layout unchanged apart from names and avatars.
     */
    private val dialogType by lazy { arguments?.getInt(argDialogType) ?: 0 }

    /**
     * Its LiveData results are observed with this dialog as the lifecycle owner in initClick and
     * cooperationNext, and with the activity in awardPerson.
     */
    private val cooperationViewModel: CooperationViewModel by viewModels()

    companion object {
        private const val argCooperateResultIM = "cooperateResultIM"

        private const val argDialogType = "dialogType"
        // Packs both values into the arguments so they survive recreation of the fragment.
        fun newInstance(
            cooperateResultIM: CooperateResultIM,
            dialogType: Int
        ): CooperationResultNextDialog {
            return CooperationResultNextDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(argCooperateResultIM, cooperateResultIM)
                    putInt(argDialogType, dialogType)
                }
            }
        }
    }


    /**
     * rootView is inflated here on first access, so fragmentActivity must already have been set by
     * onCreate.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(fragmentActivity!!, R.style.Dialog)
        dialog.setContentView(rootView)

        // 330 by 418 dp converted to pixels, for example 990 by 1254 px on a screen with density
        // 3.
        val dialogW = 330f.dp2px.toInt()
        val dialogH = 418f.dp2px.toInt()

        dialog.apply {
            setCanceledOnTouchOutside(false)
            // Returning true for the back key consumes it; together with the outside-touch
            // setting, the dialog closes only through its own buttons, the dismiss icon, a server
            // result or the event.
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
            window?.setLayout(dialogW, dialogH)
            window?.setGravity(Gravity.CENTER)
            window?.setDimAmount(0.6f)
        }
        // Runs after setContentView so the lazy views resolve against the attached content.
        initViewData()
        return dialog
    }

    private fun initViewData() {
        // With no result there is nothing to show, so the dialog closes before any listener is
        // attached.
        if (cooperateResultIM == null) {
            dismiss()
            return
        }
        imvDismiss.setOnClickListener {
            dismiss()
        }

        initClick()

        // Avatars fall back to the default head image; a null participant leaves that side's image
        // and name as inflated.
        cooperateResultIM?.run {
            this.inviterInfo?.let {
                GlideUtils.loadImage(
                    FloatingApplication.getInstance(),
                    it.avatar,
                    rivHeadInviter,
                    R.mipmap.default_head_photo
                )
                actvInviterName.text = it.name
            }
            this.inviteeInfo?.let {
                GlideUtils.loadImage(
                    FloatingApplication.getInstance(),
                    it.avatar,
                    rivHeadInvitee,
                    R.mipmap.default_head_photo
                )
                actvInviteeName.text = it.name
            }
            // Types 1 and 2 share the success layout and types 3 and 4 share the failure layout.
            // Inside those methods the odd types also show a continue button, while 2 and 4 only
            // shift the end button.
            when (dialogType) {
                1 -> {
                    updateUISuccess(this)
                }

                2 -> {
                    updateUISuccess(this)
                }

                3 -> {
                    updateUIFailure(this)
                }

                4 -> {
                    updateUIFailure(this)
                }

                0 -> {
                    updateUINext(this)
                }
            }
        }
    }

    private fun initClick() {
        acivEnd.setOnClickListener {
            // Each click creates a new request. The dialog closes only on success; otherwise the
            // message is toasted when canToast allows that code.
            cooperationViewModel.endCooperate().observe(this) {
                if (it.succeed()) {
                    dismiss()
                } else {
                    val code: ResponseCode = it.code
                    if (canToast(code)) {
                        toast(it.msg)
                    }
                }

            }
        }
        // Both buttons run the same request; the update methods decide which one is visible.
        acivNext.setOnClickListener {
            cooperationNext()
        }
        acivOnceMore.setOnClickListener {
            cooperationNext()
        }

        llAwardPerson.setOnClickListener {
            awardPerson()
        }
    }

    private fun cooperationNext() {
        cooperateResultIM?.let {
            // A missing uid becomes 0. The partner is whichever side is not the current user: with
            // myUid 7, inviter 7 and invitee 9, the invite targets 9; if the user is neither side,
            // 0 is sent.
            val inviterUid = it.inviterInfo?.uid ?: 0L
            val inviteeUid = it.inviteeInfo?.uid ?: 0L
            val otherInviteeUid = if (UserManager.getInstance().myUid == inviterUid) {
                inviteeUid
            } else if (UserManager.getInstance().myUid == inviteeUid) {
                inviterUid
            } else {
                0L
            }
            cooperationViewModel.inviter(it.taskLevel, otherInviteeUid)
                .observe(this) { response ->
                    dismiss()
                    if (response.succeed()) {
                        // The destination token is tagged 0 and the source token 1; subscribers
                        // tell the two apart by that second argument.
                        EventBus.getDefault()
                            .post(
                                AgoraChannelTokenEvent(
                                    response.data.destAgoraChannelToken,
                                    0
                                )
                            )
                        EventBus.getDefault().post(
                            AgoraChannelTokenEvent(
                                response.data.srcAgoraChannelToken,
                                1
                            )
                        )
                        // apply mutates the same result object, setting taskName to the new task's
                        // name (empty when missing) before handing it to the next dialog.
                        fragmentActivity?.showCooperationNextDialog(
                            it.apply {
                                taskName = response.data?.taskInfo?.taskName ?: ""
                            }
                        )
                    } else {
                        val code: ResponseCode = response.code
                        if (canToast(code)) {
                            toast(response.msg)
                        }
                    }
                }
        }
    }

    // 奖励信息
    private fun awardPerson() {
        // Requests the award list for this cooperation id and opens the detail dialog only on
        // success; a failure shows nothing here.
        cooperationViewModel.cooperationWarrior(cooperateResultIM?.cooperateId.orEmpty()).observe(
            fragmentActivity!!
        ) {
            if (it.succeed()) {
                fragmentActivity.showCooperationAwardDetailDialog(
                    it.data as CooperationWarriorInfo
                )
            }
        }
    }

    /**
     * The next layout hides the award row, shows taskName rather than currTaskName, and moves the
     * end button.
     */
    private fun updateUINext(im: CooperateResultIM) {
        acivBg.setImageResource(R.mipmap.bg_cooperation_next)
        llAwardPerson.visibility = View.GONE
        actvTaskName.text = im.taskName
        actvTaskName.topToBottomLG(
            "#FDF69E",
            "#FFFFF3"
        )
        actvRelationResult.topToBottomLG(
            "#FDF69E",
            "#FFFFF3"
        )
        acivEndLayout()
    }

    private fun updateUISuccess(im: CooperateResultIM) {
        acivBg.setImageResource(R.mipmap.bg_cooperation_success)
        actvTaskName.text = im.currTaskName
        // The award row becomes visible only for a positive count, but the text is always set; a
        // count of 3 shows "3" followed by the fixed suffix.
        if (im.awardPersonNum > 0) {
            llAwardPerson.visibility = View.VISIBLE
        }
        tvAwardPerson.text = "${im.awardPersonNum}人获得奖励"
        actvTaskName.topToBottomLG(
            "#FDF69E",
            "#FFFFF3"
        )
        actvRelationResult.text = R.string.cooperation_best_parter.getString()
        actvRelationResult.topToBottomLG(
            "#FDF69E",
            "#FFFFF3"
        )
        actvRelationResult.setCompoundDrawable(top = R.mipmap.ic_cooperation_hand)
        // For type 1, a currTaskLevel of -1 shows the once-more button and any other level shows
        // the next button; both call cooperationNext. Type 2 shows neither and shifts the end
        // button instead.
        if (dialogType == 1) {
            if (im.currTaskLevel == -1) {
                acivOnceMore.visibility = View.VISIBLE
            } else {
                acivNext.visibility = View.VISIBLE
            }
        } else {
            acivEndLayout()
        }
    }

    /**
     * The failure layout recolours the texts white and swaps the backgrounds for failure variants,
     * reusing the same relation text with a different top icon.
     */
    private fun updateUIFailure(im: CooperateResultIM) {
        acivBg.setImageResource(R.mipmap.bg_cooperation_failure)
        actvTaskName.text = im.currTaskName
        actvTaskName.color(R.color.white)
        actvTaskName.setBackgroundResource(R.mipmap.bg_cooperation_text_failure)
        actvInviter.color(R.color.white)
        actvInvitee.color(R.color.white)
        viewHeadInviter.background =
            ContextCompat.getDrawable(fragmentActivity!!, R.drawable.shape_circle_a9abb1)
        viewHeadInvitee.background =
            ContextCompat.getDrawable(fragmentActivity!!, R.drawable.shape_circle_a9abb1)
        actvInviterName.setBackgroundResource(R.mipmap.bg_cooperation_text_name_failure)
        actvInviteeName.setBackgroundResource(R.mipmap.bg_cooperation_text_name_failure)
        actvRelationResult.text = R.string.cooperation_best_parter.getString()
        actvRelationResult.color(R.color.white)
        actvRelationResult.setCompoundDrawable(top = R.mipmap.ic_cooperation_hand_defaet)
        // Only type 3 offers the once-more button; type 4 just moves the end button.
        if (dialogType == 3) {
            acivOnceMore.visibility = View.VISIBLE
        } else {
            acivEndLayout()
        }
    }

    /**
     * Sets the end button's start margin to 115 dp in the layouts that show no next or once-more
     * button; the cast requires acivEnd to sit inside a ConstraintLayout.
     */
    private fun acivEndLayout() {
        val params = acivEnd.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = 115f.dp2px.toInt()
        acivEnd.layoutParams = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured here because rootView and onCreateDialog both depend on it.
        fragmentActivity = activity
        // Pairs with the unregister in onDestroy, so the subscription lasts for the whole fragment
        // lifetime, not only while the dialog is shown.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogDismiss(dialogDismissEvent: DialogDismissEvent) {
        // Identity comparison against the enum constant; dismiss events for other dialog types are
        // ignored.
        if (dialogDismissEvent.dialogType === DialogDismissEvent.DialogType.COOPERATION_RESULT_NEXT) {
            dismiss()
        }
    }
}
