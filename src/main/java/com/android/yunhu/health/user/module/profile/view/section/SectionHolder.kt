/*
 * Base class for profile sections. createView inflates the subclass's layout against parent
 * without attaching it and stores the result in rootView. The rolling hooks do nothing unless a
 * subclass overrides them.
 */
package com.android.yunhu.health.user.module.profile.view.section

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class SectionHolder(val context: Context, val parent: ViewGroup) {

    var layoutInflater: LayoutInflater = LayoutInflater.from(context)
    open var rootView: View? = null

    abstract fun getLayoutId(): Int

    open fun createView(): View? {
        rootView = layoutInflater.inflate(getLayoutId(), parent, false)
        return rootView
    }

    open fun starRolling() {}
    open fun stopRolling() {}
}
