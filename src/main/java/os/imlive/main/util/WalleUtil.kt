/*
 * Reads the distribution channel that Walle wrote into the APK, falling back to a fixed default
 * string when none is found.
 */
package os.imlive.main.util

import android.content.Context
import com.meituan.android.walle.WalleChannelReader
import os.imlive.main.FloatingApplication
import os.imlive.main.config.AppConfig

class WalleUtil() {

    companion object {

        @JvmOverloads
        operator fun get(
            context: Context = FloatingApplication.getInstance(),
            key: String = AppConfig.UMENG_CHANNEL
        ): String {
            return WalleChannelReader.get(context, key) ?: defaultChannel()
        }

        @JvmOverloads
        fun getDefault(
            defaultChannel: String = "",
            context: Context = FloatingApplication.getInstance()
        ): String {
            // get looks up any key, while this reads the channel itself. Both fall back to
            // defaultChannel when the reader returns null.
            return WalleChannelReader.getChannel(context, defaultChannel) ?: defaultChannel()
        }

        fun defaultChannel(): String {
            return "plpl_gw"
        }
    }
}
