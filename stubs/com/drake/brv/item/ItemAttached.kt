// Stand-in for BRV (com.drake.brv) ItemAttached: a model told when its item view enters or leaves the window.
package com.drake.brv.item

import com.drake.brv.BindingAdapter

interface ItemAttached {
    fun onViewAttachedToWindow(holder: BindingAdapter.BindingViewHolder)
    fun onViewDetachedFromWindow(holder: BindingAdapter.BindingViewHolder)
}
