/*
 * Stateless singleton that accepts any non-null value, and its invoke ignores it with no effect.
 */
package os.imlive.main.vm

internal object ChangeAnchorIgnore: (Any) -> Unit {

    override fun invoke(it: Any) {

    }
}
