/*
 * Dagger module that provides the Application given at construction as Context, as one instance
 * per Singleton component.
 */
package com.solvavex.android.arch.lib.base.injection.module

import android.app.Application
import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule(private val context: Application) {

    @Provides
    @Singleton
    fun provideContext(): Context {
        return context
    }
}
