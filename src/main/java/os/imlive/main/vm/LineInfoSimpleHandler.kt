/*
 * Wraps a callback for BaseResponse<LineInfoSimple>, and Kotlin class delegation forwards each
 * invoke call straight to resp.
 */
package os.imlive.main.vm

import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.LineInfoSimple

internal class LineInfoSimpleHandler(
    private val resp: (BaseResponse<LineInfoSimple>) -> Unit
) : (BaseResponse<LineInfoSimple>) -> Unit by resp
