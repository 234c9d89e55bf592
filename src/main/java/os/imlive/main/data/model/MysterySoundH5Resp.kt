/*
 * Describes one sound by id, key, URL and an operation value, all as nullable strings.
 */
package os.imlive.main.data.model

data class MysterySoundH5Resp(
    var soundId: String? = "",
    var soundKey: String? = "",
    var soundUrl: String? = "",
    var soundOpt: String? = ""
)
