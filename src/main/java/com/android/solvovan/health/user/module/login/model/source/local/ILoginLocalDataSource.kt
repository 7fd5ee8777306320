/*
 * Declares the login module's local data source type, which has no members.
 */
package com.android.solvovan.health.user.module.login.model.source.local

interface ILoginLocalDataSource {
}
