/*
 * Groups a not-owned and an owned list of DecorateParam name card entries.
 */
package os.imlive.main.data.http.param

data class DecorateDateParam(
    val notOwnedNameCardList: List<DecorateParam>,
    val ownedNameCardList: List<DecorateParam>
)
