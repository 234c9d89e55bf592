/*
 * Binds heartbeat banner items into cards showing a cover, a name, an animated image, a tag, an
 * optional voice-preview button and an optional dynamic-cover video. A full bind goes through
 * convert and then bindView. A payload bind either goes through bindViewPayload or shows or hides
 * the cover video. The adapter-wide fields position, needPlayAudio and tempPosition are read while
 * binding: position gates the voice button, needPlayAudio lets a rebind restart a voice by
 * simulating a click, and tempPosition picks the holder that refreshes its video. Starting a voice
 * mutes all rooms through VoiceController, and stopping it unmutes them.
 */
package os.imlive.main.ui.voice1v1.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.util.GlideUtils
import app.ext.clickWithDelay as clickWithDebounce
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.framework.view.shape.widget.HView
import os.imlive.main.R
import os.imlive.main.data.model.HeartbeatBannerInfo
import os.imlive.main.kt.playAudioUrl
import os.imlive.main.kt.setTypefaceAlibabaPuHuiTi
import os.imlive.main.ui.dynamic.widget.player.JZMediaSystem
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRenderingRv
import os.imlive.main.ui.dynamic.widget.player.JzExtKt.releaseAllVideos
import os.imlive.main.ui.live.manager.VoiceController
import os.imlive.main.ui.live.widget.dynamiccover.getVideoView
import os.imlive.main.ui.live.widget.dynamiccover.refresh
import os.imlive.main.util.AudioPlayer

class BelovedEntertainBannerAdapter constructor(
    private val mContext: Context,
    private var entertainBannerItemClick: EntertainBannerItemClick? = null,
) : BaseQuickAdapter<HeartbeatBannerInfo, BaseViewHolder>(R.layout.item_beloved_entertain_banner) {

    /**
     * The voice button ignores clicks unless this equals getItemPosition of the bound item, so -1
     * matches no item in the list.
     */
    var position = -1

    /**
     * Shared by all items: set true when a voice starts, and false when it is stopped or when the
     * playback callback passes true. Both bind paths check it together with isPlayVoice and
     * !isPlayPause before re-clicking the play button.
     */
    var needPlayAudio = false
    /**
     * Compared with holder.adapterPosition, so that only the matching holder refreshes its cover
     * video when playVideo is 1.
     */
    var tempPosition = 0

    private fun bindView(item: HeartbeatBannerInfo, holder: BaseViewHolder) {
        val coverImageUrl: String?
        val name: String?
        val loveAnimResource: Int
        val tagResource: Int
        // Type 0 uses cardCover, toneName and the match images, and type 1 uses anchorCover,
        // unModuleName and the anchor images. Any other value gets empty strings and resource id
        // 0.
        when (item.bannerType) {
            0 -> {
                coverImageUrl = item.cardCover
                name = item.toneName
                loveAnimResource = R.mipmap.ic_anim_beloved_love_match
                tagResource = R.mipmap.ic_beloved_banner_match
            }

            1 -> {
                coverImageUrl = item.anchorCover
                name = item.unModuleName
                loveAnimResource = R.mipmap.ic_anim_beloved_love_anchor
                tagResource = R.mipmap.ic_beloved_banner_index_anchor
            }

            else -> {
                coverImageUrl = ""
                name = ""
                loveAnimResource = 0
                tagResource = 0
            }
        }
        holder.getView<AppCompatTextView>(R.id.actvName).apply {
            text = name
            setTypefaceAlibabaPuHuiTi()
        }
        GlideUtils.loadWithDefaultLiveBackground(
            mContext,
            coverImageUrl,
            holder.getView<ImageView>(R.id.acivCover)
        )
        GlideUtils.loadWebpResourceIntoView(
            mContext,
            holder.getView<ImageView>(R.id.acivLoveAnim),
            loveAnimResource
        )
        holder.getView<AppCompatImageView>(R.id.acivTag).setImageResource(tagResource)

        val group = holder.getView<View>(R.id.gpPlay)
        // The play group is hidden for a null or empty voiceUrl, but the click listener below is
        // still set.
        if (item.voiceUrl.isNullOrEmpty()) {
            group.visibility = View.GONE
        } else {
            group.visibility = View.VISIBLE
        }
        // 语音
        val acivPlayAnim = holder.getView<AppCompatImageView>(R.id.acivPlayAnim)
        val acivPlay = holder.getView<AppCompatImageView>(R.id.acivPlay)
        val hViewPlay = holder.getView<HView>(R.id.hViewPlay)
        acivPlay.setImageResource(R.mipmap.ic_beloved_match_voice_pause)
        acivPlayAnim.setImageResource(R.mipmap.ic_beloved_match_voice_wave)
        // Local to this bind and captured by the listener, so every bind starts as not playing.
        // The listener from an earlier bind of the same holder is replaced.
        var currentPlayAudio = false// 标识当前音频是否播放
        hViewPlay.setOnClickListener {
            if (position != getItemPosition(item)) {
                return@setOnClickListener
            }
            // A second click stops playback: it restores the idle icons, marks the item paused so
            // rebinds do not restart it, stops AudioPlayer and unmutes the rooms.
            if (currentPlayAudio) {
                acivPlay.setImageResource(R.mipmap.ic_beloved_match_voice_pause)
                acivPlayAnim.setImageResource(R.mipmap.ic_beloved_match_voice_wave)
                currentPlayAudio = false
                needPlayAudio = false
                item.isPlayPause = true
                AudioPlayer.getInstance().stopPlay()
                VoiceController.muteAllRoom(mContext, false)
            } else {
                // Rooms are muted before the caller is notified and before the voice starts, so
                // both sounds do not play together.
                VoiceController.muteAllRoom(mContext, true)
                entertainBannerItemClick?.onVoiceClick(item)
                acivPlay.setImageResource(R.mipmap.ic_beloved_match_voice_play)
                GlideUtils.loadWebpResourceIntoView(
                    mContext,
                    acivPlayAnim,
                    R.mipmap.ic_beloved_voice_play
                )
                currentPlayAudio = true
                needPlayAudio = true
                // When the callback passes true, the UI and flags are reset as in the stop branch,
                // but stopPlay is not called.
                item.voiceUrl.playAudioUrl(context = mContext) { playing ->
                    if (playing) {
                        acivPlay.setImageResource(R.mipmap.ic_beloved_match_voice_pause)
                        acivPlayAnim.setImageResource(R.mipmap.ic_beloved_match_voice_wave)
                        currentPlayAudio = false
                        item.isPlayPause = true
                        needPlayAudio = false
                        VoiceController.muteAllRoom(mContext, false)
                    }
                }
            }
        }
        // The simulated click goes through the same position guard, so the voice restarts only on
        // the item at position.
        if (item.isPlayVoice && !item.isPlayPause && needPlayAudio) {
            hViewPlay.performClick()
        }
        holder.getView<View>(R.id.cvParent).clickWithDebounce {
            entertainBannerItemClick?.onClick(item)
        }
        // The background overlay shows on unselected items and hides on the selected one.
        holder.getView<View>(R.id.hViewBg).visibility =
            if (!item.isSelected) View.VISIBLE else View.GONE
        // 映射封面
        val videoUrl = item.dynamicCover ?: ""
        videoUrl.let {
            if (it.isNotEmpty()) {
                Log.e("DynamicCoverController", "Banner 心动语音 dynamicCover=${item.dynamicCover}, position = ${holder.adapterPosition}")
            }
        }
        // getViewOrNull lets a layout without flVideo skip the video part.
        val flVideo = holder.getViewOrNull<FrameLayout>(R.id.flVideo)
        flVideo?.let {
            if (videoUrl.isNotEmpty()) {
                // The video view is created once per container and reused. A rebind only calls
                // setUp with the new URL, and the container's tag tells its click the bound item.
                it.tag = item
                if (it.childCount == 0) {
                    val jzvdStdRenderingRv = it.context.getVideoView(
                        videoUrl,
                        object : JzvdStdRenderingRv.ClickUi {
                            override fun onClickStart(curr: JzvdStdRenderingRv) {
                                curr.visibility = View.GONE // 当前视频 隐藏
                                releaseAllVideos() // 停止播放所有视频
                                // The tag is read at click time, so a reused video view reports
                                // the item bound most recently. The item from the first bind is
                                // only the fallback when the tag is not a HeartbeatBannerInfo.
                                entertainBannerItemClick?.onClick(it.tag as? HeartbeatBannerInfo ?: item)
                            }
                        }
                    )
                    it.addView(jzvdStdRenderingRv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                } else {
                    val videoView = it.getChildAt(0) as JzvdStdRenderingRv
                    videoView.setUp(videoUrl, "", 0, JZMediaSystem::class.java)
                }
            } else {
                // An empty URL drops the video view, so the next bind with a URL creates a new
                // one.
                it.removeAllViews()
            }
            it.visibility = if (videoUrl.isNotEmpty()) View.VISIBLE else View.GONE
        }
        if (videoUrl.isNotEmpty() && item.playVideo == 1) {
            Log.e("DynamicCoverController", "Banner 心动语音 index >>> position = $position, tempPosition = $tempPosition, holder.position = ${holder.adapterPosition}, holder.position = ${holder.position}, holder.layoutPosition = ${holder.layoutPosition}, holder.oldPosition = ${holder.oldPosition}")
            Log.e("DynamicCoverController", "Banner 心动语音 playVideo=${item.playVideo == 1}, position = $position, tempPosition = $tempPosition, holder.position = ${holder.adapterPosition}")
            // With tempPosition 2, only the holder at adapter position 2 refreshes, even when
            // several items have playVideo 1.
            if (tempPosition == holder.adapterPosition) {
                Log.e("DynamicCoverController", "Banner 心动语音播放 dynamicCover=${item.dynamicCover}, position = ${holder.adapterPosition}")
                holder.getViewOrNull<JzvdStdRenderingRv>(R.id.cover_video_view)?.run {
                    refresh(refresh = true)
                }
            }
        }
    }

    /**
     * A lighter rebind that leaves the text, images and listeners alone. The performClick below
     * relies on the listener set by the last full bind of this holder.
     */
    private fun bindViewPayload(info: HeartbeatBannerInfo, holder: BaseViewHolder) {
        val hViewPlay = holder.getView<HView>(R.id.hViewPlay)
        if (info.isPlayVoice && !info.isPlayPause && needPlayAudio) {
            hViewPlay.performClick()
        }
        holder.getView<View>(R.id.hViewBg).visibility =
            if (!info.isSelected) View.VISIBLE else View.GONE
        // 映射封面
        val videoUrl = info.dynamicCover
        // The same rule as in bindView, but dynamicCover is not defaulted here, so null is handled
        // by isNullOrEmpty.
        if (!videoUrl.isNullOrEmpty() && info.playVideo == 1 && tempPosition == holder.adapterPosition) {
            Log.e("DynamicCoverController", "Banner 心动语音播放 Payload dynamicCover=${info.dynamicCover}, position = ${holder.adapterPosition}")
            holder.getViewOrNull<JzvdStdRenderingRv>(R.id.cover_video_view)?.run {
                refresh(refresh = true)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: HeartbeatBannerInfo) {
        bindView(item, holder)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: HeartbeatBannerInfo,
        payloads: List<Any>
    ) {
        // Only the first payload is read, and any later entries are ignored.
        val mPayLoad = payloads[0]
        // A HeartbeatBannerInfo payload re-applies the voice state, the selection and the video
        // refresh from that object instead of from item.
        if (mPayLoad is HeartbeatBannerInfo) {
            bindViewPayload(mPayLoad, holder)
        } else if (mPayLoad is Int) {
            holder.getViewOrNull<JzvdStdRenderingRv>(R.id.cover_video_view)?.apply {
                visibility = if (mPayLoad == 1) View.VISIBLE else View.GONE
                startButton.performClick()
            }
        }
    }

    /**
     * onClick fires for taps on the card or on the cover video, and onVoiceClick fires each time a
     * voice starts, after the rooms are muted.
     */
    interface EntertainBannerItemClick {
        fun onClick(info: HeartbeatBannerInfo)
        fun onVoiceClick(info: HeartbeatBannerInfo)
    }
}
