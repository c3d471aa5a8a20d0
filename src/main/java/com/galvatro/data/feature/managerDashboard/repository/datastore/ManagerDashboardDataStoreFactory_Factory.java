/*
 * Builds ManagerDashboardDataStoreFactory instances for Dagger. get pulls a Context and a Cloud
 * from their providers and passes them to the constructor. It then runs the members injector on
 * the new object before returning it. Nothing is cached here, so each get yields a new instance
 * unless an outer scope wraps this factory.
 */
package com.galvatro.data.feature.managerDashboard.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ManagerDashboardDataStoreFactory_Factory implements Factory<ManagerDashboardDataStoreFactory> {
  private final MembersInjector<ManagerDashboardDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public ManagerDashboardDataStoreFactory_Factory(
      MembersInjector<ManagerDashboardDataStoreFactory> membersInjector,
      Provider<Context> contextProvider, Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public ManagerDashboardDataStoreFactory get() {
    // Constructor arguments are resolved and the object is built before member injection runs, so
    // injected fields are not yet set while the constructor executes.
    return MembersInjectors.injectMembers(
        membersInjector, new ManagerDashboardDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<ManagerDashboardDataStoreFactory> create(
      MembersInjector<ManagerDashboardDataStoreFactory> membersInjector,
      Provider<Context> contextProvider, Provider<Cloud> cloudProvider) {
    return new ManagerDashboardDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
