/*
 * Groups an integer category id with offset and limit values; all are read-only.
 */
package os.imlive.main.data.http.param

data class CategoryLiveListParam (
    val categoryId: Int,
    val offset: Int,
    val limit: Int
)
