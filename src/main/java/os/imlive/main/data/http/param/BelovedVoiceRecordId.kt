/*
 * Wraps a single record id, which may be null, as a parameter.
 */
package os.imlive.main.data.http.param

data class BelovedVoiceRecordId(
    var recordId: Long?
)
