/*
 * Dagger factory for PublishVideoStreamDataStoreFactory. get() takes a Context and a Cloud from
 * the two providers and passes them to the constructor in that order. It then applies
 * membersInjector to the new object via MembersInjectors.injectMembers before returning it. No
 * instance is kept: each get() yields a new one, and create() is a static path to the constructor.
 */
package com.galvatro.data.feature.publishVideoStream.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PublishVideoStreamDataStoreFactory_Factory implements Factory<PublishVideoStreamDataStoreFactory> {
  private final MembersInjector<PublishVideoStreamDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public PublishVideoStreamDataStoreFactory_Factory(
      MembersInjector<PublishVideoStreamDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public PublishVideoStreamDataStoreFactory get() {
    // Both providers are queried again on each call, so sharing of the Context or Cloud depends on
    // how those providers are bound.
    return MembersInjectors.injectMembers(
        membersInjector, new PublishVideoStreamDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<PublishVideoStreamDataStoreFactory> create(
      MembersInjector<PublishVideoStreamDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new PublishVideoStreamDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
