/*
 * Supplies CreatePathwayDataStoreFactory. get() takes a Context and a Cloud from the providers,
 * builds the factory with them, and then lets the members injector set any injected members.
 * Nothing is cached here, so each get() makes a new instance.
 */
package com.galvatro.data.feature.createPathway.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CreatePathwayDataStoreFactory_Factory implements Factory<CreatePathwayDataStoreFactory> {
  private final MembersInjector<CreatePathwayDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public CreatePathwayDataStoreFactory_Factory(
      MembersInjector<CreatePathwayDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public CreatePathwayDataStoreFactory get() {
    // Context is fetched before Cloud, matching the constructor's parameter order. The injector
    // runs only on the finished object, after the constructor has already handed the Context to
    // BaseDataStoreFactory.
    return MembersInjectors.injectMembers(
        membersInjector, new CreatePathwayDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<CreatePathwayDataStoreFactory> create(
      MembersInjector<CreatePathwayDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new CreatePathwayDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
