/*
 * Dagger module that provides the Activity passed to its constructor, as one instance per
 * PerActivityScope component.
 */
package com.solvavex.android.arch.lib.base.injection.module

import android.app.Activity

import com.solvavex.android.arch.lib.base.injection.scope.PerActivityScope

import dagger.Module
import dagger.Provides

@Module
class ActivityModule(private val activity: Activity) {

    @Provides
    @PerActivityScope
    fun provideActivity(): Activity {
        return activity
    }
}
