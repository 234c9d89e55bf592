/*
 * Handles view intents whose URI has the "pplive" scheme and "room" host, and sends the user to
 * the room named by the "unroomid" query parameter. onCreate filters the intent and passes
 * matching URIs to goRoom. If FloatingApplication reports a current activity, goRoom routes
 * through it: a LiveVoiceRoomActivity starts the room directly, and a FragmentActivity hands the
 * rewritten URI to PageRouter. With no current activity, the id is saved in MMKV and
 * SplashActivity is launched.
 */
package os.imlive.main.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tencent.mmkv.MMKV
import os.imlive.main.FloatingApplication
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity

class DeepLinkActivity : Activity() {
    companion object {
        val SCHEME = "pplive"
    }

    private fun goRoom(uri: Uri) {
        try {
            // A missing "unroomid" gives 0; a non-numeric one throws NumberFormatException, which
            // is caught below and still finishes the activity.
            val roomId = uri.getQueryParameter("unroomid")?.toLong() ?: 0L
            // apply returns its non-null receiver, so the elvis branch runs only when there is no
            // current activity.
            FloatingApplication.getInstance().activity?.apply {
                this.runOnUiThread {
                    if (this is LiveVoiceRoomActivity) {
                        LiveVoiceRoomActivity.start(this, roomId)
                    } else if (this is FragmentActivity) {
                        // replaceFirst() rewrites only the leading scheme of the URI string.
                        PageRouter.jump(this, uri.toString().replaceFirst(SCHEME, "popolive"))
                    }
                }
            } ?: apply {
                // The id is stored under "link_unRoomId" because there is no running activity to
                // hand it to.
                MMKV.defaultMMKV().putLong("link_unRoomId", roomId)
                startActivity(Intent(this@DeepLinkActivity, SplashActivity::class.java))
            }
            finish()
        }catch (e:NumberFormatException){
            e.printStackTrace()
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        println(">>>>>>>>>>>>> DeepLinkActivity onCreate, bundle =$savedInstanceState")
        super.onCreate(savedInstanceState)
        intent?.let {
            it.action?.apply {
                // Only ACTION_VIEW intents with a "pplive" scheme and a "room" host reach goRoom;
                // other hosts are ignored.
                if (Intent.ACTION_VIEW == this) {
                        it.data?.let { uri ->
                            if (SCHEME == uri.scheme) {
                                when (uri.host) {
                                    "room" -> {
                                        goRoom(uri)
                                    }
                                }
                            }

                        }
                    }

            }
        }
    }
}
