package os.imlive.main.data.model

/**
 * One flipper entry's display and state; type codes are not interpreted here.
 */
data class UnionFlipperItem(
    var type : Int,
    var textAbove : String,// 上方文字
    var textBelow : String,// 下方文字
    var offical : Boolean,// 是否官方头像
    var usable : Boolean,// 功能是否可用
    var remainLiveTime : Long,// 用户剩余开播时长
)
