package os.imlive.main.data.http.param

/** The identity a withdrawal is paid to. */
class AuthSaveWithdrawParam {
    var cardName: String? = null
    var cardNum: String? = null
    var phoneNum: String? = null
}
