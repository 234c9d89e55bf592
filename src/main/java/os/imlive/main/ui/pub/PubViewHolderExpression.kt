/*
 * Renders one chat-list row for an expression message: a name label, an avatar, a headwear frame,
 * a styled background and an animated image that later switches to its result image. bind() is the
 * entry point. It stores the font size and the bound wrapper, resets the click listener and
 * padding, then hands the three expression payload types to innerParse(). innerParse() fills the
 * views from a RoomExpressionNew payload and starts a countdown whose callback reads
 * _boundWrapper, so the row is redrawn only if it still shows the same message. The wrapper's
 * isFinishPlay flag lets a later bind skip the animation.
 */
package os.imlive.main.ui.pub

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.GlideUtils
import de.hdodenhof.circleimageview.CircleImageView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.ContentStyle
import os.imlive.main.data.im.payload.live.RoomExpressionNew
import os.imlive.main.data.model.BgConfig
import os.imlive.main.data.model.BorderConfig
import os.imlive.main.data.model.HeadConfig
import os.imlive.main.data.model.IconConfig
import os.imlive.main.data.model.UserInfoMsg
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getDp
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.ui.live.adapter.OnUserClickListener
import os.imlive.main.util.BarrageStyleUtils

/**
 * An adapter reuses one instance for many messages, so every view reference is nullable and each
 * use is guarded.
 */
class PubViewHolderExpression(
    val context: Context, view: View,
    val onUserClickListener: OnUserClickListener?
) : RecyclerView.ViewHolder(view) {

    /**
     * Overwritten by each bind() before innerParse() reads it. The value is passed to
     * TextView.setTextSize(float), which takes sp.
     */
    private var _fontSize: Int = 12

    /**
     * Wrapper most recently passed to bind(); a countdown only updates the row while it is still bound.
     */
    private var _boundWrapper: PayloadWrapper<Any>? = null

    /**
     * Looked up on first access and cached for the holder's lifetime; it is null if the layout
     * lacks the id.
     */
    private val civHeadPubExpression: CircleImageView? by lazy { view.findViewById(R.id.civHeadPubExpression) }
    private val acivHeadWearPubExpression: AppCompatImageView? by lazy { view.findViewById(R.id.acivHeadWearPubExpression) }
    private val actvNameLabelPubExpression: AppCompatTextView? by lazy { view.findViewById(R.id.actvNameLabelPubExpression) }
    private val actvAlignHelpPubExpression: AppCompatTextView? by lazy { view.findViewById(R.id.actvAlignHelpPubExpression) }

    private val clContentPubExpression: ConstraintLayout? by lazy { view.findViewById(R.id.clContentPubExpression) }
    private val acivPubExpression: AppCompatImageView? by lazy { view.findViewById(R.id.acivPubExpression) }

    private fun innerParse(pubPayloadWrapper: PayloadWrapper<Any>) {
        // A payload of any other type turns the whole method into a no-op, leaving the row as
        // bind() reset it.
        val liveExpression = pubPayloadWrapper.payload as? RoomExpressionNew
        liveExpression?.let { payload ->
            actvNameLabelPubExpression?.let { actvNameLabelPubExpression ->
                val nameString =
                    pubJoinLabelName(payload.user?.name, payload.user?.mMedalLabels, payload.user?.vipLevel, 0)
                pubLoadText(actvNameLabelPubExpression, nameString, _fontSize,payload.user?.mMedalLabels)
                // The text is loaded first, then the size is set to the current _fontSize.
                actvNameLabelPubExpression.textSize = _fontSize.toFloat()
            }
            actvAlignHelpPubExpression?.let { actvAlignHelpPubExpression ->
                actvAlignHelpPubExpression.textSize = _fontSize.toFloat()
            }

            GlideUtils.loadCircleAvatar(
                FloatingApplication.getInstance(),
                payload.user?.head ?: "",
                civHeadPubExpression
            )
            GlideUtils.loadWebpNoPlaceholder(
                FloatingApplication.getInstance(),
                payload.user?.headwearUrl ?: "",
                acivHeadWearPubExpression
            )
            // Resolve the background style from the content style, falling back to the default one
            val contentStyle: ContentStyle? = payload.contentStyle
            // With BgConfig::class as the subject, the first branch is selected. It uses
            // getDefaultBgConfig() when keyNull() holds for the content style or keyJSONObject()
            // returns null; otherwise it parses the "bgConfig" entry through BarrageStyleUtils.
            var bgConfig = when (BgConfig::class) {
                BgConfig::class -> {
                    if (contentStyle.keyNull())
                        getDefaultBgConfig() as BgConfig
                    else {
                        val jsonObject = contentStyle.keyJSONObject()
                        if (null == jsonObject)
                            getDefaultBgConfig() as BgConfig
                        else {
                            val bgConfigJsonStr =
                                jsonObject.optString("bgConfig")
                            BarrageStyleUtils.getInstance()
                                .resoleBgConfig(bgConfigJsonStr) as BgConfig
                        }
                    }
                }
                BorderConfig::class -> {
                    if (contentStyle.keyNull())
                        getDefaultBorderConfig() as BgConfig
                    else {
                        val jsonObject = contentStyle.keyJSONObject()
                        if (null == jsonObject)
                            getDefaultBorderConfig() as BgConfig
                        else {
                            val borderConfigJsonStr =
                                jsonObject.optString("borderConfig")
                            BarrageStyleUtils.getInstance()
                                .resoleBorderConfig(borderConfigJsonStr) as BgConfig
                        }
                    }
                }
                HeadConfig::class -> {
                    if (contentStyle.keyNull())
                        getDefaultHeadConfig() as BgConfig
                    else {
                        val jsonObject = contentStyle.keyJSONObject()
                        if (null == jsonObject)
                            getDefaultHeadConfig() as BgConfig
                        else {
                            val headConfigJsonStr =
                                jsonObject.optString("imgShowConfig")
                            BarrageStyleUtils.getInstance()
                                .resoleHeadConfig(headConfigJsonStr) as BgConfig
                        }
                    }
                }
                IconConfig::class -> {
                    if (contentStyle.keyNull())
                        getDefaultIconConfig() as BgConfig
                    else {
                        val jsonObject = contentStyle.keyJSONObject()
                        if (null == jsonObject)
                            getDefaultIconConfig() as BgConfig
                        else {
                            val bgImgConfigJsonStr =
                                jsonObject.optString("bgImgConfig")
                            BarrageStyleUtils.getInstance()
                                .resoleBgImgConfig(bgImgConfigJsonStr) as BgConfig
                        }
                    }
                }
                else -> null
            }

            // The background is applied only when both the container view and a resolved config
            // exist.
            clContentPubExpression?.let { clContentPubExpression ->
                bgConfig?.let { pubLoadBg(clContentPubExpression, it) }
            }

            // A wrapper already marked finished, such as a message scrolled back into view, shows
            // randomResult at once, or dynamicImage when there is no result.
            if (pubPayloadWrapper.isFinishPlay)
                GlideUtils.loadScaledToScreen(context, payload.randomResult ?: payload.dynamicImage, acivPubExpression)
            else {
                // Otherwise the animated image plays and a countdown runs for dynamicTime divided
                // by 1000, rounded half up: 2400 gives 2 and 2500 gives 3. When it finishes, the
                // result image is loaded only if this holder is still bound to the same wrapper,
                // because a recycled holder may now show another message. isFinishPlay is set
                // either way, so later binds skip the animation.
                GlideUtils.loadScaledToScreen(context, payload.dynamicImage, acivPubExpression)
                // Show the final result once the animation time has run out
                ((payload.dynamicTime + 500L) / 1000L).toInt().countDownCoroutines(onFinish = {
                    if (_boundWrapper === pubPayloadWrapper)
                        GlideUtils.loadScaledToScreen(context, payload.randomResult ?: payload.dynamicImage, acivPubExpression)
                    pubPayloadWrapper.isFinishPlay = true
                })
            }
            // uid falls back to 0 when there is no user, and for a visible user a uid of 0 or
            // below opens nothing. Hidden users get the info dialog, built from the payload's own
            // head and name with isPlatformAdmin set to true. Other users go to
            // onUserClickListener.
            this.itemView.setOnClickListener {
                val uid = payload.user?.uid ?: 0L
                val isHideUser = payload.user?.isHideUser
                if (true == isHideUser) {
                    (context as? FragmentActivity).showUserInfoDialog(
                        uid,
                        isPlatformAdmin = isHideUser,
                        head = payload.user?.head,
                        name = payload.user?.name
                    )
                } else if (uid > 0)
                    onUserClickListener?.onUserClick(uid)
            }
        }
    }

    /**
     * Must be called on every bind or rebind, because it records the wrapper that the countdown
     * callback compares against.
     */
    fun bind(pubPayloadWrapper: PayloadWrapper<Any>, fontSize: Int) {
        _fontSize = fontSize
        _boundWrapper = pubPayloadWrapper
        // Clears the previous message's listener, so a row whose payload is not handled is not
        // clickable with stale data.
        this.itemView.setOnClickListener(null)
        // Padding is reset on every bind: 8dp left, 3dp top and bottom, none on the right.
        clContentPubExpression?.setPadding(getDp(8), getDp(3), 0, getDp(3))
        when (pubPayloadWrapper.payloadType) {
            // Any other payload type leaves the row with only these resets applied.
            PayloadType.LIVE_EXPRESSION, PayloadType.ROOM_EXPRESSION, PayloadType.ULIVE_EXPRESSION -> innerParse(pubPayloadWrapper)
            else -> {}
        }
    }
}
