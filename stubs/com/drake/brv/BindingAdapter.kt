// Stand-in for BRV (com.github.liangjingkanji:BRV) BindingAdapter: a RecyclerView adapter that maps each
// model class to a layout, inflates it (with data binding when the layout has it), binds the model and
// reports clicks and check changes. Only the members the app calls.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.item.ItemAttached
import com.drake.brv.item.ItemStableId
import com.drake.brv.utils.BRV

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    var rv: RecyclerView? = null

    /** Model class -> layout id picker. */
    val typePool = mutableMapOf<Class<*>, Any.(Int) -> Int>()

    /** Interface (or super class) -> layout id picker, matched with isInstance. */
    val interfacePool = mutableMapOf<Class<*>, Any.(Int) -> Int>()

    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onPayload: (BindingViewHolder.(payloads: List<Any>) -> Unit)? = null
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private val clickListeners = HashMap<Int, Pair<BindingViewHolder.(Int) -> Unit, Boolean>>()
    private val longClickListeners = HashMap<Int, BindingViewHolder.(Int) -> Unit>()

    /** Minimum time between two throttled clicks, in milliseconds. */
    var clickThrottle: Long = 500

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onPayload(block: BindingViewHolder.(payloads: List<Any>) -> Unit) {
        onPayload = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        addType<M> { layout }
    }

    inline fun <reified M> addType(noinline block: Any.(Int) -> Int) {
        if (java.lang.reflect.Modifier.isInterface(M::class.java.modifiers)) {
            M::class.java.addInterfaceType(block)
        } else {
            typePool[M::class.java] = block
        }
    }

    fun Class<*>.addInterfaceType(block: Any.(Int) -> Int) {
        interfacePool[this] = block
    }

    /** Throttled click on the views with these ids in every item. */
    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block to true
    }

    fun onLongClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) longClickListeners[i] = block
    }

    fun @receiver:IdRes Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[this] = block to true
    }

    fun @receiver:IdRes Int.onFastClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[this] = block to false
    }

    fun @receiver:IdRes Int.onLongClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        longClickListeners[this] = block
    }

    // <editor-fold desc="models">
    private val headers = ArrayList<Any?>()
    private val footers = ArrayList<Any?>()

    val headerCount: Int get() = headers.size
    val footerCount: Int get() = footers.size
    val modelCount: Int get() = models?.size ?: 0

    var models: List<Any?>? = null
        set(value) {
            field = when (value) {
                null -> null
                is ArrayList<*> -> value as List<Any?>
                else -> ArrayList(value)
            }
            checkedPositions.clear()
            notifyDataSetChanged()
        }

    val mutable: MutableList<Any?>
        get() {
            if (models !is MutableList<*>) models = ArrayList(models ?: emptyList())
            @Suppress("UNCHECKED_CAST")
            return models as MutableList<Any?>
        }

    /**
     * The animation argument is ignored, and added rows are always reported with
     * notifyItemRangeInserted; BRV reports them with notifyDataSetChanged when animation is false.
     */
    @JvmOverloads
    fun addModels(models: List<Any?>?, animation: Boolean = true, index: Int = -1) {
        if (models.isNullOrEmpty()) return
        val current = this.models
        if (current == null) {
            this.models = models
            return
        }
        val list = mutable
        val start = if (index < 0 || index > list.size) list.size else index
        list.addAll(start, models)
        notifyItemRangeInserted(headerCount + start, models.size)
    }

    /**
     * The animation arguments of addHeader, clearHeader and addFooter are ignored too, and each
     * change is always reported as an item insert or a range removal.
     */
    @JvmOverloads
    fun addHeader(model: Any?, index: Int = -1, animation: Boolean = false) {
        val at = if (index < 0 || index > headers.size) headers.size else index
        headers.add(at, model)
        notifyItemInserted(at)
    }

    /** Removes every header row. */
    @JvmOverloads
    fun clearHeader(animation: Boolean = false) {
        val count = headers.size
        if (count == 0) return
        headers.clear()
        notifyItemRangeRemoved(0, count)
    }

    @JvmOverloads
    fun addFooter(model: Any?, index: Int = -1, animation: Boolean = false) {
        val at = if (index < 0 || index > footers.size) footers.size else index
        footers.add(at, model)
        notifyItemInserted(headerCount + modelCount + at)
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = getModelOrNull<M>(position)
        ?: throw IndexOutOfBoundsException("no model at $position")

    @Suppress("UNCHECKED_CAST")
    fun <M> getModelOrNull(position: Int): M? {
        if (position < 0) return null
        if (position < headerCount) return headers[position] as M?
        val inModels = position - headerCount
        if (inModels < modelCount) return models!![inModels] as M?
        val inFooters = inModels - modelCount
        return if (inFooters < footerCount) footers[inFooters] as M? else null
    }

    override fun getItemCount(): Int = headerCount + modelCount + footerCount

    override fun getItemViewType(position: Int): Int {
        val model = getModelOrNull<Any>(position) ?: return 0
        typePool[model.javaClass]?.let { return it(model, position) }
        for ((type, block) in interfacePool) {
            if (type.isInstance(model)) return block(model, position)
        }
        throw NoSuchElementException("no layout registered for ${model.javaClass.name} (addType)")
    }

    override fun getItemId(position: Int): Long {
        val model = getModelOrNull<Any>(position)
        return if (model is ItemStableId) model.getItemId() else RecyclerView.NO_ID
    }
    // </editor-fold>

    // <editor-fold desc="check">
    private val checkedPositions = LinkedHashSet<Int>()

    var singleMode = false

    val checkedCount: Int get() = checkedPositions.size

    val checkedPosition: List<Int> get() = checkedPositions.toList()

    fun <M> getCheckedModels(): List<M> = checkedPositions.map { getModel<M>(it) }

    fun setChecked(position: Int, checked: Boolean) {
        if (checkedPositions.contains(position) == checked) return
        if (checked && singleMode) {
            for (old in checkedPositions.toList()) {
                checkedPositions.remove(old)
                onChecked?.invoke(old, false, false)
            }
        }
        if (checked) checkedPositions.add(position) else checkedPositions.remove(position)
        onChecked?.invoke(position, checked, checkedPositions.size == modelCount)
    }
    // </editor-fold>

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding? = try {
            DataBindingUtil.inflate(inflater, viewType, parent, false)
        } catch (e: RuntimeException) {
            null
        }
        val holder = if (binding != null) BindingViewHolder(binding)
        else BindingViewHolder(inflater.inflate(viewType, parent, false))
        for ((id, listener) in clickListeners) {
            val view = holder.itemView.findViewById<View>(id) ?: continue
            var last = 0L
            view.setOnClickListener {
                val now = System.currentTimeMillis()
                if (!listener.second || now - last >= clickThrottle) {
                    last = now
                    listener.first.invoke(holder, id)
                }
            }
        }
        for ((id, listener) in longClickListeners) {
            val view = holder.itemView.findViewById<View>(id) ?: continue
            view.setOnLongClickListener {
                listener.invoke(holder, id)
                true
            }
        }
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getModel(position))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        val payload = onPayload
        if (payload != null && payloads.isNotEmpty()) {
            holder._data = getModel(position)
            payload.invoke(holder, payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        val model = holder._data
        if (model is ItemAttached) model.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        val model = holder._data
        if (model is ItemAttached) model.onViewDetachedFromWindow(holder)
    }

    inner class BindingViewHolder : RecyclerView.ViewHolder {

        var context: Context = itemView.context
        val adapter: BindingAdapter = this@BindingAdapter
        var viewDataBinding: ViewDataBinding? = null
            private set

        /** The model bound to this holder. */
        var _data: Any? = null
            internal set

        constructor(itemView: View) : super(itemView)

        constructor(binding: ViewDataBinding) : super(binding.root) {
            viewDataBinding = binding
        }

        /** Position of the model in [models], without the headers. */
        val modelPosition: Int get() = layoutPosition - headerCount

        internal fun bind(model: Any?) {
            _data = model
            viewDataBinding?.let {
                if (BRV.modelId != -1) it.setVariable(BRV.modelId, model)
            }
            onBind?.invoke(this)
            viewDataBinding?.executePendingBindings()
        }

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        @Suppress("UNCHECKED_CAST")
        fun <M> getModelOrNull(): M? = _data as? M

        @Suppress("UNCHECKED_CAST")
        fun <B : ViewDataBinding> getBinding(): B {
            val binding = viewDataBinding ?: DataBindingUtil.bind<B>(itemView)
            viewDataBinding = binding
            return binding as B
        }

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id)!!
    }

    /** Removes every header row (the older BRV name of [clearHeader]). */
    @JvmOverloads
    fun removeHeaderAll(animation: Boolean = false) = clearHeader(animation)
}
