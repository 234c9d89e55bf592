package os.imlive.main.ui.live.adapter.voiceSetting.entity

import os.imlive.main.ui.live.adapter.voiceSetting.VoiceSettingType

/**
 * One row of a setting list. settingType picks the provider that binds it; the callbacks get the
 * row's adapter position. A check row reports its state (Boolean), a radio row the chosen button
 * number (from 1) through onCheckedChange; init runs on every bind of a check row.
 */
class ListItemData(
    val typeName: String,
    val settingType: VoiceSettingType,
    var text: CharSequence = "",
    var value: Int = 0,
    var imageUrl: String? = null,
    var coverAuditStatus: Boolean = false,
    var check: Boolean = false,
    val desc: CharSequence = "",
    val color: Int = 0,
    val margin: Int = 0,
    onMikeType: Int = 0,
    typeArray: List<String> = emptyList(),
    onClick: ((Any) -> Unit)? = null,
    onCheckedChange: ((Any, Int) -> Unit)? = null,
    onCountDown: (Any, Int) -> Unit = { _, _ -> }
) {
    var selectIndex: Int = onMikeType
    val radioText: List<String> = typeArray
    val click: ((Any) -> Unit)? = onClick
    val checkChange: ((Any, Int) -> Unit)? = onCheckedChange
    val init: (Any, Int) -> Unit = onCountDown

    fun isCheck(): Boolean = check
}
