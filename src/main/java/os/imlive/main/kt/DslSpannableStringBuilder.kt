/*
 * Appends text, optionally styling it through a DslSpanBuilder block.
 */
package os.imlive.main.kt

interface DslSpannableStringBuilder {
    fun addText(text: CharSequence, block: (DslSpanBuilder.() -> Unit)? = null)
}
