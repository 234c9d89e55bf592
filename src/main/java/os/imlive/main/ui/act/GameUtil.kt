/*
 * Flies a prop view along a curved path from one on-screen view to another while spinning and
 * scaling it, and rocks a view back and forth with optional repeating vibration. sendPropAnim
 * reads both views' screen positions, gets a control point from calControllerPoint, builds a
 * quadratic Path that drives translationX/translationY, and plays it with rotation and scale in
 * one AnimatorSet whose end runs onComplete. shakeAnim starts vibration before its rotation
 * animator and cancels it when that animator ends. The companion holds step constants, durations
 * and four SVGA asset paths for each of keys 1 to 3.
 */
package os.imlive.main.ui.act

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Path
import android.os.Vibrator
import android.view.View
import android.view.animation.LinearInterpolator
import app.util.LogUtil
import com.blankj.utilcode.util.ScreenUtils
import os.imlive.main.kt.dp
import os.imlive.main.util.VibratorUtil
import kotlin.collections.listOf

class GameUtil {

	companion object {
		const val STEP_SHAKE: Int = 0
		const val STEP_THROW = 1
		const val STEP_BOMBING = 2
		const val STEP_BOMBED = 3

		/**
		 * Both values are milliseconds, as they are assigned to animator durations.
		 */
		const val DURATION_THROW_BOMB = 500L
		const val DURATION_SHAKE = 1040L

		const val TAG = "sendBomb"

		const val g: Float = 9.8F

		/**
		 * 贝塞尔曲线控制点的位移
		 */
		const val OFFSET_BEZIER_CONTROLLER = 200

		/**
		 * Each list orders its assets as throwing, standby, bombing, bombed, so callers can pick a
		 * step by list index.
		 */
		val resourceMap = mapOf(
			1 to listOf(
				"svga/throw_bomb_throwing.svga",
				"svga/throw_bomb_standby.svga",
				"svga/throw_bomb_bombing.svga",
				"svga/throw_bomb_bombed.svga",
			),
			2 to listOf(
				"svga/throw_shit_throwing.svga",
				"svga/throw_shit_standby.svga",
				"svga/throw_shit_bombing.svga",
				"svga/throw_shit_bombed.svga",
			),
			3 to listOf(
				"svga/throw_egg_throwing.svga",
				"svga/throw_egg_standby.svga",
				"svga/throw_egg_bombing.svga",
				"svga/throw_egg_bombed.svga",
			),
		)
	}

	/**
	 * 计算贝塞尔曲线控制点
	 */
	private fun calControllerPoint(
		startX: Float,
		startY: Float,
		endX: Float,
		endY: Float,
		firstView: View
	) = if (startX == endX) {
		// Start and end share an x here, so the arc bows sideways at the vertical midpoint: if
		// startX plus the view's width passes half the screen width, the control point shifts 200
		// px left, e.g. startX 600, width 200, screen 1080 gives 800 > 540 and control x 400. When
		// x differs, the control point is the x midpoint, 200 px above the higher point, e.g.
		// (100, 900) to (700, 300) gives (400, 100).
		if (firstView.width + startX > ScreenUtils.getScreenWidth() / 2) {
			startX - OFFSET_BEZIER_CONTROLLER to (startY + endY) / 2
		} else {
			// A view lying in the left half bows the arc to the right instead.
			startX + OFFSET_BEZIER_CONTROLLER to (startY + endY) / 2
		}
	} else {
		(startX + endX) / 2 to startY.coerceAtMost(endY) - OFFSET_BEZIER_CONTROLLER
	}


	/**
	 * 发送道具
	 *
	 * @param firstView     预设位置起始视图
	 * @param secondView    预设位置结束视图
	 * @param propView      道具视图icon
	 * @param onComplete    发送完成回调
	 */
	fun sendPropAnim(
		firstView: View,
		secondView: View,
		propView: View,
		onComplete: () -> Unit
	) {
		LogUtil.logInfoTagged(TAG, "sendPropAnim: firstView = ${firstView.tag}, secondView = ${secondView.tag}, propView = ${propView.tag}")

		val start = IntArray(2)
		val end = IntArray(2)

		// Both arrays receive the top-left corner in screen pixels, so the views must already be
		// laid out.
		firstView.getLocationOnScreen(start)
		secondView.getLocationOnScreen(end)

		val startX = start[0].toFloat()
		val startY = start[1].toFloat()
		// The target point is nudged 5 dp right and 5 dp up from the second view's corner.
		val endX = end[0].toFloat() + 5.dp()
		val endY = end[1].toFloat() - 5.dp()

		LogUtil.logInfoTagged(TAG, "sendPropAnim: startX = $startX, startY = $startY, endX = $endX, endY = $endY")

		// 计算二次贝塞尔曲线控制点
		val (controlX: Float, controlY: Float) = calControllerPoint(
			startX = startX,
			startY = startY,
			endX = endX,
			endY = endY,
			firstView = firstView
		)

		// Path coordinates are screen positions but are written directly as translations, so they
		// are offsets from propView's own layout position.
		val path = Path().apply {
			moveTo(startX, startY)
			quadTo(controlX, controlY, endX, endY)
		}

		// This overload sets translationX and translationY together from each point along the
		// path.
		val objectAnimator =
			ObjectAnimator.ofFloat(propView, "translationX", "translationY", path)

		// One full counter-clockwise turn over the flight.
		val rotateAnimatorX =
			ObjectAnimator.ofFloat(propView, "rotation", 0F, -360F)

		val scaleXAnimatorX = ObjectAnimator.ofFloat(propView, "scaleX", 0.5F, 0.8F).apply {
			interpolator = LinearInterpolator()
		}

		val scaleYAnimatorX = ObjectAnimator.ofFloat(propView, "scaleY", 0.5F, 0.8F).apply {
			interpolator = LinearInterpolator()
		}

		// The set's duration overrides each child's, so all four run 500 ms in lockstep.
		val set = AnimatorSet().apply {
			playTogether(objectAnimator, rotateAnimatorX, scaleXAnimatorX, scaleYAnimatorX)
			duration = DURATION_THROW_BOMB
		}

		set.addListener(
			object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) = Unit

				// Android also calls onAnimationEnd after a cancel, so onComplete runs in both
				// cases.
				override fun onAnimationEnd(animation: Animator) {
					onComplete.invoke()
				}

				override fun onAnimationCancel(animation: Animator) = Unit

				override fun onAnimationRepeat(animation: Animator) = Unit
			}
		)

		set.start()
	}

	/**
	 * 摇晃动画
	 * @param vibrate 是否震动
	 */
	fun shakeAnim(shakeView: View, vibrate: Boolean, onComplete: () -> Unit = {}){
		LogUtil.logInfoTagged(TAG, "shakeAnim: shakeView = $shakeView")
		// Stays null when vibrate is false, so the cancel in onAnimationEnd is skipped.
		var vibrator: Vibrator? = null

		if (vibrate) {
			vibrator = VibratorUtil.vibrateRepeat(
				pattern = longArrayOf(500, 800, 200, 400)
			)
		}


		// Fourteen values give 13 intervals, each 1040 / 13 = 80 ms, with the swing shrinking from
		// 9 to 2 degrees before settling at 0.
		ObjectAnimator
			.ofFloat(
				shakeView, "rotation", 0F, 9F, -9F, 9F, -9F, 9F, -9F, 7F, -7F, 5F, -5F, 2F, -2F, 0F
			)
			.apply {
				duration = DURATION_SHAKE
			}
			.apply {
				addListener(object : Animator.AnimatorListener {
					override fun onAnimationStart(animation: Animator) {

					}

					override fun onAnimationEnd(animation: Animator) {
						// Vibration is stopped here, so it lasts exactly as long as the shake,
						// including when the animator is cancelled.
						vibrator?.cancel()
						onComplete.invoke()
					}

					override fun onAnimationCancel(animation: Animator) {

					}

					override fun onAnimationRepeat(animation: Animator) {

					}
				})
			}
			.start()
	}
}
