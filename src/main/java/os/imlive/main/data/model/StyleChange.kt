/*
 * Pairs a keyword string with an integer type code; it has no behavior.
 */
package os.imlive.main.data.model

data class StyleChange(
    val keyword: String,
    val type: Int
)
