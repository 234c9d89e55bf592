/*
 * Holds a game state code as an Int, zero by default.
 */
package os.imlive.main.task

data class CFGameSateJson(
    var gameState: Int = 0
)
