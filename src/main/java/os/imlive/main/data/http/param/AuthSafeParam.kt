package os.imlive.main.data.http.param

/** Which account safety item to check. */
data class AuthSafeParam(val secureType: Int)
