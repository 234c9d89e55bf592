package os.imlive.main.data.http.param

/** The rating of a finished call, and a complaint about it if any. */
data class BelovedVoiceEvaluation(
    val recordId: Long,
    val assessment: Int,
    val complainContent: String,
    val complainRemark: String
)
