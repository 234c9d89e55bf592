/*
 * Sends expressions to a room, a live, a ULive or a chat, and loads expression lists and columns.
 * Each method builds a call-specific parameter, wraps it in BaseParam and returns the
 * ExpressionService call's result unchanged. No state is kept, and every call gets its service
 * from ServiceFactory, so callers handle whatever the service method returns.
 */
package os.imlive.main.vm

import androidx.lifecycle.ViewModel
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.ColumnListParam
import os.imlive.main.data.http.param.ExpressionColumnIdParam
import os.imlive.main.data.http.param.SendExpressionLiveParam
import os.imlive.main.data.http.param.SendExpressionParam
import os.imlive.main.data.http.param.SendExpressionRoomParam
import os.imlive.main.data.http.param.SendExpressionULiveParam
import os.imlive.main.data.http.service.ExpressionService

class ExpressionViewModel : ViewModel() {
    fun sendExpression(expressionId: Int, columnId: Int, roomId: Long) =
        ServiceFactory.create(ExpressionService::class.java).sendExpression(BaseParam(SendExpressionParam(expressionId, columnId, roomId)))

    /**
     * Sends BaseParam() with no argument, unlike the overload below that wraps a columnId.
     */
    fun getListExpression() =
        ServiceFactory.create(ExpressionService::class.java).getListExpression(
            BaseParam()
        )

    fun sendExpressionRoom(roomId: Long, expressionId: Int, userId: Long) =
        ServiceFactory.create(ExpressionService::class.java).sendExpressionRoom(
            BaseParam(SendExpressionRoomParam(roomId, expressionId, userId))
        )

    /**
     * Defaults module to "ROOM"; any other module goes through the same ColumnListParam.
     */
    fun getClassExpression(module: String = "ROOM") = ServiceFactory.create(ExpressionService::class.java).getClassExpression(
        BaseParam(ColumnListParam(module))
    )

    /**
     * Takes a Long expressionId, while the room and chat senders take an Int.
     */
    fun sendExpressionLive(liveId: Long, expressionId: Long) =
        ServiceFactory.create(ExpressionService::class.java).sendExpressionLive(
            BaseParam(SendExpressionLiveParam(liveId, expressionId))
        )

    fun sendExpressionULive(uLiveId: Long, expressionId: Long) =
        ServiceFactory.create(ExpressionService::class.java).sendExpressionULive(
            BaseParam(SendExpressionULiveParam(uLiveId, expressionId))
        )


    /**
     * Builds the same SendExpressionRoomParam as sendExpressionRoom but calls the chat endpoint.
     */
    fun sendExpressionChat(roomId: Long, expressionId: Int, userId: Long) =
        ServiceFactory.create(ExpressionService::class.java).sendExpressionChat(
            BaseParam(SendExpressionRoomParam(roomId, expressionId, userId))
        )

    fun getListExpression(columnId: Long) =
        ServiceFactory.create(ExpressionService::class.java).getExpressionList(
            BaseParam(ExpressionColumnIdParam(columnId))
        )

}
