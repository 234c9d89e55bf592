/*
 * The rules of the voice-room cross fight, a web page in a bottom sheet with a back arrow.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.databinding.DialogRoomCrossFightRuleBinding
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.RoomCrossFightVM

/**
 * The four overrides size and place it: full width, 523dp tall, at the bottom of the screen.
 */
class RoomCrossFightRuleDialog : BaseDialog2<RoomCrossFightVM, DialogRoomCrossFightRuleBinding>() {

    companion object {
        /**
         * Uses the class's simple name as the tag; BaseDialog2's show takes a Context.
         */
        fun show(context: Context) {
            RoomCrossFightRuleDialog().show(context, RoomCrossFightRuleDialog::class.java.simpleName)
        }
    }

    override fun getHeight(): Int = DensityUtil.dp2px(523)

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initGravity(): Int = Gravity.BOTTOM

    override fun getImplLayoutId(): Int = R.layout.dialog_room_cross_fight_rule

    /**
     * mViewBind is the binding typed by the class parameters. The rule page URL is read from
     * UrlConfig each time the view is set up.
     */
    override fun initView() {
        mViewBind.actvTitle.text = "规则说明"
        mViewBind.acivBack.setOnClickListener { dismiss() }
        mViewBind.lFWebView.loadUrl(UrlConfig.getRoomCrossFightRule())
    }
}
