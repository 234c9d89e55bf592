package os.imlive.main.data.model

/** The bound phone (country code and number) and the verified id card name and number. */
data class RealNameInfo(
    val countryCode: String? = null,
    val number: String? = null,
    val identityCardName: String? = null,
    val identityCardNum: String? = null
)
