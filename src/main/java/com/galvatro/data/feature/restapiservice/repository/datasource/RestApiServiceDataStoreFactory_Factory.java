/*
 * Builds RestApiServiceDataStoreFactory objects for the dependency graph. Each get call reads a
 * context and a RestApiServiceWorker from the providers, constructs the factory with them in that
 * order, and passes the result through the members injector before returning it.
 */
package com.galvatro.data.feature.restapiservice.repository.datasource;

import android.content.Context;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class RestApiServiceDataStoreFactory_Factory implements Factory<RestApiServiceDataStoreFactory> {
  private final MembersInjector<RestApiServiceDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  /**
   * Source of the worker that the built factory hands on to each cloud data store it creates.
   */
  private final Provider<RestApiServiceWorker> workerProvider;

  public RestApiServiceDataStoreFactory_Factory(
      MembersInjector<RestApiServiceDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<RestApiServiceWorker> workerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.workerProvider = workerProvider;
  }

  @Override
  public RestApiServiceDataStoreFactory get() {
    // Provider values are fetched at call time, so a provider that yields a fresh object gives
    // each built factory its own.
    return MembersInjectors.injectMembers(
        membersInjector, new RestApiServiceDataStoreFactory(contextProvider.get(), workerProvider.get()));
  }

  public static Factory<RestApiServiceDataStoreFactory> create(
      MembersInjector<RestApiServiceDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<RestApiServiceWorker> workerProvider) {
    return new RestApiServiceDataStoreFactory_Factory(membersInjector, contextProvider, workerProvider);
  }
}
