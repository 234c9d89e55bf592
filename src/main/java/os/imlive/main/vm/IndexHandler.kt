/*
 * Wraps a callback for BaseResponse<BelovedVoiceIndex>, and Kotlin class delegation forwards each
 * invoke call straight to resp.
 */
package os.imlive.main.vm

import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.BelovedVoiceIndex

internal class IndexHandler(
    private val resp: (BaseResponse<BelovedVoiceIndex>) -> Unit
) : (BaseResponse<BelovedVoiceIndex>) -> Unit by resp
