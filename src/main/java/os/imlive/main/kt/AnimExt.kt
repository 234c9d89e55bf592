/*
 * Starts preset animations on views, with each call returning at once if its view is null. Most
 * use View Animations such as scale, alpha and translate, which move only what is drawn, not the
 * view's real properties; alphaGoneAnim uses the view's property animator instead. The Fresco
 * helpers set a new controller on a SimpleDraweeView and, once the image is set, switch the
 * animated drawable to a one-loop backend before calling back at the stop.
 * transitionInConstrainLayout rewires constraints inside a delayed transition so that the move is
 * animated. Receiver forms at the end forward to the top-level functions.
 */
package os.imlive.main.kt

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.facebook.drawee.view.SimpleDraweeView

import com.facebook.imagepipeline.image.ImageInfo

/*具体视图动画，提供预制样式*/
fun startCallAnim(view: View?) {
    if (view == null) return
    // Scales 1.0 to 1.1 about the centre and back; with REVERSE and INFINITE, each grow or shrink
    // takes 750 ms, so one pulse lasts 1500 ms and it never stops on its own.
    ScaleAnimation(
        1.0f, 1.1f, 1.0f, 1.1f,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 750
        repeatCount = Animation.INFINITE
        fillAfter = true
        repeatMode = Animation.REVERSE
    }.let {
        view.startAnimation(it)
    }
}

fun alphaAnim(
    view: View?,
    fromAlpha: Float = 0f,
    toAlpha: Float = 1f,
    duration: Long = 300L
) {
    if (view == null) return
    AlphaAnimation(fromAlpha, toAlpha).apply {
        interpolator = LinearInterpolator()
        this.duration = duration
    }.run { view.startAnimation(this) }
}

fun alphaGoneAnim(
    view: View?,
    toGone: Boolean = true,
    duration: Long = 500L,
    onAnimEnd: (View) -> Unit = { it.visibility = View.GONE }
) {
    if (view == null) return
    if (toGone) {
        // A listener set on view.animate() stays on the view's animator, which is why the show
        // branch clears it with null; otherwise an earlier hide listener would run onAnimEnd after
        // the fade-in.
        view.animate().alpha(0f).setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    onAnimEnd(view)
                }
            })
    } else {
        // The alpha is set to 0 and the view is made visible before animating, so the fade starts
        // from transparent even if the view was GONE.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration)
            .setListener(null)
    }
}

fun scaleAnim(
    view: View?,
    fromX: Float = 1.0F,
    toX: Float = 1.0F,
    fromY: Float = 0F,
    toY: Float = 0F,
    duration: Long = 300L,
    i: Interpolator = LinearInterpolator()
) {
    if (view == null) return
    // With no pivot arguments the scale is about the view's top-left corner; the defaults take the
    // height from 0 to 0, so callers pass their own Y range to see anything.
    ScaleAnimation(
        fromX, toX,
        fromY, toY
    ).apply {
        this.interpolator = i
        this.duration = duration
    }.run { view.startAnimation(this) }
}

//图片只播放一次
fun startAnimOnceAssets(view: SimpleDraweeView?, assetsUrl: String?) =
    startAnimOnceAssets(view, assetsUrl) {}

fun startAnimOnceAssets(
    view: SimpleDraweeView?,
    assetsUrl: String?,
    animOnceStop: () -> Unit = {}
) {
    if (null == view || assetsUrl.isNullOrEmpty()) return
    // The string goes to Uri.parse as given, so it must already carry its scheme.
    startAnimOnceUri(view, Uri.parse(assetsUrl), animOnceStop)
}

fun startAnimOnceUri(view: SimpleDraweeView?, animUri: Uri?) =
    startAnimOnceUri(view, animUri) {}

fun startAnimOnceUri(
    view: SimpleDraweeView?,
    animUri: Uri?,
    animOnceStop: () -> Unit
) {
    if (null == view || null == animUri) return

    // setOldController lets Fresco reuse the view's current controller rather than build a new
    // hierarchy.
    val controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
        .setUri(animUri)
        .setOldController(view.controller)
        .setAutoPlayAnimations(true)
        .setControllerListener(object : com.facebook.drawee.controller.BaseControllerListener<ImageInfo>() {

            override fun onFinalImageSet(
                id: String?,
                imageInfo: ImageInfo?,
                animatable: Animatable?
            ) {
                // A null animatable means a still image, and a running one means this callback
                // already started it, so in both cases nothing is done.
                if (null == animatable) return
                if (animatable.isRunning) return
                animatable.start()
                val drawable = animatable as com.facebook.fresco.animation.drawable.AnimatedDrawable2
                // replace the backend so the animation plays exactly once
                drawable.setAnimationBackend(LoopCountBackend(drawable.animationBackend!!, 1))
                drawable.setAnimationListener(
                    object : com.facebook.fresco.animation.drawable.AnimationListener {
                        override fun onAnimationStart(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2?) {}
                        override fun onAnimationStop(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2?) {
                            // Stops the drawable and then calls the caller's callback once the
                            // single loop ends.
                            animatable.stop()
                            animOnceStop()
                        }

                        override fun onAnimationReset(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2?) {}
                        override fun onAnimationRepeat(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2?) {}
                        override fun onAnimationFrame(drawable: com.facebook.fresco.animation.drawable.AnimatedDrawable2?, frameNumber: Int) {}
                    })
            }
        })
        .build()

    // The load starts only once the controller is set on the view.
    view.controller = controller
}

fun startAnimOnceUrl(view: SimpleDraweeView?, url: String?) =
    startAnimOnceUrl(view, url) {}

fun startAnimOnceUrl(view: SimpleDraweeView?, url: String?, animOnceStop: () -> Unit = {}) {
    if (null == view || url.isNullOrEmpty()) return
    startAnimOnceUri(view, Uri.parse(url), animOnceStop)
}

fun shakeAnim(
    view: View?,
    fromXDelta: Float = 0f,
    toXDelta: Float = 0f,
    fromYDelta: Float = 0f,
    toYDelta: Float = 0f,
    cycles: Float = 2F,
    duration: Long = 300L,
    shakeFinish: () -> Unit = {}
) {
    if (view == null) return
    // CycleInterpolator gives sin(2π·cycles·t), which can go negative, so with toXDelta 10 and
    // cycles 2 the view swings between -10 and +10 px twice in 300 ms and ends back at its start.
    // With every delta left at 0, it does not move.
    TranslateAnimation(
        fromXDelta, toXDelta,
        fromYDelta, toYDelta
    ).apply {
        interpolator = CycleInterpolator(cycles)
        this.duration = duration
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) { shakeFinish() }
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
    }.run { view.startAnimation(this) }
}

//约束条件布局过渡动画
fun ConstraintLayout.transitionInConstrainLayout(vararg behavior: Pair<Int, Int>) {
    // The current constraints are copied first so that connect changes only the pairs given and
    // keeps the rest.
    val constraintSet = ConstraintSet().apply { clone(this@transitionInConstrainLayout) }

    val transition: Transition = AutoTransition().apply {
        this.duration = 200
        interpolator = OvershootInterpolator(1.2F)
    }
    // It must run before applyTo so that the transition records the old layout and animates to the
    // new one.
    TransitionManager.beginDelayedTransition(this, transition)
    // Pairs are read two at a time as (viewId, side) then (targetId, side); for example (a,
    // START), (parent, END) links a's start to parent's end. An odd count makes behavior[it + 1]
    // throw.
    behavior.indices.step(2)
        .forEach {
            constraintSet.connect(
                behavior[it].first,
                behavior[it].second,
                behavior[it + 1].first,
                behavior[it + 1].second
            )
        }
    constraintSet.applyTo(this)
}

// The call forms with the view as the receiver.
@JvmName("startCallAnimOf")
fun View?.startCallAnim() = startCallAnim(this)

@JvmName("startAnimOnceAssetsOf")
fun SimpleDraweeView?.startAnimOnceAssets(assetsUrl: String?, animOnceStop: () -> Unit = {}) =
    startAnimOnceAssets(this, assetsUrl, animOnceStop)

@JvmName("startAnimOnceUriOf")
fun SimpleDraweeView?.startAnimOnceUri(animUri: Uri?, animOnceStop: () -> Unit = {}) =
    startAnimOnceUri(this, animUri, animOnceStop)

@JvmName("shakeAnimOf")
fun View?.shakeAnim(fromXDelta: Float = 0f, toXDelta: Float = 0f) = shakeAnim(this, fromXDelta, toXDelta)
