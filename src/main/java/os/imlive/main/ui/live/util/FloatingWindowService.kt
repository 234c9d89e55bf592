/*
 * Runs a foreground service that shows a draggable overlay listing the ProcessControl switches.
 * onCreate inflates the layout and adds it to the WindowManager at the top-left corner, then wires
 * touch dragging. It fills the RecyclerView through ProcessControlSetup and makes the close icon
 * call stopSelf. Last, it builds the notification and calls startForeground. The initial position
 * fields are written on each press and read on each move. onDestroy removes the overlay and leaves
 * the foreground state.
 */
package os.imlive.main.ui.live.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.setup
import app.util.LogUtil
import os.imlive.main.R

class FloatingWindowService : Service() {

	private var windowManager: WindowManager? = null
	private var floatingView: View? = null

	/**
	 * Window position and raw finger position saved at ACTION_DOWN; every ACTION_MOVE offsets from
	 * these, not from the previous move.
	 */
	private var initialX: Int = 0
	private var initialY: Int = 0
	private var initialTouchX: Float = 0f
	private var initialTouchY: Float = 0f

	companion object {
		const val CHANNEL_ID = "ForegroundServiceChannel"
		const val NOTIFICATION_ID = 99998 // 自定义通知的ID
	}

	var notification: Notification? = null

	private fun createNotification() {
		// 设置通知渠道
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// On Android O and later, a notification only shows once its channel exists, so the
			// channel is created before the builder uses CHANNEL_ID.
			val serviceChannel = NotificationChannel(CHANNEL_ID, "Foreground Service Channel", NotificationManager.IMPORTANCE_DEFAULT)
			val manager = getSystemService(NotificationManager::class.java)
			manager.createNotificationChannel(serviceChannel)
		}

		// 创建通知
		val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
			.setSmallIcon(R.mipmap.icon_splash_logo) // 设置通知图标
			.setContentTitle("Floating Window Service")
			.setContentText("The service is running in the background.")
			.setPriority(NotificationCompat.PRIORITY_DEFAULT)

		notification = notificationBuilder.build()
	}

	private fun initRv() {
		floatingView?.findViewById<RecyclerView>(R.id.rvFloatingProcessControl)?.apply{
			// The models are whatever getConfigToRv returns when the service is created; this list
			// is not reloaded while the window stays open.
			setup(ProcessControlSetup).models = ProcessControl.getConfigToRv()
		}
	}

	override fun onCreate() {
		super.onCreate()
		LogUtil.logDebugWithTag("ProcessControl", "FloatingWindowService onCreate")
		windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
		floatingView = LayoutInflater.from(this).inflate(R.layout.floating_process_control, null)

		// 设置布局参数
		val params = WindowManager.LayoutParams(
			WindowManager.LayoutParams.WRAP_CONTENT,
			WindowManager.LayoutParams.WRAP_CONTENT,
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
			PixelFormat.TRANSLUCENT
		)
		// With START and TOP gravity, x and y are offsets from the top-left corner, so the drag
		// arithmetic adds to them directly; the window starts 100 px down.
		params.gravity = Gravity.START or Gravity.TOP
		params.x = 0
		params.y = 100

		// 添加浮动窗口到屏幕
		windowManager?.addView(floatingView, params)

		floatingView?.setOnTouchListener { _, event ->
			when (event.action) {
				MotionEvent.ACTION_DOWN -> {
					LogUtil.logDebugWithTag("ProcessControl", "ACTION_DOWN x=${params.x}, y=${params.y}")
					// 保存初始触摸位置
					initialX = params.x
					initialY = params.y
					initialTouchX = event.rawX
					initialTouchY = event.rawY
					true
				}
				MotionEvent.ACTION_MOVE -> {
					// 更新浮动窗口位置
					params.x= initialX + (event.rawX - initialTouchX).toInt()
					params.y= initialY + (event.rawY - initialTouchY).toInt()
					LogUtil.logDebugWithTag("ProcessControl", "ACTION_MOVE x=${params.x} y=${params.y}")
					windowManager?.updateViewLayout(floatingView, params)
					true
				}
				else -> false
			}
		}
		initRv()
		// 添加关闭按钮功能
		floatingView?.findViewById<View>(R.id.ivClose)?.setOnClickListener {
			stopSelf()
		}

		createNotification()
		// createNotification must run first because it fills the notification field passed here.
		startForeground(NOTIFICATION_ID, notification)
	}

	override fun onDestroy() {
		super.onDestroy()
		LogUtil.logDebugWithTag("ProcessControl", "FloatingWindowService onDestroy")
		windowManager?.removeView(floatingView)
		// Passing true also removes the foreground notification.
		stopForeground(true)
	}

	/**
	 * Binding is not supported, so the service can only be started, not bound.
	 */
	override fun onBind(intent: Intent): IBinder? = null
}
