/*
 * Declares the Dagger component that builds the login object graph from LoginModule and injects
 * fields into the login activity, four login fragments and LoginRepository. Because @Singleton
 * scopes instances to one built component, each separately built component holds its own remote
 * source, local source, repository and view model factory.
 */
package com.android.solvovan.health.user.module.login.injection.component

import com.android.solvovan.health.user.module.login.injection.module.LoginModule
import com.android.solvovan.health.user.module.login.model.LoginRepository
import com.android.yunhu.health.user.module.login.view.LoginActivity
import com.android.yunhu.health.user.module.login.view.LoginByMobileFragment
import com.android.yunhu.health.user.module.login.view.LoginByPasswordFragment
import com.android.yunhu.health.user.module.login.view.SetPasswordFragment
import com.android.yunhu.health.user.module.login.view.VerifyPhoneFragment

import dagger.Component

import javax.inject.Singleton

@Component(modules = [LoginModule::class])
@Singleton
interface LoginComponent {

    fun injectActivity(loginActivity: LoginActivity)

    fun injectFragment(fragment: LoginByPasswordFragment)

    fun injectFragment(fragment: VerifyPhoneFragment)

    fun injectFragment(fragment: SetPasswordFragment)

    fun injectFragment(fragment: LoginByMobileFragment)

    fun inject(repository: LoginRepository)
}
