/*
 * Dagger Factory for LearnerLedgerDataStoreFactory, which needs a Context for its base class and
 * the Cloud its stores call. Each get() reads both providers, constructs the factory, then runs
 * member injection on it before returning it.
 */
package com.galvatro.data.feature.learnerLedger.repository.datastore;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LearnerLedgerDataStoreFactory_Factory implements Factory<LearnerLedgerDataStoreFactory> {
  /**
   * Injected into each new instance after its constructor returns.
   */
  private final MembersInjector<LearnerLedgerDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public LearnerLedgerDataStoreFactory_Factory(
      MembersInjector<LearnerLedgerDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public LearnerLedgerDataStoreFactory get() {
    // Context first, then Cloud, matching the constructor's parameter order.
    return MembersInjectors.injectMembers(
        membersInjector, new LearnerLedgerDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<LearnerLedgerDataStoreFactory> create(
      MembersInjector<LearnerLedgerDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new LearnerLedgerDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
