/*
 * All fields have defaults, so Kotlin also generates a no-argument constructor.
 */
package os.imlive.main.data.model

data class BelovedVoiceEntryCardIdCover(
    var cardCover: String? ="",
    var dynamicCover: String? ="",
    var cardId: Long = 0
)
