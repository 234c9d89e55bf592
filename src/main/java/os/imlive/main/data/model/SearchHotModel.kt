/*
 * Carries one search key, empty by default but nullable.
 */
package os.imlive.main.data.model

data class SearchHotModel(
    var searchKey: String? = ""
)
