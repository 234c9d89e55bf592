/*
 * Holds a team number and optional text, both defaulting empty.
 */
package os.imlive.main.data.model

data class MixScuffleTeamProcess(
        var teamNum: Int = 0,
        var text: String? = ""
)
