/*
 * Builds the profile module's object graph and injects its view-model factory and data sources
 * into screens and the repository. initialize creates four providers once per component, each
 * wrapped in DoubleCheck, so the first get() builds the object and later calls return that same
 * instance. Every inject method reads from these cached providers, so all screens injected by one
 * component share one ProfileViewModelFactory, which is itself built from the cached repository
 * provider. Builder supplies the ProfileModule.
 */
package com.android.yunhu.health.user.module.profile.injection.component;

import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule;
import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule_ProvideProfileLocalDataSourceFactory;
import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule_ProvideProfileRemoteDataSourceFactory;
import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule_ProvideProfileRepositoryFactory;
import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule_ProvideProfileViewModelFactoryFactory;
import com.android.solvovan.health.user.module.profile.model.ProfileRepository;
import com.android.solvovan.health.user.module.profile.model.ProfileRepository_MembersInjector;
import com.android.yunhu.health.user.module.profile.model.source.local.IProfileLocalDataSource;
import com.android.yunhu.health.user.module.profile.model.source.remote.IProfileRemoteDataSource;
import com.android.yunhu.health.user.module.profile.view.DoctorMessageActivity;
import com.android.solvovan.health.user.module.profile.view.DoctorMessageActivity_MembersInjector;
import com.android.yunhu.health.user.module.profile.view.EditPatientActivity;
import com.android.solvovan.health.user.module.profile.view.EditPatientActivity_MembersInjector;
import com.android.yunhu.health.user.module.profile.view.FeedbackActivity;
import com.android.solvovan.health.user.module.profile.view.FeedbackActivity_MembersInjector;
import com.android.yunhu.health.user.module.profile.view.MedicalRecordActivity;
import com.android.solvovan.health.user.module.profile.view.MedicalRecordActivity_MembersInjector;
import com.android.yunhu.health.user.module.profile.view.MessageBoardActivity;
import com.android.solvovan.health.user.module.profile.view.MessageBoardActivity_MembersInjector;
import com.android.yunhu.health.user.module.profile.view.MessageCenterActivity;
import com.android.solvovan.health.user.module.profile.view.MessageCenterActivity_MembersInjector;
import com.android.yunhu.health.user.module.profile.view.OrderSnapshotActivity;
import com.android.solvovan.health.user.module.profile.view.OrderSnapshotActivity_MembersInjector;
import com.android.yunhu.health.user.module.profile.view.PatientManageActivity;
import com.android.solvovan.health.user.module.profile.view.PatientManageActivity_MembersInjector;
import com.android.yunhu.health.user.module.profile.view.TestReportActivity;
import com.android.solvovan.health.user.module.profile.view.TestReportActivity_MembersInjector;
import com.android.yunhu.health.user.module.profile.view.fragment.EditNickNameFragment;
import com.android.yunhu.health.user.module.profile.view.fragment.EditProfileFragment;
import com.android.solvovan.health.user.module.profile.view.fragment.EditProfileFragment_MembersInjector;
import com.android.yunhu.health.user.module.profile.view.fragment.ModifyPhoneFragment;
import com.android.yunhu.health.user.module.profile.view.fragment.ProfileFragment;
import com.android.solvovan.health.user.module.profile.view.fragment.ProfileFragment_MembersInjector;
import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.android.solvovan.health.user.module.profile.injection.component.ProfileComponent;

public final class DaggerProfileComponent implements ProfileComponent {
  /**
   * Holds the single repository for this component; the view-model factory provider is built from
   * it.
   */
  private Provider<ProfileRepository> provideProfileRepositoryProvider;

  private Provider<ProfileViewModelFactory> provideProfileViewModelFactoryProvider;

  /**
   * Of the methods here, only injectProfileRepository reads the two data-source providers.
   */
  private Provider<IProfileRemoteDataSource> provideProfileRemoteDataSourceProvider;

  private Provider<IProfileLocalDataSource> provideProfileLocalDataSourceProvider;

  /**
   * The constructor is private, so instances come only from Builder.build, which always passes a
   * non-null module.
   */
  private DaggerProfileComponent(ProfileModule profileModuleParam) {
    initialize(profileModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A shortcut for a component with a default ProfileModule, the same as builder().build() with no
   * module set.
   */
  public static ProfileComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ProfileModule profileModuleParam) {
    // The repository provider must be assigned before the factory provider, because the factory
    // provider is built with a reference to it; swapping these assignments would pass in null.
    this.provideProfileRepositoryProvider =
        DoubleCheck.provider(
            ProfileModule_ProvideProfileRepositoryFactory.create(profileModuleParam));
    this.provideProfileViewModelFactoryProvider =
        DoubleCheck.provider(
            ProfileModule_ProvideProfileViewModelFactoryFactory.create(
                profileModuleParam, provideProfileRepositoryProvider));
    // The repository provider is built from the module alone, so in this component the remote and
    // local data sources reach a repository only through inject(ProfileRepository).
    this.provideProfileRemoteDataSourceProvider =
        DoubleCheck.provider(
            ProfileModule_ProvideProfileRemoteDataSourceFactory.create(profileModuleParam));
    this.provideProfileLocalDataSourceProvider =
        DoubleCheck.provider(
            ProfileModule_ProvideProfileLocalDataSourceFactory.create(profileModuleParam));
  }

  /**
   * Sets the fragment's profileFactory to the cached factory; calling it again on the same
   * fragment assigns the same object.
   */
  @Override
  public void injectFragment(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void inject(ProfileRepository profileRepository) {
    injectProfileRepository(profileRepository);
  }

  @Override
  public void injectFragment(EditProfileFragment editProfileFragment) {
    injectEditProfileFragment(editProfileFragment);
  }

  @Override
  public void injectFragment(EditNickNameFragment editNickNameFragment) {
    // This fragment's field is assigned directly rather than through a members-injector helper,
    // but it gets the same cached factory as every other screen.
    editNickNameFragment.profileFactory = provideProfileViewModelFactoryProvider.get();
  }

  @Override
  public void injectFragment(ModifyPhoneFragment modifyPhoneFragment) {
    // This is the same direct assignment as for the nickname fragment, so the two fragments hold
    // one identical factory object.
    modifyPhoneFragment.profileFactory = provideProfileViewModelFactoryProvider.get();
  }

  /**
   * Java picks each injectActivity overload by the declared type of the argument, so a subclass
   * passed as its parent type gets only the parent's injection.
   */
  @Override
  public void injectActivity(MessageCenterActivity messageCenterActivity) {
    injectMessageCenterActivity(messageCenterActivity);
  }

  @Override
  public void injectActivity(OrderSnapshotActivity orderSnapshotActivity) {
    injectOrderSnapshotActivity(orderSnapshotActivity);
  }

  @Override
  public void injectActivity(DoctorMessageActivity doctorMessageActivity) {
    injectDoctorMessageActivity(doctorMessageActivity);
  }

  @Override
  public void injectActivity(MedicalRecordActivity medicalRecordActivity) {
    injectMedicalRecordActivity(medicalRecordActivity);
  }

  @Override
  public void injectActivity(PatientManageActivity patientManageActivity) {
    injectPatientManageActivity(patientManageActivity);
  }

  @Override
  public void injectActivity(EditPatientActivity editPatientActivity) {
    injectEditPatientActivity(editPatientActivity);
  }

  @Override
  public void injectActivity(MessageBoardActivity messageBoardActivity) {
    injectMessageBoardActivity(messageBoardActivity);
  }

  @Override
  public void injectActivity(TestReportActivity testReportActivity) {
    injectTestReportActivity(testReportActivity);
  }

  @Override
  public void injectActivity(FeedbackActivity feedbackActivity) {
    injectFeedbackActivity(feedbackActivity);
  }

  /**
   * Each helper below sets the screen's profileFactory from the cached provider and returns the
   * same instance. The callers ignore the return value, and CanIgnoreReturnValue declares that
   * this is allowed.
   */
  @CanIgnoreReturnValue
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectProfileFactory(
        instance, provideProfileViewModelFactoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ProfileRepository injectProfileRepository(ProfileRepository instance) {
    // The remote source is injected before the local one. Each provider is read separately, so the
    // first repository injection builds both sources if they do not exist yet.
    ProfileRepository_MembersInjector.injectProfileRemoteDataSource(
        instance, provideProfileRemoteDataSourceProvider.get());
    ProfileRepository_MembersInjector.injectProfileLocalDataSource(
        instance, provideProfileLocalDataSourceProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
    EditProfileFragment_MembersInjector.injectProfileFactory(
        instance, provideProfileViewModelFactoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private MessageCenterActivity injectMessageCenterActivity(MessageCenterActivity instance) {
    MessageCenterActivity_MembersInjector.injectProfileFactory(
        instance, provideProfileViewModelFactoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private OrderSnapshotActivity injectOrderSnapshotActivity(OrderSnapshotActivity instance) {
    OrderSnapshotActivity_MembersInjector.injectProfileFactory(
        instance, provideProfileViewModelFactoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private DoctorMessageActivity injectDoctorMessageActivity(DoctorMessageActivity instance) {
    DoctorMessageActivity_MembersInjector.injectProfileFactory(
        instance, provideProfileViewModelFactoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private MedicalRecordActivity injectMedicalRecordActivity(MedicalRecordActivity instance) {
    MedicalRecordActivity_MembersInjector.injectProfileFactory(
        instance, provideProfileViewModelFactoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private PatientManageActivity injectPatientManageActivity(PatientManageActivity instance) {
    PatientManageActivity_MembersInjector.injectProfileFactory(
        instance, provideProfileViewModelFactoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private EditPatientActivity injectEditPatientActivity(EditPatientActivity instance) {
    EditPatientActivity_MembersInjector.injectProfileFactory(
        instance, provideProfileViewModelFactoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private MessageBoardActivity injectMessageBoardActivity(MessageBoardActivity instance) {
    MessageBoardActivity_MembersInjector.injectProfileFactory(
        instance, provideProfileViewModelFactoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TestReportActivity injectTestReportActivity(TestReportActivity instance) {
    TestReportActivity_MembersInjector.injectProfileFactory(
        instance, provideProfileViewModelFactoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    // Like every helper above, this injects only profileFactory; the activity gets nothing else
    // from this component.
    FeedbackActivity_MembersInjector.injectProfileFactory(
        instance, provideProfileViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private ProfileModule profileModule;

    private Builder() {
    }

    public Builder profileModule(ProfileModule profileModule) {
      // A null module is rejected here with a NullPointerException rather than later in build.
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    /**
     * Each call returns a new component with its own DoubleCheck providers, so a second build
     * creates a second set of cached objects.
     */
    public ProfileComponent build() {
      // If no module was given, a new default ProfileModule is made, so build() works without
      // calling profileModule first.
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      return new DaggerProfileComponent(profileModule);
    }
  }
}
