/*
 * Binds heartbeat match cards into a list. Each row shows a cover image, a name, the voice
 * duration, an optional video cover, and a start-match area that passes the card to
 * matchClickCallback. Voice preview state is shared across rows through playingVoiceItem, so only
 * the card stored there is drawn as playing, and tapping another card replaces it. Price and time
 * text come from the adapter-wide matchCardInfo. playingIndex picks the one row whose cover video
 * is refreshed when it is bound.
 */
package os.imlive.main.ui.voice1v1.adapter

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util.GlideUtils
import os.imlive.framework.view.shape.widget.HLinearLayout
import os.imlive.main.R
import os.imlive.main.data.model.HeartbeatMatchCardInfos
import os.imlive.main.data.model.MatchCardInfo
import os.imlive.main.kt.getString
import os.imlive.main.kt.playAudioUrl
import os.imlive.main.kt.setTypefaceAlibabaPuHuiTi
import os.imlive.main.kt.setTypefaceDIN
import os.imlive.main.kt.startCallAnim
import os.imlive.main.ui.dynamic.widget.player.JZMediaSystem
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRenderingRv
import os.imlive.main.ui.live.widget.dynamiccover.getVideoView
import os.imlive.main.ui.live.widget.dynamiccover.refresh
import os.imlive.main.util.AudioPlayer

class BelovedMatchingAdapter(private val matchClickCallback: (HeartbeatMatchCardInfos) -> Unit = {}) : BaseQuickAdapter<HeartbeatMatchCardInfos, BaseViewHolder>(R.layout.item_beloved_mathch) {
    // Adapter position whose cover video is refreshed on bind, compared with
    // holder.adapterPosition in convert. The default 0 means the first row.
    var playingIndex = 0
    // Card whose voice preview is currently playing, kept across rebinds.
    private var playingVoiceItem: HeartbeatMatchCardInfos? = null
    // Shared price and duration data for every row. While it is null, convert leaves the price and
    // time texts untouched, so recycled rows keep whatever text they last showed.
    var matchCardInfo: MatchCardInfo? = null
    override fun convert(holder: BaseViewHolder, item: HeartbeatMatchCardInfos) {
        val userHeadIv = holder.getView<ImageView>(R.id.userHeadIv)
        val userNameTv = holder.getView<TextView>(R.id.userNameTv)
        val voiceDurationTv = holder.getView<TextView>(R.id.voiceDurationTv)
        val callIv = holder.getView<AppCompatImageView>(R.id.callIv)
        val heartEffectIv = holder.getView<ImageView>(R.id.heartEffectIv)
        val voiceLayout = holder.getView<HLinearLayout>(R.id.voiceLayout)
        val voicePlayIv = holder.getView<AppCompatImageView>(R.id.voicePlayIv)
        val voiceWaveIv = holder.getView<AppCompatImageView>(R.id.voiceWaveIv)
        val startMatchLayout = holder.getView<ConstraintLayout>(R.id.startMatchLayout)
        val matchPriceTv = holder.getView<TextView>(R.id.matchPriceTv)
        val matchTimeTv = holder.getView<TextView>(R.id.matchTimeTv)

        userNameTv.setTypefaceAlibabaPuHuiTi()
        voiceDurationTv.setTypefaceDIN()
        voicePlayIv.setImageResource(R.mipmap.ic_beloved_match_voice_pause)
        voiceWaveIv.setImageResource(R.mipmap.ic_beloved_match_voice_wave)
        GlideUtils.loadWebpResourceIntoView(context, callIv, R.mipmap.ic_beloved_match_effect_call)
        GlideUtils.loadWebpResourceIntoView(context, heartEffectIv, R.mipmap.ic_beloved_match_effect_heart)
        GlideUtils.loadWithDefaultLiveBackground(context, item.cardCover, userHeadIv)
        // The duration is shown in whole seconds with an "s" suffix, for example 12 becomes "12s".
        voiceDurationTv.text = "${item.voiceDuration}s"
        userNameTv.text = item.toneName
        // Taken from the adapter-wide playing card, so a rebound row keeps the state of a preview
        // that is still playing.
        var playingBool = playingVoiceItem === item
        // This is an identity check (===), so an equal but different instance, such as one from a
        // reloaded list, is not treated as playing.
        if (playingBool) {
            voicePlayIv.setImageResource(R.mipmap.ic_beloved_match_voice_play)
            GlideUtils.loadWebpResourceIntoView(context, voiceWaveIv, R.mipmap.ic_beloved_voice_play)
        }
        matchCardInfo?.let {
            // firstLine selects the formatted price string, and otherwise the bare number is
            // shown.
            if (it.firstLine) {
                matchPriceTv.text = String.format(getString(R.string.str_beloved_match_price), it.price)
            } else {
                matchPriceTv.text = it.price.toString()
            }
            matchTimeTv.text = String.format(getString(R.string.str_beloved_match_time), it.lineDuration)
        }
        voiceLayout.setOnClickListener {
            //点击事件处理
            playingBool = playingVoiceItem !== item
            if (playingBool) {
                playingVoiceItem = item
                voicePlayIv.setImageResource(R.mipmap.ic_beloved_match_voice_play)
                GlideUtils.loadWebpResourceIntoView(context, voiceWaveIv, R.mipmap.ic_beloved_voice_play)
                item.voiceUrl.playAudioUrl(context) {
                    // Any end, also a stop from outside (swiping, pausing), frees the card, so a
                    // rebind may start it again.
                    if (playingVoiceItem === item) playingVoiceItem = null
                    // When the callback reports true, the row returns to the paused look. The card
                    // is also marked isPlayPause, so the auto-play check below will not start it
                    // again on the next bind.
                    if (it) {
                        playingBool = false
                        item.isPlayPause = true
                        AudioPlayer.getInstance().stopPlay()
                        voicePlayIv.setImageResource(R.mipmap.ic_beloved_match_voice_pause)
                        voiceWaveIv.setImageResource(R.mipmap.ic_beloved_match_voice_wave)
                    }
                }
            } else {
                playingVoiceItem = null
                item.isPlayPause = true
                AudioPlayer.getInstance().stopPlay()
                voicePlayIv.setImageResource(R.mipmap.ic_beloved_match_voice_pause)
                voiceWaveIv.setImageResource(R.mipmap.ic_beloved_match_voice_wave)
            }
        }
        // Auto-play on bind: a card flagged isPlayVoice starts once unless the user paused it or
        // it is already playing. performClick runs the listener above, which takes its start
        // branch because the card is not playingVoiceItem.
        if (item.isPlayVoice && !item.isPlayPause && !playingBool) {
            voiceLayout.performClick()
        }
        startMatchLayout.setOnClickListener {
            matchClickCallback.invoke(item)
        }
        startMatchLayout.startCallAnim()
        callIv.startCallAnim()
        // The cover URL is normalized to a non-null string, and an empty value means the row has
        // no video.
        var cover = item.dynamicCover ?: ""
        cover = if (cover.isNullOrEmpty()) "" else cover
        holder.getViewOrNull<FrameLayout>(R.id.flVideo)?.let {
            if (cover.isNotEmpty()) {
                // View holders are recycled, so the frame may already hold a player from an
                // earlier card. In that case only its URL is replaced instead of adding a second
                // player.
                if (it.childCount == 0) {
                    // 如果 FrameLayout 中没有子 View，加载视图
                    val videoView = it.context.getVideoView(cover, object : JzvdStdRenderingRv.ClickUi {
                        override fun onClickStart(curr: JzvdStdRenderingRv) {}
                    })
                    it.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                } else {
                    // 更新已存在的视频地址
                    val videoView = it.getChildAt(0) as JzvdStdRenderingRv
                    videoView.setUp(cover, "", 0, JZMediaSystem::class.java)
                }
            } else {
                // 如果不应该显示封面，移除视图
                it.removeAllViews()
            }
            // 根据需要更新可见性, 有 cover 则显示 videoview
            it.visibility = if (cover.isNotEmpty()) View.VISIBLE else View.GONE
        }
        // 判断位置确定是否应该播放
        val shouldPlayMuted = holder.adapterPosition == playingIndex
        Log.e("DynamicCoverController", "name = ${item.toneName}, position=${holder.adapterPosition}, shouldPlay = $shouldPlayMuted, url = $cover")
        // Only the row at playingIndex is refreshed here, and other rows' videos are left as they
        // are.
        if (shouldPlayMuted) {
            holder.getViewOrNull<JzvdStdRenderingRv>(R.id.cover_video_view)?.refresh(true)
        }
    }

    override fun convert(holder: BaseViewHolder, item: HeartbeatMatchCardInfos, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            val payload = payloads[0]
        }
    }
}
