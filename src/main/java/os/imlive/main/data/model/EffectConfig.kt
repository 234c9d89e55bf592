/*
 * Holds Int flags for car and gift-effect display, plus the user's car.
 */
package os.imlive.main.data.model

data class EffectConfig(
    var showCar:Int = 0,
    var showGiftEffect:Int = 0, //  是否显示礼物特效
    var userCar:UserCarEntity? = null, // 用户座驾
)
