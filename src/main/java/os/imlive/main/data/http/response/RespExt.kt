/*
 * Extensions that unpack a BaseResponse. ifSuccess sends a successful response's data to a block
 * and any other response to an error handler. request and request1 observe a LiveData of responses
 * for the owner's lifecycle and pass each emission through ifSuccess with error toasts on.
 */
package os.imlive.main.data.http.response

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import os.imlive.main.kt.toast

inline fun <T> BaseResponse<T>?.ifSuccess(
    showErrorToast: Boolean = false,
    isSupportNull: Boolean = true,
    error: (BaseResponse<T>) -> Unit = { if (showErrorToast) toast(it.msg) },
    block: (t: T) -> Unit
) {
    // A null response runs neither block nor error.
    this?.apply {
        if (isSucces()) {
            if (isSupportNull) {
                // With isSupportNull, a success whose data is null calls nothing.
                data?.apply(block)
            } else {
                // Here block receives data even when it is null.
                block(data)
            }
        } else {
            error(this)
        }
    }
}

inline fun <T> LiveData<BaseResponse<T>>.request(
    owner: LifecycleOwner,
    crossinline block: (t: T) -> Unit
) {
    observe(owner) {
        it.ifSuccess(true, true, block = block)
    }
}

inline fun <T> LiveData<BaseResponse<T>>.request1(
    owner: LifecycleOwner,
    crossinline block: (t: T) -> Unit
) {
    observe(owner) {
        // Unlike request, block also runs when a success carries null data.
        it.ifSuccess(true, false, block = block)
    }
}
