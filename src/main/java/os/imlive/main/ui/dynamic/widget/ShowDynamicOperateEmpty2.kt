/*
 * Zero-argument callback that does nothing and returns Unit.
 */
package os.imlive.main.ui.dynamic.widget

import kotlin.jvm.internal.Lambda

object ShowDynamicOperateEmpty2 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = Unit
}
