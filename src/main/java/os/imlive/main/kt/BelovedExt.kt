/*
 * Before a connection, makes sure the activity holds the audio-recording permission and the user
 * is not in a room, then reports the outcome through resp. The permission is requested first, and
 * the room check runs only once it is granted. If the user is in a room, a stored flag chooses
 * between leaving at once and first asking in a dialog. The dialog's check box writes that same
 * flag, so it decides what happens on the next call.
 */
package os.imlive.main.kt

import android.Manifest
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import os.imlive.main.R
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.KV
import os.imlive.main.ui.live.util.exitRoom
import os.imlive.main.ui.live.util.isInTheRoom
import os.imlive.main.ui.widget.dialog.tips.TipsDialog

/**
 * 心动连接
 */
fun belovedConnect(context: Context, exitRoomNow: Boolean = true, resp: (result: Boolean) -> Unit) {
    // For any context that is not an AppCompatActivity, nothing happens and resp is never called.
    if (context is AppCompatActivity) {
        context.requestPermission(Manifest.permission.RECORD_AUDIO) {
            // When the permission result is false, resp is called with false.
            if (it) {
                if (context.isInTheRoom()) {
                    // A true flag means the user has asked to skip the dialog, so the room is left
                    // without asking.
                    val isTipsClose = KV.getBoolean(AppConfigSharedPreferences.HEARTBEAT_LINE_CLOSE_ROOM_TIPS)
                    if (isTipsClose) {
                        // resp becomes true only if leaving the room works; otherwise a toast is
                        // shown and resp gets false.
                        context.exitRoom(exitRoomNow) { success ->
                            if (success) resp(true) else {
                                toast(getString(R.string.str_beloved_match_living_tips))
                                resp(false)
                            }
                        }
                    } else {
                        TipsDialog.Builder()
                            .setTips(getString(R.string.str_beloved_match_in_room))
                            .setCancelStr(getString(R.string.cancel))
                            .setSureStr(getString(R.string.str_beloved_immediately_connect))
                            .isCloseClickSure(true)
                            .isShowCheckBox(true)
                            .create(context)
                            .setOnBtnClickListener(object : TipsDialog.OnBtnClickListener{
                                override fun onClick(button: Int) {
                                    // Button 1 leaves the room the same way as the silent branch;
                                    // any other button resets the flag to false and never calls
                                    // resp.
                                    when(button) {
                                        1 -> {
                                            context.exitRoom(exitRoomNow) { success ->
                                                if (success) resp(true) else {
                                                    toast(getString(R.string.str_beloved_match_living_tips))
                                                    resp(false)
                                                }
                                            }
                                        }
                                        else -> KV.setBoolean(AppConfigSharedPreferences.HEARTBEAT_LINE_CLOSE_ROOM_TIPS, false)
                                    }
                                }
                            })
                            .setCheckBoxListener {
                                // Ticking the box sets the flag; unticking clears it.
                                KV.setBoolean(AppConfigSharedPreferences.HEARTBEAT_LINE_CLOSE_ROOM_TIPS, it)
                            }
                    }
                } else {
                    resp(true)
                }
            } else resp(false)
        }
    }
}
