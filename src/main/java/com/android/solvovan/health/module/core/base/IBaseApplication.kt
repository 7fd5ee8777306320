/*
 * Declares an empty interface with no members, so implementing it adds no behavior.
 */
package com.android.solvovan.health.module.core.base

interface IBaseApplication
