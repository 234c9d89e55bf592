/*
 * Holds car entries split into lists the user owns and does not own.
 */
package os.imlive.main.data.http.param

data class CarDateParam(
    /**
     * 用户拥有的座驾
     */
    val userOwned: List<CarParam>,
    /**
     * 用户未拥有的座驾
     */
    val userNotOwned: List<CarParam>
)
