/*
 * Carries the gender value for a match index window, defaulting to 0.
 */
package os.imlive.main.data.model

data class MatchIndexWindow(
    var gender: Int = 0
)
