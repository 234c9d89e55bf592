/*
 * Shows a two-step full-screen guide overlay with a transparent background that a tap outside
 * cannot cancel. Tapping the live guide image hides it and reveals the dynamic guide image, and
 * tapping the dynamic image then dismisses the dialog.
 */
package os.imlive.main.ui.show.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import os.imlive.main.R;

class GuideDynamicDialog(context: Context) : Dialog(context) {

    /**
     * Both lookups are lazy, so they run only on first use. In onCreate that first use comes after
     * setContentView; reading them earlier would search a dialog that has no content yet.
     */
    private val imvGuideDynamic by lazy { findViewById<ImageView>(R.id.imv_guide_dynamic) }
    private val imvGuideLive by lazy { findViewById<ImageView>(R.id.imv_guide_live) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_guide_dynamic)
        setCanceledOnTouchOutside(false)
        //设置窗口宽高为充满全屏
        val wl =
            window?.attributes
        wl?.width = WindowManager.LayoutParams.MATCH_PARENT
        wl?.height = WindowManager.LayoutParams.MATCH_PARENT

        // 设置重心
        wl?.gravity = Gravity.BOTTOM
        //设置对话框布局
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        // The width, height and gravity changes made on wl are handed back to the window here,
        // together with the zero padding and transparent background set just above.
        window?.setAttributes(wl)

        imvGuideDynamic.setOnClickListener {
            dismiss()
        }

        imvGuideLive.setOnClickListener {
            imvGuideDynamic.visibility = View.VISIBLE
            imvGuideLive.visibility = View.GONE
        }
    }
}
