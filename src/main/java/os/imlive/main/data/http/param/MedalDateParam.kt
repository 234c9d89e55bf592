/*
 * Groups medal lists. Only dataList is required; ownedList and selectList default to null.
 */
package os.imlive.main.data.http.param

data class MedalDateParam(
    val dataList: List<MedalParam>,
    val ownedList: List<MedalParam>? = null,
    val selectList: List<MedalParam>? = null,
)
