// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm.ext.GetViewModelExtKt): the view-model class named by the
// first type argument of the object's generic superclass, and the view-binding class among them.
@file:JvmName("GetViewModelExtKt")

package me.hgj.jetpackmvvm.ext

import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

private fun typeArguments(obj: Any): Array<java.lang.reflect.Type> {
    var type: Class<*>? = obj.javaClass
    while (type != null) {
        val superType = type.genericSuperclass
        if (superType is ParameterizedType) return superType.actualTypeArguments
        type = type.superclass
    }
    throw IllegalArgumentException("${obj.javaClass.name} has no generic superclass")
}

@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM = typeArguments(obj)[0] as VM

@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> getVbClazz(obj: Any): Class<VB> =
    typeArguments(obj).filterIsInstance<Class<*>>().first { ViewBinding::class.java.isAssignableFrom(it) } as Class<VB>
