/*
 * Pairs a nonce with an order id, both held as strings.
 */
package os.imlive.main.data.http.param

data class FaceAuthResultReq(
    val nonce: String,
    val orderId : String
)
