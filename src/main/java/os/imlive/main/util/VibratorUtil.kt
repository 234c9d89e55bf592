/*
 * Plays one-shot or patterned vibrations through the system vibrator service and hands the
 * vibrator back to the caller.
 */
package os.imlive.main.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import os.imlive.main.FloatingApplication

object VibratorUtil {

    /**
     * Requires API 26 or later as well as vibrator hardware, because VibrationEffect does not
     * exist below Oreo. On older devices every call does nothing.
     */
    private fun hasVibrator(vibrator: Vibrator) = vibrator.hasVibrator() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @JvmOverloads
    fun vibrateOne(milliseconds: Long, amplitude: Int = 255): Vibrator {
        val vibrator = FloatingApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.apply {
            if (hasVibrator(this)) {
                vibrate(VibrationEffect.createOneShot(milliseconds, amplitude))
            }
        }
        return vibrator
    }

    @JvmOverloads
    fun vibrateRepeat(pattern: LongArray, repeatCount: Int = 0): Vibrator {
        val vibrator = FloatingApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.apply {
            if (hasVibrator(this)) {
                vibrate(VibrationEffect.createWaveform(pattern, repeatCount))
            }
        }
        return vibrator
    }

    /**
     * The pattern {0, 500} waits 0 ms, then vibrates for 500 ms, and plays only once because the
     * repeat index is -1.
     */
    fun vibrateSimple() = vibrateRepeat(longArrayOf(0, 500), -1)
}
