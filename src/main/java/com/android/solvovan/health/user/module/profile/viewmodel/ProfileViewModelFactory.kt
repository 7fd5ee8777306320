/*
 * Builds every profile-module ViewModel around one shared ProfileRepository for ViewModelProvider.
 * create tests the requested class against each known type in a fixed order and constructs the
 * first one that matches. It throws for any class that matches none of them. isAssignableFrom is
 * true when the candidate is the requested class or a subtype of it. A broad request such as
 * ViewModel itself therefore matches the first check and gets a ProfileViewModel, so the order of
 * the checks matters.
 */
package com.android.solvovan.health.user.module.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.solvovan.health.user.module.profile.model.ProfileRepository
import com.android.yunhu.health.user.module.profile.viewmodel.DoctorMessageViewModel
import com.android.yunhu.health.user.module.profile.viewmodel.EditPatientViewModel
import com.android.yunhu.health.user.module.profile.viewmodel.EditProfileViewModel
import com.android.yunhu.health.user.module.profile.viewmodel.FeedBackViewModel

class ProfileViewModelFactory(val repository: ProfileRepository) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * The "as T" casts are unchecked. They hold because each branch builds exactly the type it has
     * just tested against modelClass.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            return ProfileViewModel(repository) as T
        }
        if (modelClass.isAssignableFrom(EditProfileViewModel::class.java)) {
            return EditProfileViewModel(repository) as T
        }
        if (modelClass.isAssignableFrom(MessageViewModel::class.java)) {
            return MessageViewModel(repository) as T
        }
        if (modelClass.isAssignableFrom(OrderSnapshotViewModel::class.java)) {
            return OrderSnapshotViewModel(repository) as T
        }
        if (modelClass.isAssignableFrom(DoctorMessageViewModel::class.java)) {
            return DoctorMessageViewModel(repository) as T
        }
        if (modelClass.isAssignableFrom(MedicalRecordViewModel::class.java)) {
            return MedicalRecordViewModel(repository) as T
        }
        if (modelClass.isAssignableFrom(PatientManageViewModel::class.java)) {
            return PatientManageViewModel(repository) as T
        }
        if (modelClass.isAssignableFrom(EditPatientViewModel::class.java)) {
            return EditPatientViewModel(repository) as T
        }
        if (modelClass.isAssignableFrom(RecordDetailViewModel::class.java)) {
            return RecordDetailViewModel(repository) as T
        }
        if (modelClass.isAssignableFrom(MessageBoardViewModel::class.java)) {
            return MessageBoardViewModel(repository) as T
        }
        if (modelClass.isAssignableFrom(TestReportViewModel::class.java)) {
            return TestReportViewModel(repository) as T
        }
        if (modelClass.isAssignableFrom(FeedBackViewModel::class.java)) {
            return FeedBackViewModel(repository) as T
        }
        // Reached only when none of the twelve checks match. The message names the requested
        // class.
        throw RuntimeException("unknown mViewModel class:" + modelClass.name)
    }
}
