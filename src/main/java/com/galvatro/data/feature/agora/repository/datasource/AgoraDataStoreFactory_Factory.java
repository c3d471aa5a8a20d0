/*
 * Builds AgoraDataStoreFactory objects for Dagger. get takes a Context and a Cloud from their
 * providers, passes both to the constructor, then runs the members injector on the new object
 * before returning it. The providers are read only inside get, never in the constructor, and each
 * get call yields a new factory.
 */
package com.galvatro.data.feature.agora.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AgoraDataStoreFactory_Factory implements Factory<AgoraDataStoreFactory> {
  private final MembersInjector<AgoraDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public AgoraDataStoreFactory_Factory(
      MembersInjector<AgoraDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public AgoraDataStoreFactory get() {
    // Member injection runs after the constructor has finished, so any injected fields are set
    // last; injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        membersInjector, new AgoraDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<AgoraDataStoreFactory> create(
      MembersInjector<AgoraDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new AgoraDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
