/*
 * Dagger Factory for LearnerLedgerDataRepository: get() fetches a LearnerLedgerDataStoreFactory
 * from its provider and passes it to the repository constructor. Unlike the store factory's
 * Factory, no members injector is involved.
 */
package com.galvatro.data.feature.learnerLedger.repository;

import com.galvatro.data.feature.learnerLedger.repository.datastore.LearnerLedgerDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LearnerLedgerDataRepository_Factory implements Factory<LearnerLedgerDataRepository> {
  private final Provider<LearnerLedgerDataStoreFactory> mLearnerLedgerDataStoreFactoryProvider;

  public LearnerLedgerDataRepository_Factory(Provider<LearnerLedgerDataStoreFactory> mLearnerLedgerDataStoreFactoryProvider) {
    this.mLearnerLedgerDataStoreFactoryProvider = mLearnerLedgerDataStoreFactoryProvider;
  }

  @Override
  public LearnerLedgerDataRepository get() {
    // A fresh repository per call, built from whatever the provider returns at that moment.
    return new LearnerLedgerDataRepository(mLearnerLedgerDataStoreFactoryProvider.get());
  }

  /**
   * Same as the constructor.
   */
  public static Factory<LearnerLedgerDataRepository> create(Provider<LearnerLedgerDataStoreFactory> mLearnerLedgerDataStoreFactoryProvider) {
    return new LearnerLedgerDataRepository_Factory(mLearnerLedgerDataStoreFactoryProvider);
  }
}
