package os.imlive.main.data.http.param

/**
 * A real-name submission: card name and number (encrypted by AuthModel), the phone and its SMS
 * code, and the face check's nonce and order id.
 */
class AuthSaveParam {
    var cardName: String? = null
    var cardNum: String? = null
    var contryCode: String? = null
    var phoneNum: String? = null
    var isSmsCodeFlag: Boolean = false
    var smsCode: String? = null
    var nonce: String? = null
    var orderId: String? = null
}
