// Stand-in for BRV (com.drake.brv.PageRefreshLayout): a refresh layout that counts pages from a common
// start index. The real one extends SmartRefreshLayout; the SmartRefreshLayout 2.0.6 on the class path is
// the support-library build (android.support.v4 supertypes), so this stand-in extends FrameLayout.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Page to load next; starts at [startIndex] and is reset to it on refresh. */
    var index = startIndex

    companion object {
        /** First page number of every PageRefreshLayout. */
        var startIndex = 1
    }
}
