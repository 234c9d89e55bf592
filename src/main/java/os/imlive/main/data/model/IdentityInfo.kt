package os.imlive.main.data.model

/** The user's real-name state: authStatus 0 not verified, 1 verified; and the verified data. */
data class IdentityInfo(
    val authStatus: Int = 0,
    val realNameInfo: RealNameInfo? = null
)
