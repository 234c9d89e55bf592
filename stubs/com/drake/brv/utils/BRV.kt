// Stand-in for BRV (com.drake.brv.utils.BRV): the data-binding variable id a bound model is set on.
package com.drake.brv.utils

object BRV {
    /** BR id of the model variable in item layouts; -1 binds no variable. */
    var modelId: Int = -1
}
