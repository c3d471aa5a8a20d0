/*
 * Provides a ManagerDashboardRepository to Dagger by calling
 * ApplicationModule.provideManagerDashboardRepository with a ManagerDashboardDataRepository read
 * from its provider. This happens on every get(), and the factory keeps no result, so any sharing
 * of the instance depends on the provider and the module.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.managerDashboard.repository.ManagerDashboardDataRepository;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideManagerDashboardRepositoryFactory implements Factory<ManagerDashboardRepository> {
  private final ApplicationModule applicationModule;

  private final Provider<ManagerDashboardDataRepository> managerDashboardDataRepositoryProvider;

  public ApplicationModule_ProvideManagerDashboardRepositoryFactory(
      ApplicationModule applicationModule,
      Provider<ManagerDashboardDataRepository> managerDashboardDataRepositoryProvider) {
    this.applicationModule = applicationModule;
    this.managerDashboardDataRepositoryProvider = managerDashboardDataRepositoryProvider;
  }

  @Override
  public ManagerDashboardRepository get() {
    // The provider is queried before the module method. A null return is rejected with
    // NullPointerException and this message, so the graph never receives null from this binding.
    return Preconditions.checkNotNull(
        applicationModule.provideManagerDashboardRepository(managerDashboardDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ManagerDashboardRepository> create(
      ApplicationModule applicationModule,
      Provider<ManagerDashboardDataRepository> managerDashboardDataRepositoryProvider) {
    return new ApplicationModule_ProvideManagerDashboardRepositoryFactory(
        applicationModule, managerDashboardDataRepositoryProvider);
  }
}
