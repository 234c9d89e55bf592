/*
 * Holds a user's car animation type and URL, scene code, and webp width, height and milliseconds.
 */
package os.imlive.main.data.model

data class UserCarEntity(
    var carAnimationType : String? = "",
    var carAnimationUrl : String? = "",
    var sceneCode : Long = 0,
    var webpHeight : Int = 0,
    var webpMillis : Int = 0,
    var webpWidth : Int = 0,
)
