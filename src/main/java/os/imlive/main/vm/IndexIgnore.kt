/*
 * Stateless singleton callback for BaseResponse<BelovedVoiceIndex> whose invoke takes the response
 * and does nothing, so it is dropped.
 */
package os.imlive.main.vm

import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.BelovedVoiceIndex

internal object IndexIgnore: (BaseResponse<BelovedVoiceIndex>) -> Unit {

    override fun invoke(it: BaseResponse<BelovedVoiceIndex>) {

    }
}
