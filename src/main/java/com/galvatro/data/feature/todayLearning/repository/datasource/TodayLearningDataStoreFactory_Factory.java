/*
 * Dagger factory that constructs a TodayLearningDataStoreFactory from a context and a Cloud, then
 * passes it through member injection before returning it. Each get() makes a new instance and asks
 * both providers again.
 */
package com.galvatro.data.feature.todayLearning.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class TodayLearningDataStoreFactory_Factory implements Factory<TodayLearningDataStoreFactory> {
  private final MembersInjector<TodayLearningDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public TodayLearningDataStoreFactory_Factory(
      MembersInjector<TodayLearningDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public TodayLearningDataStoreFactory get() {
    // The context is fetched before the cloud, matching the constructor's parameter order. Member
    // injection runs after construction, so injected members are unset inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new TodayLearningDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<TodayLearningDataStoreFactory> create(
      MembersInjector<TodayLearningDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new TodayLearningDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
