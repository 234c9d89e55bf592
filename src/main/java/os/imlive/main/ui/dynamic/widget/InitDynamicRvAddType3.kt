/*
 * Row-type function whose result never depends on its arguments, only on the layout given at
 * construction.
 */
package os.imlive.main.ui.dynamic.widget

class InitDynamicRvAddType3 (private val layout : Int) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }

}
