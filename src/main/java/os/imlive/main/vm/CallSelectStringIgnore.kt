/*
 * Stateless singleton String callback whose invoke accepts any string and does nothing with it.
 */
package os.imlive.main.vm

internal object CallSelectStringIgnore: (String) -> Unit {

    override fun invoke(it: String) {

    }
}
