/*
 * Holds live-room feature switches plus a text value, each defaulting to false or empty.
 */
package os.imlive.main.data.model

data class LiveStatusResp (
    var cooperate : Boolean = false,//合拍开关
    var moduleFight : Boolean = false,//切磋文字，语音(新）开关
    var moduleScuffle : Boolean = false,//切磋文字,语音（旧）开关
    var pk : Boolean = false,//对战开关
    var text : String? = "",
    var voice : Boolean = false
)
