// Stand-in for BRV (com.drake.brv.annotaion.DividerOrientation): where a DefaultDecoration draws.
package com.drake.brv.annotaion

enum class DividerOrientation {
    HORIZONTAL, VERTICAL, GRID
}
