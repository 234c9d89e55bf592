/*
 * Pairs a car's scene code with a status value for that item.
 */
package os.imlive.main.data.http.param

data class CarUpdateParam(
    val sceneCode: Int,
    /***
     *item的状态
     */
    val status: Int
)
