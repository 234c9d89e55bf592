package os.imlive.main.data.http.param

/**
 * isWear and isClick are mutable so items can change in place. isClick defaults to false and only
 * tracks local taps.
 */
data class CarParam (
    val carAnimationType:String,//	座驾动画的类型
    val carAnimationUrl:String,//	座驾的播放动画的链接
    val carName:String,//	座驾名字
    val carType:Int,//	座驾类型
    val effective:Int,
    val endTimes:Long,//	座驾的结束日期
    val goldNum:Long,//	座驾购买的价格
    val imgUrl:String,//	座驾显示的图片链接
    var isWear: Int,//	座驾是否在使用中
    val linkUrl:String,//	座驾跳转的链接
    val remark:String,//	座驾的一句话描述
    val renewal:Int,//	座驾续费标记
    val sceneCode:Int,//	座驾编码
    val vipLevel:Int,//	座驾的vip等级
    val vipSceneCode:Int,
    val webpHeight:Int,//	座驾动画的高度
    val webpMillis:Int,//	座驾动画时长
    val webpWidth:Int,//	座驾动画的宽度
    var isClick: Boolean = false,//本地是否点击
)
