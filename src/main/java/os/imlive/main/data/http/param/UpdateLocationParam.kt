package os.imlive.main.data.http.param

/** Where the user is; latitude and longitude may be unknown. */
data class UpdateLocationParam(val address: String?, val latitude: Double?, val longitude: Double?)
