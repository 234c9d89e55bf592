package os.imlive.main.ui.js

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The message a web page posts through JsAndroid.postMessage; it is parsed from the page's JSON
 * and returned to the opener as the "response" result extra.
 */
@Parcelize
class JsResponse : Parcelable
