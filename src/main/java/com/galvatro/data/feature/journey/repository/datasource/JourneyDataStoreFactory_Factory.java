/*
 * Dagger Factory for JourneyDataStoreFactory. Each get() pulls a Context, a Cloud and a UserWorker
 * from their providers in constructor order and builds the store factory. The members injector
 * then injects its members before the factory is returned.
 */
package com.galvatro.data.feature.journey.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.user.worker.UserWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class JourneyDataStoreFactory_Factory implements Factory<JourneyDataStoreFactory> {
  /**
   * Applies member injection after construction, so injected members are not yet set while the
   * constructor runs.
   */
  private final MembersInjector<JourneyDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<UserWorker> userWorkerProvider;

  public JourneyDataStoreFactory_Factory(
      MembersInjector<JourneyDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.userWorkerProvider = userWorkerProvider;
  }

  @Override
  public JourneyDataStoreFactory get() {
    // The providers are queried on every call, and each call constructs a new object.
    return MembersInjectors.injectMembers(
        membersInjector, new JourneyDataStoreFactory(contextProvider.get(), cloudProvider.get(), userWorkerProvider.get()));
  }

  /**
   * Static shortcut for the constructor, taking the same four arguments.
   */
  public static Factory<JourneyDataStoreFactory> create(
      MembersInjector<JourneyDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<UserWorker> userWorkerProvider) {
    return new JourneyDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, userWorkerProvider);
  }
}
