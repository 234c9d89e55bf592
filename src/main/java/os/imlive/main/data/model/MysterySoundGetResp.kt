/*
 * Pairs the list of available sounds with the id of the selected one.
 */
package os.imlive.main.data.model

data class MysterySoundGetResp(
    var selectSoundId: Int = 0,
    var soundInfos: MutableList<MysterySoundInfo>? = mutableListOf()
)
