/*
 * Wraps a callback for BaseResponse<EndCall>, and each invoke call is delegated unchanged to resp.
 */
package os.imlive.main.vm

import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.EndCall

internal class EndCallHandler(
    private val resp: (BaseResponse<EndCall>) -> Unit
) : (BaseResponse<EndCall>) -> Unit by resp
