/*
 * Carries a single headwear URL, which cannot be null.
 */
package os.imlive.main.data.http.param

data class HeadwearRecordInfo(
    val headwearUrl: String
)
