/*
 * Pairs a name with a tag, both required and immutable strings.
 */
package os.imlive.main.data.model

data class CardRelation(
    val name: String,
    val tag: String
)
