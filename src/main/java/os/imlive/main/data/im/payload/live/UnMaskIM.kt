/*
 * Single-field payload; its zero default allows building it with no arguments.
 */
package os.imlive.main.data.im.payload.live

data class UnMaskIM(
    var triggerAnchorId: Long = 0  // 触发解蒙的主播编号
)
