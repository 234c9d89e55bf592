/*
 * Shows a full-width, centered result dialog for a cross-room PK once a result message arrives.
 * show() puts the message into the fragment arguments. onCreate stores the host activity, which
 * the lazy SVGA parser and the Glide calls read later. initData reads the message back, styles the
 * dialog by result code, fills the host and top-contributor avatars, and starts a five-second
 * countdown that dismisses the dialog. onDestroy cancels that countdown.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.util.GlideUtils
import app.util.LogUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.Job
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomCrossFightResultIM
import os.imlive.main.databinding.DialogRoomCrossFightResultBinding
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getResColor
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.vm.RoomCrossFightVM

/**
 * 跨房PK结果弹窗
 */
class RoomCrossFightResultDialog : BaseDialog2<RoomCrossFightVM, DialogRoomCrossFightResultBinding>() {

    companion object {
        /**
         * A null message returns before any dialog is built, so callers can pass a payload that
         * may be absent.
         */
        fun show(context: Context, im: RoomCrossFightResultIM?) {
            if (im == null) {
                return
            }
            RoomCrossFightResultDialog().apply {
                this.arguments = Bundle().apply {
                    // This key must match the one read by the lazy roomCrossFightResultIM
                    // property.
                    putParcelable("roomCrossFightResultIM", im)
                }
            }.show(context, RoomCrossFightResultDialog::class.java.simpleName)
        }
    }

    /**
     * 上下文
     */
    private lateinit var fragmentActivity: FragmentActivity

    /**
     * SVGA解析器
     */
    private val svgaParser by lazy { SVGAParser(fragmentActivity) }

    /**
     * PK结果
     */
    private val roomCrossFightResultIM: RoomCrossFightResultIM? by lazy {
        // Read once, on first access in initData; it yields null when arguments are missing or
        // lack the key, and then initData skips all binding except the close click.
        arguments?.getParcelable("roomCrossFightResultIM")
    }

    /**
     * 倒计时任务
     */
    private var countdownJobs: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // svgaParser and every Glide call in initData read this lateinit field, so it has to be
        // assigned before initData runs; reading it earlier throws.
        fragmentActivity = requireActivity()
    }

    override fun initView() {}

    override fun initData() {
        // The when below picks the SVGA animation, the text colors and the top-three banner
        // together from the result code, so the three always match one outcome.
        roomCrossFightResultIM?.let {
            when (it.result) {
                1 -> { //胜利
                    // loadSvga also returns on a null view, so this let only skips a call that
                    // would do nothing.
                    mViewBind.svgaBg?.let { view ->
                        loadSvga(view, path = "svga/cross_fight_result_win.svga")
                    }
                    mViewBind.actvName.setTextColor(getResColor(R.color.color_cross_fight_win))
                    mViewBind.actvPKValue.setTextColor(getResColor(R.color.color_cross_fight_win))
                    mViewBind.acivBgTop3.setImageResource(R.mipmap.bg_cross_fight_top3_win)
                }
                0 -> { //平局
                    mViewBind.svgaBg?.let { view ->
                        loadSvga(view, path = "svga/cross_fight_result_tie.svga")
                    }
                    mViewBind.actvName.setTextColor(getResColor(R.color.color_cross_fight_tie))
                    mViewBind.actvPKValue.setTextColor(getResColor(R.color.color_cross_fight_tie))
                    mViewBind.acivBgTop3.setImageResource(R.mipmap.bg_cross_fight_top3_tie)
                }
                -1 -> { //失败
                    mViewBind.svgaBg?.let { view ->
                        loadSvga(view, path = "svga/cross_fight_result_lose.svga")
                    }
                    mViewBind.actvName.setTextColor(getResColor(R.color.color_cross_fight_lose))
                    mViewBind.actvPKValue.setTextColor(getResColor(R.color.color_cross_fight_lose))
                    mViewBind.acivBgTop3.setImageResource(R.mipmap.bg_cross_fight_top3_lose)
                }
                else -> {
                    // Any other result code dismisses at once, but execution continues past the
                    // when: avatars are still bound and the countdown still starts.
                    dismiss()
                }
            }
            GlideUtils.loadWithFallback(fragmentActivity, it.userInfoMsg?.head, mViewBind.rivHead)
            mViewBind.actvName.text = it.userInfoMsg?.name ?: ""
            // A null totalScore is shown as 0, giving "PK值：0".
            mViewBind.actvPKValue.text = "PK值：${it.totalScore ?: 0L}"
            val sendRankMembers = it.sendRankMembers ?: emptyList()
            // Ranks map to slots in order: index 0 goes to the MVP slot, 1 to the left slot and 2
            // to the right slot. A slot with no member gets the empty frame, and members past the
            // third are ignored. For example, two members fill the MVP and left slots and leave
            // the right one empty.
            when {
                sendRankMembers.size >= 3 -> {
                    GlideUtils.loadWithFallback(fragmentActivity, sendRankMembers[0].head, mViewBind.rivHeadMvp)
                    GlideUtils.loadWithFallback(fragmentActivity, sendRankMembers[1].head, mViewBind.rivHeadTop2Left)
                    GlideUtils.loadWithFallback(fragmentActivity, sendRankMembers[2].head, mViewBind.rivHeadTop2Right)
                    mViewBind.acivBgMvp.setImageResource(R.mipmap.bg_cross_fight_result_mvp)
                    mViewBind.acivBgTop2Left.setImageResource(R.mipmap.bg_cross_fight_result_top2)
                    mViewBind.acivBgTop2Right.setImageResource(R.mipmap.bg_cross_fight_result_top2)
                }
                sendRankMembers.size == 2 -> {
                    GlideUtils.loadWithFallback(fragmentActivity, sendRankMembers[0].head, mViewBind.rivHeadMvp)
                    GlideUtils.loadWithFallback(fragmentActivity, sendRankMembers[1].head, mViewBind.rivHeadTop2Left)
                    mViewBind.acivBgMvp.setImageResource(R.mipmap.bg_cross_fight_result_mvp)
                    mViewBind.acivBgTop2Left.setImageResource(R.mipmap.bg_cross_fight_result_top2)
                    mViewBind.acivBgTop2Right.setImageResource(R.mipmap.bg_cross_fight_result_empty)
                }
                sendRankMembers.size == 1 -> {
                    GlideUtils.loadWithFallback(fragmentActivity, sendRankMembers[0].head, mViewBind.rivHeadMvp)
                    mViewBind.acivBgMvp.setImageResource(R.mipmap.bg_cross_fight_result_mvp)
                    mViewBind.acivBgTop2Left.setImageResource(R.mipmap.bg_cross_fight_result_empty)
                    mViewBind.acivBgTop2Right.setImageResource(R.mipmap.bg_cross_fight_result_empty)
                }
                else -> {
                    mViewBind.acivBgMvp.setImageResource(R.mipmap.bg_cross_fight_result_empty)
                    mViewBind.acivBgTop2Left.setImageResource(R.mipmap.bg_cross_fight_result_empty)
                    mViewBind.acivBgTop2Right.setImageResource(R.mipmap.bg_cross_fight_result_empty)
                }
            }
            //5秒倒计时
            countdownJobs = countDownCoroutines(
                total = 5,
                onTick = { second, _ ->
                    mViewBind.htvClose.text = "关闭 ${second}s"
                },
                onFinish = {
                    mViewBind.htvClose.text = "关闭"
                    dismiss()
                }
            )
            //无PK值时隐藏前三名
            if ((it.totalScore ?: 0L) <= 0L) {
                // A score of 0, negative or null hides the whole top-three group, even though its
                // avatars were already loaded above.
                mViewBind.groupTop3.visibility = View.GONE
            }
        }
        mViewBind.htvClose.setOnClickListener {
            // The close button is bound outside the let, so it works even when the message is null
            // and no countdown exists.
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job stops onFinish from calling dismiss or writing to the binding after
        // the dialog is destroyed.
        countdownJobs?.cancel()
        countdownJobs = null
    }

    override fun getImplLayoutId() = R.layout.dialog_room_cross_fight_result

    /**
     * The dialog fills the screen width and wraps its content height, and initGravity centers it
     * vertically.
     */
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initGravity() = Gravity.CENTER

    /**
     * 加载SVGA资源
     */
    private fun loadSvga(view: SVGAImageView?, path: String) {
        if (null == view) {
            return
        }
        // An empty path returns before any parse is started.
        if (path.isEmpty()) {
            return
        }
        // SVGAParser decodes the named asset asynchronously. Playback starts only in onComplete.
        // onError just logs, so the view stays blank on a missing or broken file.
        svgaParser.parse(path, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                LogUtil.logInfoTagged("svga", "parse onComplete , path=${path}")
                val drawable = SVGADrawable(videoItem)
                view.setImageDrawable(drawable)
                view.startAnimation()
            }

            override fun onError() {
                LogUtil.logInfoTagged("svga", "parse onError , path=${path}")
            }
        })
        // The callback is set synchronously, before decoding completes, so it is in place when
        // startAnimation runs. Only the end of playback is logged.
        view.callback = object : SVGACallback {
            override fun onFinished() {
                LogUtil.logInfoTagged("svga", "play onFinished , path=${path}")
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
    }
}
