package os.imlive.main.ui.live.widget.voice

/**
 * A choice of [BaseItemAnyLayerDialog]: the id reported on a tap and the text shown.
 */
data class ItemData(val id: Int, val text: String) {
    override fun toString(): String = text
}
