package os.imlive.main.data.model

/** A cooperation task's new total score, pushed with the time it was reached. */
data class CooperateScoreIM(val totalScore: Long = 0, val timestamp: Long = 0)
