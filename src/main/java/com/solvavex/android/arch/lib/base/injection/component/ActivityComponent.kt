/*
 * Dagger component with a per-activity scope; it takes the Activity from ActivityModule and can
 * expose Context because AppComponent provides it as a dependency.
 */
package com.solvavex.android.arch.lib.base.injection.component

import android.app.Activity
import android.content.Context

import com.solvavex.android.arch.lib.base.injection.module.ActivityModule
import com.solvavex.android.arch.lib.base.injection.scope.PerActivityScope

import dagger.Component

@PerActivityScope
@Component(dependencies = [AppComponent::class], modules = [ActivityModule::class])
interface ActivityComponent {
    fun activity(): Activity

    fun context(): Context
}
