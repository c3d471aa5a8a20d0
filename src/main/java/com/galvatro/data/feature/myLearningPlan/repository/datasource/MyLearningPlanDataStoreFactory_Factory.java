/*
 * Creates MyLearningPlanDataStoreFactory for Dagger. On each get() the Context and Cloud providers
 * are resolved, their values go to the constructor, and the members injector then completes the
 * new object before it is returned. The resulting factory gives out a new
 * CloudMyLearningPlanDataStore on each create(), every one built on the same Cloud.
 */
package com.galvatro.data.feature.myLearningPlan.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MyLearningPlanDataStoreFactory_Factory implements Factory<MyLearningPlanDataStoreFactory> {
  private final MembersInjector<MyLearningPlanDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public MyLearningPlanDataStoreFactory_Factory(
      MembersInjector<MyLearningPlanDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public MyLearningPlanDataStoreFactory get() {
    // Member injection runs only after the constructor returns, so the constructor cannot rely on
    // injected members.
    return MembersInjectors.injectMembers(
        membersInjector, new MyLearningPlanDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<MyLearningPlanDataStoreFactory> create(
      MembersInjector<MyLearningPlanDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new MyLearningPlanDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
