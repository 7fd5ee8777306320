/*
 * Base for home sections: subclasses supply a layout id and a type string, and createView inflates
 * that layout with the parent's layout params, without attaching it, and keeps the result in
 * rootView.
 */
package com.android.yunhu.health.user.module.home.view.section

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class SectionHolder(val context: Context, val parent: ViewGroup) {

    var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    var rootView: View? = null
        /**
         * Renaming the getter to rootView keeps it from clashing on the JVM with the explicit
         * getRootView() below.
         */
        @JvmName("rootView") get

    fun getRootView(): View? = rootView

    abstract fun getLayoutId(): Int

    abstract fun getType(): String

    open fun createView(): View? {
        rootView = layoutInflater.inflate(getLayoutId(), parent, false)
        return rootView
    }

    open fun starRolling() {
    }

    open fun stopRolling() {
    }
}
