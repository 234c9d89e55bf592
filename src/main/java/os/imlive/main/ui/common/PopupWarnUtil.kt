/*
 * Shows a one-button warning dialog on the topmost AppCompatActivity, filling a missing title,
 * message or button label with defaults.
 */
package os.imlive.main.ui.common

import androidx.appcompat.app.AppCompatActivity
import app.activity.ActivityStack
import os.imlive.main.R
import os.imlive.main.data.im.payload.chat.PopupWarn
import os.imlive.main.mvvm.app.ext.showOneButtonDialog

object PopupWarnUtil {

	fun dealFromResp(title: String, message: String) {
		dealPopupWarn(PopupWarn(content = message, title = title))
	}

	/**
	 *  处理警告弹窗
	 */
	fun dealPopupWarn(popupWarn: PopupWarn? = null) {
		// If there is no top activity, or it is not an AppCompatActivity, nothing is shown.
		val topActivity = ActivityStack.getInstance()
			.getTopActivity() as? AppCompatActivity ?: return

		val title = popupWarn?.title ?: topActivity.getString(R.string.warm_prompt)
		// A null popup or null content yields an empty message.
		val content = popupWarn?.content ?: ""
		val button = popupWarn?.button ?: topActivity.getString(R.string.ok)

		topActivity.showOneButtonDialog(
			title,
			content,
			button,
			false
		)
	}

}
