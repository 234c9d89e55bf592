/*
 * Holds an index and total beside a list of UserBase entries.
 */
package os.imlive.main.data.model

data class SortMike(
    val index: Int,
    val total: Int,
    val userInfos: List<UserBase>
)
