/*
 * Runs when the final bomb animation ends. It logs the resource, posts a RoomBombing event with -1
 * on the default EventBus, and sets the shared voice manager's room mode back to VOICE.
 */
package os.imlive.main.ui.live.widget.voice

import org.greenrobot.eventbus.EventBus

import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.ui.live.manager.LiveVoiceManager

import app.util.LogUtil

class BombEndedAction(private val bombedResource: String) : () -> Unit {
    override fun invoke() {
        LogUtil.logInfoTagged("sendBomb", "onFinish 爆炸结束 = $bombedResource, 最终播放结束")
        EventBus.getDefault().post(CommonEvent(EventType.RoomBombing, -1))
        LiveVoiceManager.instance.roomMode = RoomMode.VOICE
    }
}
