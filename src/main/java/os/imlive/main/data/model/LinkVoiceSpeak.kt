/*
 * Pairs a speak integer with a repeatSpeak flag, defaulting to zero and false.
 */
package os.imlive.main.data.model

data class LinkVoiceSpeak(
        
        var speak: Int = 0,
        
        var repeatSpeak: Boolean = false,
)
