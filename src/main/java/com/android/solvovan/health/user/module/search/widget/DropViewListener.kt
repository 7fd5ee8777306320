/*
 * Callback through which CategoryDropView reports the item a user picked.
 */
package com.android.solvovan.health.user.module.search.widget

abstract class DropViewListener<T> {
    abstract fun onSelected(popItemBean: T)
}
