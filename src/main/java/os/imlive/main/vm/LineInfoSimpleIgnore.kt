/*
 * Stateless singleton callback for BaseResponse<LineInfoSimple> whose invoke takes the response
 * and does nothing, so it is dropped.
 */
package os.imlive.main.vm

import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.LineInfoSimple

internal object LineInfoSimpleIgnore: (BaseResponse<LineInfoSimple>) -> Unit {

    override fun invoke(it: BaseResponse<LineInfoSimple>) {

    }
}
