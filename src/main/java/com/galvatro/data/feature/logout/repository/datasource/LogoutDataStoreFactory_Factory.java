/*
 * Creates LogoutDataStoreFactory for Dagger from a Context provider and a Cloud provider. On each
 * get() both are resolved and the constructor receives them in that order. The members injector
 * then completes the new object before it is returned; no instance is kept here.
 */
package com.galvatro.data.feature.logout.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LogoutDataStoreFactory_Factory implements Factory<LogoutDataStoreFactory> {
  private final MembersInjector<LogoutDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public LogoutDataStoreFactory_Factory(
      MembersInjector<LogoutDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public LogoutDataStoreFactory get() {
    // The members injector works on the finished instance, so anything it sets is not yet set
    // while the constructor passes context to the base class.
    return MembersInjectors.injectMembers(
        membersInjector, new LogoutDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<LogoutDataStoreFactory> create(
      MembersInjector<LogoutDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new LogoutDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
