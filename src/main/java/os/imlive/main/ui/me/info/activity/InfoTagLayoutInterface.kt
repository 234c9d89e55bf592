/*
 * Maps every item and position to the single layout id passed in.
 */
package os.imlive.main.ui.me.info.activity

class InfoTagLayoutInterface(private val layout: Int) : Function2<Any, Int, Int> {
  override operator fun invoke(addInterfaceType: Any, index: Int): Int {
    return layout
  }
}
