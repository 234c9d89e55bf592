/*
 * Rotates a set of keyed child views through a single banner slot, sliding the shown view up and
 * out while the next one slides in from below. Views are kept in viewMap in insertion order, and
 * nowKey marks the one on screen. updateView starts a step, animationDown picks the next entry and
 * animates it, and the end of the incoming animation schedules the next updateView after
 * VIEW_CAROUSEL_TIME, so the loop runs until carouselJob is cancelled. Coroutine steps run only
 * when the context is an AppCompatActivity, inside its lifecycleScope. The banner width is held at
 * the widest child's measured width.
 */
package os.imlive.main.ui.live.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import os.imlive.main.util.DensityUtil

class RankBannerView : FrameLayout {
    /**
     * Linked map, so iteration follows insertion order, and putting an existing key again keeps
     * its position. Key 0 is the first view and the wrap-around target.
     */
    val viewMap = linkedMapOf<Int, View>()
    var maxWidth = 0
    /**
     * Key of the view on screen; it is 0 after clear, or when the shown view is removed and
     * nothing remains.
     */
    var nowKey: Int = 0
    val VIEW_CAROUSEL_TIME: Long = 3000
    lateinit var mContext: Context
    /**
     * Pending delayed updateView; it is cancelled before each reschedule so only one carousel step
     * is queued.
     */
    private var carouselJob: Job? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView()
    }

    private fun initView() { }

    /**
     * 动画向下
     */
    fun animationDown() {
        var nextView: View? = null
        var nowView: View? = null
        // Advance the iterator to the entry of the currently shown key
        val iterator = viewMap.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().key == nowKey) {
                break
            }
        }

        // There is no following entry because the current key is last or absent, so wrap to key 0.
        // For example, keys 0,1,2 with nowKey 2 move to 0, and with nowKey 1 they move to 2. If
        // nowKey is not in the map, nowView is null and the method returns below.
        if (!iterator.hasNext()) {
            nowView = viewMap[nowKey]
            nextView = viewMap[0]
            nowKey = 0
        } else {
            iterator.next().let {
                nowView = viewMap[nowKey]
                nextView = viewMap[it.key]
                nowKey = it.key
            }
        }
        // A missing current view or a missing key 0 ends the step without scheduling another,
        // which stops the carousel.
        if (nowView == null || nextView == null) {
            return
        }

        // Both views travel 22dp, each over 800ms: the outgoing view from 0 to -22dp, and the
        // incoming view from +22dp to 0.
        val showOffset = DensityUtil.dp2px(22)
        val moveOutView = ObjectAnimator.ofFloat(nowView, "translationY", 0f, -showOffset.toFloat())
        val moveNextView = ObjectAnimator.ofFloat(nextView, "translationY", showOffset.toFloat(), 0f)
        moveOutView.duration = 800
        moveOutView.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            // Clears the slot and re-attaches only the outgoing view, detaching it from any other
            // parent first because addView rejects a view that already has one.
            override fun onAnimationStart(animation: Animator) {
                removeAllViews()
                if (nowView?.parent != null) (nowView?.parent as ViewGroup).removeView(nowView)
                addView(nowView)
            }
        })
        moveNextView.duration = 800
        moveNextView.addListener(object : Animator.AnimatorListener {
            // Once the incoming view has settled, drop the outgoing one and queue the next step
            // 3000ms later.
            override fun onAnimationEnd(animation: Animator) {
                removeView(nowView)
                carouselJob?.cancel()
                carouselJob = (mContext as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.Main){
                    delay(VIEW_CAROUSEL_TIME)
                    updateView()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                if (nextView?.parent != null) (nextView?.parent as ViewGroup).removeView(nextView)
                addView(nextView)
            }
        })

        moveOutView.start()
        (mContext as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.Main){
            delay(100)
            moveNextView.start()
        }
    }

    /**
     * 动画向上
     */
    fun animationUp() {
        // Slides the key-0 view up from 22dp below after 100ms. It does not attach the view, so
        // startFirst or updateView must have added it first.
        if (viewMap.size <= 0) {
            return
        }
        val showOffset = DensityUtil.dp2px(22)
        val moveUpView =
            ObjectAnimator.ofFloat(viewMap[0], "translationY", showOffset.toFloat(), 0f)
        moveUpView.duration = 800
        (mContext as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.Main){
            delay(100)
            moveUpView.start()
        }
    }

    fun startFirst() {
        viewMap[0]?.let { addView(it) }
    }

    /**
     * Unlike removeChildView, this leaves nowKey, the width and the carousel untouched.
     */
    fun hide(key: Int) {
        removeView(viewMap[key])
        viewMap.remove(key)
    }

    /**
     * The callback runs on every click of the view. Adding under an existing key replaces the view
     * in that slot.
     */
    fun addChildView(key: Int, view: View, callback: () -> Unit) {
        view.setOnClickListener {
            callback.invoke()
        }
        viewMap[key] = view
        updateMaxWidth()
    }

    fun removeChildView(key: Int) {
        viewMap.remove(key)?.let { removeView(it) }
        // If the shown view was removed, fall back to the first remaining key so the next step has
        // a valid start.
        if (key == nowKey) nowKey = viewMap.keys.firstOrNull() ?: 0
        carouselJob?.cancel()
        if (viewMap.size <= 0) {
            visibility = GONE
        }
        // Reset so the width can shrink to the widest remaining child; everywhere else maxWidth
        // only grows.
        maxWidth = 0
        updateMaxWidth()
        updateView()
    }

    fun update(key: Int, callback: (view: View) -> Unit) {
        if (!viewMap.containsKey(key)) {
            return
        }
        viewMap[key]?.let { callback(it) }
        updateMaxWidth()
    }

    fun updateMaxWidth() {
        // measure(0, 0) passes UNSPECIFIED specs in both dimensions, so each child reports its
        // natural width.
        measure(0, 0)
        for ((_, v) in viewMap) {
            v.measure(0, 0)

            if (v.measuredWidth > maxWidth) {
                maxWidth = v.measuredWidth
            }
            v.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

        }
        layoutParams.width = maxWidth
    }


    /**
     * 切换view
     */
    fun updateView() {
        val upView = viewMap[0]
        // With a single view under key 0 there is nothing to rotate, so it is shown statically.
        // Every other case animates, and animationDown returns early if it cannot find both views.
        if (viewMap.size <= 1 && upView != null) {
            (upView.parent as? ViewGroup)?.removeView(upView)
            removeAllViews()
            addView(upView)
        } else {
            animationDown()
        }
    }

    /**
     * Stops the carousel and empties the slot but keeps viewMap and nowKey, unlike removeAllView
     * and clear.
     */
    fun destory() {
        carouselJob?.cancel()
        removeAllViews()
    }

    fun removeAllView() {
        viewMap.clear()
        removeAllViews()
    }

    interface onClickListener {
        fun onClickCooperation() /*合作榜*/
        fun onClickHonour()/*荣耀守护*/
    }

    /**
     * Forgets the views and resets nowKey but leaves the currently attached children in place.
     */
    fun clear() {
        viewMap.clear()
        nowKey = 0
    }

}
