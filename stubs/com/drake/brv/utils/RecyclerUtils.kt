// Stand-in for BRV (com.drake.brv.utils.RecyclerUtilsKt): RecyclerView extensions that set the layout
// manager, dividers and a BindingAdapter, and read or write its models.
@file:JvmName("RecyclerUtilsKt")

package com.drake.brv.utils

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.layoutmanager.HoverLinearLayoutManager

val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter ?: throw NullPointerException("RecyclerView has no BindingAdapter")

var RecyclerView.models: List<Any?>?
    get() = (adapter as? BindingAdapter)?.models
    set(value) {
        bindingAdapter.models = value
    }

val RecyclerView.mutable: MutableList<Any?>
    get() = bindingAdapter.mutable

fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

@JvmOverloads
fun RecyclerView.linear(
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    scrollEnabled: Boolean = true,
    stackFromEnd: Boolean = false
): RecyclerView {
    layoutManager = HoverLinearLayoutManager(context, orientation, reverseLayout).apply {
        this.scrollEnabled = scrollEnabled
        this.stackFromEnd = stackFromEnd
    }
    return this
}

@JvmOverloads
fun RecyclerView.grid(
    spanCount: Int = 1,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    scrollEnabled: Boolean = true
): RecyclerView {
    // A plain GridLayoutManager that only adds the scroll switch; BRV's grid installs its
    // HoverGridLayoutManager here, so grid lists get no hovering headers in this stub, unlike in
    // BRV.
    layoutManager = object : GridLayoutManager(context, spanCount, orientation, reverseLayout) {
        override fun canScrollHorizontally() = scrollEnabled && super.canScrollHorizontally()
        override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()
    }
    return this
}

@JvmOverloads
fun RecyclerView.staggered(
    spanCount: Int,
    orientation: Int = RecyclerView.VERTICAL
): RecyclerView {
    layoutManager = StaggeredGridLayoutManager(spanCount, orientation)
    return this
}

fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    val decoration = DefaultDecoration(context)
    decoration.block()
    addItemDecoration(decoration)
    return this
}

@JvmOverloads
fun RecyclerView.divider(
    @DrawableRes drawable: Int,
    orientation: DividerOrientation = DividerOrientation.HORIZONTAL
): RecyclerView = divider {
    setDrawable(drawable)
    this.orientation = orientation
}

/** Transparent spacing of [space] pixels between items. */
@JvmOverloads
fun RecyclerView.dividerSpace(
    space: Int,
    orientation: DividerOrientation = DividerOrientation.HORIZONTAL
): RecyclerView = divider {
    setDivider(space)
    this.orientation = orientation
}
