/*
 * Holds a selection string, an isAllType int defaulting to 1, and a selected flag.
 */
package os.imlive.main.data.model

data class SelectGiftAllModel(
    var selection: String? = "",
    var isAllType: Int = 1,
    var selected: Boolean = false
)
