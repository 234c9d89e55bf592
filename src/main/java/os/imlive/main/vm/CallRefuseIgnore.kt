/*
 * Stateless singleton Boolean callback whose invoke discards the value and has no effect.
 */
package os.imlive.main.vm

internal object CallRefuseIgnore: (Boolean) -> Unit {

    override fun invoke(it: Boolean) {

    }

}
