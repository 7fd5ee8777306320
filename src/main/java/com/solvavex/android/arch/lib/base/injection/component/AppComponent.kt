/*
 * Singleton-scoped Dagger component built from AppModule; it exposes the application Context to
 * dependent components such as ActivityComponent.
 */
package com.solvavex.android.arch.lib.base.injection.component

import android.content.Context

import com.solvavex.android.arch.lib.base.injection.module.AppModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    fun context(): Context
}
