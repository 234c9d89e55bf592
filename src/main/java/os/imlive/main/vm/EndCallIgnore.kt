/*
 * Stateless singleton callback for BaseResponse<EndCall> whose invoke drops the response without
 * any effect.
 */
package os.imlive.main.vm

import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.EndCall

internal object EndCallIgnore: (BaseResponse<EndCall>) -> Unit {

    override fun invoke(it: BaseResponse<EndCall>) {

    }

}
