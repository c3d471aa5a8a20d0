/*
 * Builds AnalyseDataStoreFactory objects for Dagger. get pulls a Context and a Cloud from their
 * providers and hands them to the constructor. It then applies the members injector to the result
 * and returns that same object. Nothing is stored between calls, so each get makes a new factory.
 */
package com.galvatro.data.feature.analyse;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AnalyseDataStoreFactory_Factory implements Factory<AnalyseDataStoreFactory> {
  private final MembersInjector<AnalyseDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public AnalyseDataStoreFactory_Factory(
      MembersInjector<AnalyseDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public AnalyseDataStoreFactory get() {
    // Construction comes first and member injection second, so injected fields are not yet set
    // while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new AnalyseDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<AnalyseDataStoreFactory> create(
      MembersInjector<AnalyseDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new AnalyseDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
