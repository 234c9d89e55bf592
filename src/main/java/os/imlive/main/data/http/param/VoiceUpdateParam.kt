/*
 * Holds a voiceUrl string and an Int voiceDuration, both required.
 */
package os.imlive.main.data.http.param

data class VoiceUpdateParam(
    var voiceUrl: String,
    var voiceDuration: Int
)
