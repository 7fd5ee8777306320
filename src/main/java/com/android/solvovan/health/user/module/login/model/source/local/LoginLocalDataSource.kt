/*
 * Implements the memberless local data source, and LoginModule provides one per component.
 */
package com.android.solvovan.health.user.module.login.model.source.local

class LoginLocalDataSource constructor() : ILoginLocalDataSource {
}
