package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import app.util.GlideUtils
import os.imlive.main.R

/**
 * One seat of the voice room: avatar, headwear, name, seat value, the mute mark, the speaking
 * animation and the bomb game marks.
 */
class LiveVoiceLinkerViewItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** Extra wait after a bomb animation ends before the seat is unlocked, in ms. */
    val DURATION_BOMB = 1000L

    /** True while a bomb flies to or plays on this seat. */
    var lockBomb = false

    /** The seat data last shown, or null before the first showSeatData. */
    var currSeatData: VoiceLinkerItemBean? = null
        private set

    @set:JvmName("assignUserRole")
    var userRole: RoomUserRole? = null
        private set

    private val headImg: ImageView?
    private val headwearImg: ImageView?
    private val muteImg: ImageView?
    private val nameTv: TextView?
    private val valueTv: TextView?
    private val bombCountTv: TextView?
    private val bombToHimImg: ImageView?
    private val voiceAnim: SVGAImageView?
    val bombImg: SVGAImageView?

    init {
        View.inflate(context, R.layout.view_voice_linker_item, this)
        headImg = findViewById(R.id.seatHeadImg)
        headwearImg = findViewById(R.id.seatHeadwearImg)
        muteImg = findViewById(R.id.seatMuteImg)
        nameTv = findViewById(R.id.seatNameTv)
        valueTv = findViewById(R.id.seatValueTv)
        bombCountTv = findViewById(R.id.seatBombCountTv)
        bombToHimImg = findViewById(R.id.seatBombToHimImg)
        voiceAnim = findViewById(R.id.seatVoiceAnim)
        bombImg = findViewById(R.id.seatBombImg)
    }

    /** Screen position of the avatar: x, y. */
    val userImageLocal: IntArray
        get() {
            val location = IntArray(2)
            (headImg ?: this).getLocationOnScreen(location)
            return location
        }

    fun setUserRole(role: RoomUserRole) {
        userRole = role
        currSeatData?.let { showSeatData(it) }
    }

    fun showSeatData(bean: VoiceLinkerItemBean) {
        currSeatData = bean
        val user = bean.user
        if (bean.isNoneSeat()) {
            headImg?.setImageResource(if (bean.isLockSeat()) R.mipmap.ic_seat_shrink_game else R.mipmap.default_head_photo)
            nameTv?.text = if (bean.isAnchorSeat()) "主持" else "${bean.index}号麦"
        } else {
            GlideUtils.loadWithPlaceholderId(context, user?.avatar, headImg, R.mipmap.default_head_photo)
            nameTv?.text = user?.name
        }
        // A closed seat or a user who closed the mic shows the mute mark.
        muteImg?.visibility = if (bean.isCloseMikeSeat() || bean.isCloseMike()) View.VISIBLE else View.GONE
        changeHeadwear(bean)
        setSeatValue(bean.value)
    }

    fun changeHeadwear(bean: VoiceLinkerItemBean) {
        val url = bean.systemHeadUrl?.takeIf { it.isNotEmpty() } ?: bean.user?.headwearUrl
        if (url.isNullOrEmpty() || bean.isNoneSeat()) {
            headwearImg?.visibility = View.INVISIBLE
        } else {
            headwearImg?.visibility = View.VISIBLE
            GlideUtils.loadPlainImage(context, url, headwearImg)
        }
    }

    fun setSeatValue(value: Long) {
        valueTv?.text = value.toString()
    }

    fun showMuteForceImg(open: Boolean) {
        muteImg?.visibility = if (open || currSeatData?.isCloseMikeSeat() == true) View.VISIBLE else View.GONE
    }

    /** Plays the seat's speaking animation once; a seat without one has nothing to play. */
    fun showVoiceAnim(animation: RoomDynamicAnimation?) {
        val url = animation?.url ?: return
        val view = voiceAnim ?: return
        view.loops = 1
        SVGAParser.shareParser().decodeFromURL(java.net.URL(url), SvgaParseCallback(url, view, {}, view, url))
    }

    fun bindGoTargetClick(roomId: Long) {
        val view = headImg ?: return
        view.setOnClickListener(GoTargetClickListener(roomId, view))
    }

    /** Seconds left on the bomb; 0 or less hides the count. */
    fun showBombCountDown(second: Int) {
        bombCountTv?.visibility = if (second > 0) View.VISIBLE else View.GONE
        bombCountTv?.text = "${second}s"
    }

    fun showBombToHim(show: Boolean) {
        bombToHimImg?.visibility = if (show) View.VISIBLE else View.GONE
    }

    @JvmName("lockBombTo")
    fun setLockBomb(lock: Boolean) {
        lockBomb = lock
    }

    /**
     * Plays a bomb resource from the assets on this seat, [loops] times (0 or less: endless). An
     * explosion ([isBomb]) locks the seat until it ends; [listener] and [onEnd] run when it ends,
     * [onStart] when it starts. [auto] keeps an endless bomb running while the seat is locked.
     */
    fun showBomb(
        resource: String,
        loops: Int = 1,
        auto: Boolean = false,
        isBomb: Boolean = false,
        onStart: () -> Unit = {},
        onEnd: () -> Unit = {},
        listener: (() -> Unit)? = null
    ) {
        val view = bombImg ?: return
        if (resource.isEmpty()) {
            view.stopAnimation()
            view.visibility = View.GONE
            return
        }
        if (lockBomb && !isBomb && !auto) return
        if (isBomb) lockBomb = true
        view.visibility = View.VISIBLE
        view.loops = if (loops < 0) 0 else loops
        view.callback = BombPlayCallback(resource, this, resource) {
            onEnd()
            listener?.invoke()
        }
        SVGAParser.shareParser().decodeFromAssets(resource, BombParseCallback(resource, view, { onStart() }, this))
    }
}
