/*
 * Runtime-retained Dagger scope; bindings marked with it share one instance per component of this
 * scope.
 */
package com.solvavex.android.arch.lib.base.injection.scope

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.MustBeDocumented

@Scope
@Retention(RUNTIME)
@MustBeDocumented
annotation class PerActivityScope
