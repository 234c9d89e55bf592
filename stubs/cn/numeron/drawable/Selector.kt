// Stand-in for cn.numeron.drawable (the drawable.dsl Kotlin library, cn.numeron:drawable.dsl, not served here):
// selector { addState(State) { drawable }; defState { drawable } } builds a StateListDrawable.
package cn.numeron.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

class State(val states: IntArray) {
    companion object {
        val SELECTED = State(intArrayOf(android.R.attr.state_selected))
    }
}

class SelectorBuilder(private val drawable: StateListDrawable) {

    /** States are matched in the order they are added, so the default comes last. */
    fun addState(state: State, block: () -> Drawable) {
        drawable.addState(state.states, block())
    }

    fun defState(block: () -> Drawable) {
        drawable.addState(IntArray(0), block())
    }
}

fun selector(block: SelectorBuilder.() -> Unit): StateListDrawable {
    val drawable = StateListDrawable()
    SelectorBuilder(drawable).block()
    return drawable
}
