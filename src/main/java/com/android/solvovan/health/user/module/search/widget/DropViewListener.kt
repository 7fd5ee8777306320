package com.android.solvovan.health.user.module.search.widget

/**
 * Reports the item picked in the drop menu.
 */
interface DropViewListener<T> {
    fun onSelected(popItemBean: T)
}
