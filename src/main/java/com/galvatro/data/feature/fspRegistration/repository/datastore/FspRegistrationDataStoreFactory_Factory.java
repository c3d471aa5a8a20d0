/*
 * Dagger Factory for FspRegistrationDataStoreFactory. get() reads the context and cloud from their
 * providers and builds a new store factory with them. It then runs the members injector on the new
 * object and returns it. create() only wraps the three collaborators.
 */
package com.galvatro.data.feature.fspRegistration.repository.datastore;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class FspRegistrationDataStoreFactory_Factory implements Factory<FspRegistrationDataStoreFactory> {
  private final MembersInjector<FspRegistrationDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public FspRegistrationDataStoreFactory_Factory(
      MembersInjector<FspRegistrationDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  /**
   * A new object is made on each call, and nothing is cached here. Members are injected after the
   * constructor runs, so the constructor cannot rely on them.
   */
  @Override
  public FspRegistrationDataStoreFactory get() {
    return MembersInjectors.injectMembers(
        membersInjector, new FspRegistrationDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<FspRegistrationDataStoreFactory> create(
      MembersInjector<FspRegistrationDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new FspRegistrationDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
