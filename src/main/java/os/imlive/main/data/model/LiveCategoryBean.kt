/*
 * Holds a live category's icon, id, name and selection flag.
 */
package os.imlive.main.data.model

data class LiveCategoryBean (
    var categoryIcon: String? = "",
    var categoryId: Int = 0,
    var categoryName: String? = "",
    var selected: Boolean = false
)
