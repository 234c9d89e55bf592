package os.imlive.main.ui.live.widget.voice

/**
 * A row of a plain list dialog: its type and the text the row shows.
 */
data class Item(val type: Int, val text: String) {
    override fun toString(): String = text
}
