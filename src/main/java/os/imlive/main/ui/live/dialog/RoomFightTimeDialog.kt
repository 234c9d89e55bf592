/*
 * Shows a bottom-sheet dialog in which the room host picks a PK duration on a seek bar before
 * moving on to camp selection. newInstance refuses to build the dialog unless the current user
 * holds the master seat. onCreate stores the hosting activity, and onCreateDialog inflates the
 * layout through it and wires up the views. The chosen value lives in time: it is restored from
 * shared preferences, saved again when a drag ends, and handed to RoomFightCampDialog on confirm.
 * The activity must be attached before onCreateDialog, because both the lazily inflated rootView
 * and the Dialog use it.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import os.imlive.main.util.DensityUtil
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.kt.toast
import os.imlive.main.ui.NoTitleWebViewActivity
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.widget.dialog.BaseDialog

/**
 * 房间PK时长
 *
 * @constructor Create RoomFightTimeDialog
 */
class RoomFightTimeDialog : BaseDialog() {

    companion object {
        /**
         * Shows a toast and returns null when the user is not at the master seat, so callers must
         * handle a null result.
         */
        fun newInstance(): RoomFightTimeDialog? {
            if (!LiveVoiceLinkerManager.instance.isMasterSeatIndex()) {
                toast("仅主持人有权发起PK团战")
                return null
            }
            val args = Bundle().apply {
            }
            return RoomFightTimeDialog().apply {
                arguments = args
            }
        }
    }

    /**
     * Assigned in onCreate from the attached activity; rootView inflation and the Dialog
     * constructor both depend on it being non-null.
     */
    var fragmentActivity: FragmentActivity? = null

    /**
     * Inflated on first access, which happens in onCreateDialog through setContentView, after
     * fragmentActivity has been assigned.
     */
    private val rootView by lazy {
        View.inflate(fragmentActivity, R.layout.dialog_room_fight_time, null)
    }

    private val actvTitle by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvTitle) }
    private val acivQuestion by lazy { rootView.findViewById<AppCompatImageView>(R.id.acivQuestion) }
    private val actvDescription by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvDescription) }
    private val acivPK by lazy { rootView.findViewById<AppCompatImageView>(R.id.acivPK) }
    private val actvTimeTitle by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvTimeTitle) }
    private val actvTime by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvTime) }
    private val sbTime by lazy { rootView.findViewById<SeekBar>(R.id.sbTime) }
    private val actvTimeStart by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvTimeStart) }
    private val actvTimeEnd by lazy { rootView.findViewById<AppCompatTextView>(R.id.actvTimeEnd) }
    private val htvSure by lazy { rootView.findViewById<HTextView>(R.id.htvSure) }

    private val min = 1
    /**
     * The selected duration, always one more than the seek bar's zero-based progress; it starts at
     * min until preferences are read.
     */
    private var time = min

    /**
     * Init view data
     *
     */
    private fun initViewData() {
        acivQuestion.setOnClickListener {
            fragmentActivity?.let {
                it.startActivity(NoTitleWebViewActivity.newIntent(
                    it,
                    UrlConfig.getRoomFightRule()
                ))
            }
        }
        htvSure.setOnClickListener {
            // Needs at least two seated users; otherwise it only shows a toast and the dialog
            // stays open.
            if (LiveVoiceLinkerManager.instance.getSeatUserCount() < 2) {
                toast("麦上至少有2人才可进行PK")
                return@setOnClickListener
            }
            fragmentActivity?.supportFragmentManager?.let {
                // Passes the last committed time, either restored from preferences or set by
                // onStopTrackingTouch.
                RoomFightCampDialog.newInstance(time)?.show(it, "RoomFightCampDialog")
            }
            dismiss()
        }

        AppConfigSharedPreferences.getAppInfoInt(
            fragmentActivity,
            AppConfigSharedPreferences.ROOM_FIGHT_SEEK_BAR_TIME,
            min
        ).let {
            // Raises a stored value below min to min, so a stored 0 becomes 1.
            time = if (it < min) min else it
            actvTimeStart.text = String.format(os.imlive.main.kt.getString(R.string.room_fight_pk_time_value), min)
            // The end label is fixed at 60 as the upper bound shown to the user.
            actvTimeEnd.text = String.format(os.imlive.main.kt.getString(R.string.room_fight_pk_time_value), 60)
            actvTime.text = String.format(os.imlive.main.kt.getString(R.string.room_fight_pk_time_value), it)
            // Maps the stored one-based value to zero-based progress, so a stored 15 gives
            // progress 14.
            sbTime.progress = it - 1
            sbTime.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Updates the label live while dragging, so progress 0 reads as 1, but time is
                    // not changed until the touch stops.
                    actvTime.text = String.format(os.imlive.main.kt.getString(R.string.room_fight_pk_time_value), progress + 1)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Commits and persists the value only when the drag ends; progress 29 gives
                    // time 30, and the next dialog then opens at 30. A null seekBar yields 1.
                    time = (seekBar?.progress ?: 0) + 1
                    AppConfigSharedPreferences.setAppInfoInt(fragmentActivity, AppConfigSharedPreferences.ROOM_FIGHT_SEEK_BAR_TIME, time)
                }

            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The non-null assertion throws if the fragment was not attached when onCreate ran.
        val dialog = Dialog(fragmentActivity!!, R.style.BottomDialog)
        dialog.setContentView(rootView)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Clears the window's decor background and padding so the layout's own background spans
        // the full screen width at the bottom.
        dialog.window?.decorView?.background = null
        dialog.window?.setBackgroundDrawableResource(R.color.Transparent)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)

        // Runs after setContentView so the lazy view lookups resolve against the already inflated
        // rootView.
        initViewData()

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
