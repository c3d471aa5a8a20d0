/*
 * Dagger factory for ProjectDetailV2DataStoreFactory. get() pulls a Context and a Cloud from their
 * providers and constructs the store factory with them. It then passes the result through
 * MembersInjectors.injectMembers with membersInjector, and returns it. A fresh instance comes out
 * of each get() call; create() only forwards its arguments to the constructor.
 */
package com.galvatro.data.feature.projectDetailV2.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ProjectDetailV2DataStoreFactory_Factory implements Factory<ProjectDetailV2DataStoreFactory> {
  private final MembersInjector<ProjectDetailV2DataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public ProjectDetailV2DataStoreFactory_Factory(
      MembersInjector<ProjectDetailV2DataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public ProjectDetailV2DataStoreFactory get() {
    // Construction happens before member injection, so members injected on the object are unset
    // while its constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new ProjectDetailV2DataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<ProjectDetailV2DataStoreFactory> create(
      MembersInjector<ProjectDetailV2DataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new ProjectDetailV2DataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
