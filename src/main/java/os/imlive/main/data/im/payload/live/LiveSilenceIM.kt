/*
 * Carries one open flag, which is false unless set.
 */
package os.imlive.main.data.im.payload.live

data class LiveSilenceIM(
    var open:Boolean = false
)
