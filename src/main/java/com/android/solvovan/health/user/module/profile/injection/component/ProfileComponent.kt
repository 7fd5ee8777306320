/*
 * Declares the Dagger graph for the profile screens: each method takes an already created
 * activity, fragment or repository and fills its @Inject members from the ProfileModule bindings.
 * The objects are created elsewhere and must pass themselves to the matching method before reading
 * injected fields.
 */
package com.android.solvovan.health.user.module.profile.injection.component

import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule
import com.android.solvovan.health.user.module.profile.model.ProfileRepository
import com.android.yunhu.health.user.module.profile.view.DoctorMessageActivity
import com.android.yunhu.health.user.module.profile.view.EditPatientActivity
import com.android.yunhu.health.user.module.profile.view.FeedbackActivity
import com.android.yunhu.health.user.module.profile.view.MedicalRecordActivity
import com.android.yunhu.health.user.module.profile.view.MessageBoardActivity
import com.android.yunhu.health.user.module.profile.view.MessageCenterActivity
import com.android.yunhu.health.user.module.profile.view.OrderSnapshotActivity
import com.android.yunhu.health.user.module.profile.view.PatientManageActivity
import com.android.yunhu.health.user.module.profile.view.TestReportActivity
import com.android.yunhu.health.user.module.profile.view.fragment.EditNickNameFragment
import com.android.yunhu.health.user.module.profile.view.fragment.EditProfileFragment
import com.android.yunhu.health.user.module.profile.view.fragment.ModifyPhoneFragment
import com.android.yunhu.health.user.module.profile.view.fragment.ProfileFragment

import dagger.Component

import javax.inject.Singleton

/**
 * Singleton bindings live once per component object, so screens share one repository and data
 * sources only when they inject through the same ProfileComponent instance.
 */
@Singleton @Component(modules = [ProfileModule::class])
interface ProfileComponent {

    fun injectActivity(activity: OrderSnapshotActivity)

    /**
     * Only fills the fields of the repository passed in; it does not make that object the
     * ProfileRepository binding.
     */
    fun inject(repository: ProfileRepository)

    /**
     * The overloads share a name; Dagger picks the injector by the declared parameter type.
     */
    fun injectFragment(fragment: ProfileFragment)

    fun injectFragment(fragment: EditProfileFragment)

    fun injectFragment(fragment: EditNickNameFragment)

    fun injectFragment(fragment: ModifyPhoneFragment)

    fun injectActivity(activity: MedicalRecordActivity)

    fun injectActivity(activity: MessageBoardActivity)

    fun injectActivity(activity: TestReportActivity)

    fun injectActivity(activity: EditPatientActivity)

    fun injectActivity(activity: PatientManageActivity)

    fun injectActivity(activity: FeedbackActivity)

    fun injectActivity(activity: DoctorMessageActivity)

    fun injectActivity(activity: MessageCenterActivity)
}
