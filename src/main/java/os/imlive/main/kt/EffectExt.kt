/*
 * Throttles repeated effect playback per key and toggles the user's gift-effect setting through a
 * view model.
 */
package os.imlive.main.kt

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.vm.UserViewModel

import java.util.HashMap


fun judgeEffectShow(
    effectMap: HashMap<Long, Long>?,
    key: Long,
    type: Int
): Boolean {
    if (effectMap == null) {
        return false
    }
    var isShow = true
    val now = System.currentTimeMillis()
    if (effectMap.containsKey(key)) {
        // A null stored time falls back to now, giving a difference of zero, so the effect is
        // suppressed.
        val lastShowTime = effectMap[key] ?: now
        // Type 1 waits 3000 ms and every other type 5000 ms; shown 4000 ms ago, type 1 plays again
        // but type 0 does not.
        val giftPlayingDiffTime = if (type == 0) 5000 else if (type == 1) 3000 else 5000
        if (lastShowTime > 0 && now - lastShowTime < giftPlayingDiffTime) {
            isShow = false
        }
    }
    if (isShow) {
        // Only shown effects record a time, so suppressed calls don't extend the wait.
        effectMap[key] = now
    }
    return isShow
}

fun FragmentActivity?.showGiftEffectSwitch(
    showGiftEffect: Int,
    showGiftEffectCallback: ((Boolean) -> Unit) = {}
){
    this?: return
    val viewModel : UserViewModel by viewModels()
    viewModel.showGiftEffectSwitch(showGiftEffect).observe(this,{baseResponse ->
        if (baseResponse.succeed()){
            showGiftEffectCallback(showGiftEffect == 1)
            FloatingApplication.getInstance().userInfo = FloatingApplication.getInstance().userInfo?.apply {
                this.showGiftEffect = showGiftEffect
            }
            toast(os.imlive.main.kt.getString(if (showGiftEffect==1) R.string.gift_effect_switch_show else R.string.gift_effect_switch_hide))
        } else {
            toast(baseResponse.msg)
        }
    })
}
