/*
 * Builds the search feature's object graph and injects it into search screens and into a
 * SearchRepository. The builder supplies a SearchModule, or a default one, and the constructor
 * wires four memoized providers from it. Each injectActivity overload then sets the screen's
 * search view model factory field, while inject fills a repository's remote and local data source
 * fields. Because the providers are memoized, every screen injected through one component shares
 * one view model factory, and that factory wraps one repository.
 */
package com.android.solvovan.health.user.module.search.injection.component;

import com.android.yunhu.health.user.module.search.injection.module.SearchModule;
import com.android.solvovan.health.user.module.search.injection.module.SearchModule_ProvideSearchLocalDataSourceFactory;
import com.android.solvovan.health.user.module.search.injection.module.SearchModule_ProvideSearchRemoteDataSourceFactory;
import com.android.solvovan.health.user.module.search.injection.module.SearchModule_ProvideSearchRepositoryFactory;
import com.android.solvovan.health.user.module.search.injection.module.SearchModule_ProvideSearchViewModelFactoryFactory;
import com.android.yunhu.health.user.module.search.model.SearchRepository;
import com.android.yunhu.health.user.module.search.model.SearchRepository_MembersInjector;
import com.android.yunhu.health.user.module.search.model.source.local.ISearchLocalDataSource;
import com.android.yunhu.health.user.module.search.model.source.remote.ISearchRemoteDataSource;
import com.android.yunhu.health.user.module.search.view.SearchActivity;
import com.android.yunhu.health.user.module.search.view.SearchActivity_MembersInjector;
import com.android.yunhu.health.user.module.search.view.SearchHospitalResultActivity;
import com.android.yunhu.health.user.module.search.view.SearchHospitalResultActivity_MembersInjector;
import com.android.solvovan.health.user.module.search.view.SearchMultiResultActivity;
import com.android.yunhu.health.user.module.search.view.SearchMultiResultActivity_MembersInjector;
import com.android.yunhu.health.user.module.search.view.fragment.SearchDoctorResultFragment;
import com.android.yunhu.health.user.module.search.view.fragment.SearchDoctorResultFragment_MembersInjector;
import com.android.solvovan.health.user.module.search.view.fragment.SearchMallResultFragment;
import com.android.yunhu.health.user.module.search.view.fragment.SearchMallResultFragment_MembersInjector;
import com.android.yunhu.health.user.module.search.view.fragment.SearchShopResultFragment;
import com.android.yunhu.health.user.module.search.view.fragment.SearchShopResultFragment_MembersInjector;
import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.search.injection.component.SearchComponent;

public final class DaggerSearchComponent implements SearchComponent {
  /**
   * Memoized provider of the repository that the view model factory is built around; it is
   * separate from any repository handed to inject.
   */
  private Provider<SearchRepository> provideSearchRepositoryProvider;

  private Provider<SearchViewModelFactory> provideSearchViewModelFactoryProvider;

  /**
   * This and the local data source provider are read only by inject(SearchRepository), and each
   * yields one instance per component.
   */
  private Provider<ISearchRemoteDataSource> provideSearchRemoteDataSourceProvider;

  private Provider<ISearchLocalDataSource> provideSearchLocalDataSourceProvider;

  private DaggerSearchComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, so it always uses a new default SearchModule.
   */
  public static SearchComponent create() {
    return new Builder().build();
  }

  /**
   * DoubleCheck.provider wraps each factory so that its module method runs at most once per
   * component instance, and later get calls return the cached object, even from several threads.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The repository provider is assigned first because the view model factory provider in the
    // next statement takes it as an argument; swapping the two would pass null.
    this.provideSearchRepositoryProvider =
        DoubleCheck.provider(
            SearchModule_ProvideSearchRepositoryFactory.create(builder.searchModule));
    this.provideSearchViewModelFactoryProvider =
        DoubleCheck.provider(
            SearchModule_ProvideSearchViewModelFactoryFactory.create(
                builder.searchModule, provideSearchRepositoryProvider));
    this.provideSearchRemoteDataSourceProvider =
        DoubleCheck.provider(
            SearchModule_ProvideSearchRemoteDataSourceFactory.create(builder.searchModule));
    this.provideSearchLocalDataSourceProvider =
        DoubleCheck.provider(
            SearchModule_ProvideSearchLocalDataSourceFactory.create(builder.searchModule));
  }

  /**
   * Java picks the overload by the static type of the argument, so a subclass passed as its parent
   * type gets only the parent's injection.
   */
  @Override
  public void injectActivity(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  @Override
  public void injectActivity(SearchHospitalResultActivity activity) {
    injectSearchHospitalResultActivity(activity);
  }

  @Override
  public void injectActivity(SearchMultiResultActivity activity) {
    injectSearchMultiResultActivity(activity);
  }

  @Override
  public void injectActivity(SearchDoctorResultFragment fragment) {
    injectSearchDoctorResultFragment(fragment);
  }

  @Override
  public void injectActivity(SearchMallResultFragment fragment) {
    injectSearchMallResultFragment(fragment);
  }

  @Override
  public void injectActivity(SearchShopResultFragment fragment) {
    injectSearchShopResultFragment(fragment);
  }

  /**
   * Fills the data source fields of a repository the caller already holds; this class never calls
   * inject on the repository it gets from the module.
   */
  @Override
  public void inject(SearchRepository repository) {
    injectSearchRepository(repository);
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    // Each screen helper reads the same memoized provider, so repeated injections, even of
    // different screen types, receive the same factory object.
    SearchActivity_MembersInjector.injectSearchFactory(
        instance, provideSearchViewModelFactoryProvider.get());
    return instance;
  }

  private SearchHospitalResultActivity injectSearchHospitalResultActivity(
      SearchHospitalResultActivity instance) {
    SearchHospitalResultActivity_MembersInjector.injectSearchFactory(
        instance, provideSearchViewModelFactoryProvider.get());
    return instance;
  }

  private SearchMultiResultActivity injectSearchMultiResultActivity(
      SearchMultiResultActivity instance) {
    SearchMultiResultActivity_MembersInjector.injectSearchFactory(
        instance, provideSearchViewModelFactoryProvider.get());
    return instance;
  }

  private SearchDoctorResultFragment injectSearchDoctorResultFragment(
      SearchDoctorResultFragment instance) {
    SearchDoctorResultFragment_MembersInjector.injectSearchFactory(
        instance, provideSearchViewModelFactoryProvider.get());
    return instance;
  }

  private SearchMallResultFragment injectSearchMallResultFragment(
      SearchMallResultFragment instance) {
    SearchMallResultFragment_MembersInjector.injectSearchFactory(
        instance, provideSearchViewModelFactoryProvider.get());
    return instance;
  }

  private SearchShopResultFragment injectSearchShopResultFragment(
      SearchShopResultFragment instance) {
    SearchShopResultFragment_MembersInjector.injectSearchFactory(
        instance, provideSearchViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Both data sources come from memoized providers, so injecting several repositories gives them
   * the same two data source objects.
   */
  private SearchRepository injectSearchRepository(SearchRepository instance) {
    SearchRepository_MembersInjector.injectSearchRemoteDataSource(
        instance, provideSearchRemoteDataSourceProvider.get());
    SearchRepository_MembersInjector.injectSearchLocalDataSource(
        instance, provideSearchLocalDataSourceProvider.get());
    return instance;
  }

  /**
   * build can be called more than once. Each call yields a new component with its own cached
   * providers, but all of them share the same module object.
   */
  public static final class Builder {
    private SearchModule searchModule;

    private Builder() {}

    public Builder searchModule(SearchModule searchModule) {
      // A null module is rejected here with a NullPointerException instead of being treated as a
      // request for the default.
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public SearchComponent build() {
      // With no explicit module, a default SearchModule is made and stored on the builder, so a
      // later build reuses it.
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      return new DaggerSearchComponent(this);
    }
  }
}
