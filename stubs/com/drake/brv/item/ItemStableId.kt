// Stand-in for BRV (com.drake.brv) ItemStableId: a model that gives its adapter item a stable id.
package com.drake.brv.item

interface ItemStableId {
    fun getItemId(): Long
}
