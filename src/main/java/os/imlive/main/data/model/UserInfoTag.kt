/*
 * Plain data holder for a user tag: name, id, resource id and image URL.
 */
package os.imlive.main.data.model

data class UserInfoTag(var tagName: String? = "", var tagId: Long = 0L, var resID: Int = 0, var imgUrl: String? = "")
