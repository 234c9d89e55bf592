/*
 * Stateless singleton nullable EndCall callback whose invoke ignores both null and non-null
 * arguments.
 */
package os.imlive.main.vm

import os.imlive.main.data.model.EndCall

internal object EndCallInfoIgnore: (EndCall?) -> Unit {

    override fun invoke(call: EndCall?) {

    }
}
