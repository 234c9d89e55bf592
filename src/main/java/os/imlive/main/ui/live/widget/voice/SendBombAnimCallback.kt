/*
 * Handles a parsed SVGA prop view. It posts a RoomBombing event with -1, then starts GameUtil's
 * prop animation between first and second with that view. SendBombAfterAnimAction is chained to
 * run on completion.
 */
package os.imlive.main.ui.live.widget.voice

import android.view.View

import com.opensource.svgaplayer.SVGAImageView

import org.greenrobot.eventbus.EventBus

import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.ui.act.GameUtil

class SendBombAnimCallback(
        private val first: View,
        private val second: View?,
        private val linkerView: LiveVoiceLinkerView,
        private val propType: Int
): (SVGAImageView) -> Unit {
    override fun invoke(it: SVGAImageView) {
        EventBus.getDefault().post(CommonEvent(EventType.RoomBombing, -1))
        // The event is already posted by this point, so a null second throws at !! after the event
        // has gone out.
        GameUtil().sendPropAnim(
                first,
                second!!,
                propView = it,
                onComplete = SendBombAfterAnimAction(linkerView, it, propType, second)
        )
    }
}
