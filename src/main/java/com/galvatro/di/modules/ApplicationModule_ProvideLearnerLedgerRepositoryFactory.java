/*
 * Bridges ApplicationModule.provideLearnerLedgerRepository into Dagger's Factory type. On every
 * get() it takes a LearnerLedgerDataRepository from its provider and returns the module's
 * LearnerLedgerRepository built from it. The module and provider are final fields set once, and
 * nothing else is stored.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.learnerLedger.repository.LearnerLedgerDataRepository;
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLearnerLedgerRepositoryFactory implements Factory<LearnerLedgerRepository> {
  private final ApplicationModule applicationModule;

  private final Provider<LearnerLedgerDataRepository> learnerLedgerDataRepositoryProvider;

  public ApplicationModule_ProvideLearnerLedgerRepositoryFactory(
      ApplicationModule applicationModule,
      Provider<LearnerLedgerDataRepository> learnerLedgerDataRepositoryProvider) {
    this.applicationModule = applicationModule;
    this.learnerLedgerDataRepositoryProvider = learnerLedgerDataRepositoryProvider;
  }

  @Override
  public LearnerLedgerRepository get() {
    // checkNotNull throws NullPointerException with this message when the module returns null. A
    // null module or provider passed at construction fails on this line too.
    return Preconditions.checkNotNull(
        applicationModule.provideLearnerLedgerRepository(learnerLedgerDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LearnerLedgerRepository> create(
      ApplicationModule applicationModule,
      Provider<LearnerLedgerDataRepository> learnerLedgerDataRepositoryProvider) {
    return new ApplicationModule_ProvideLearnerLedgerRepositoryFactory(
        applicationModule, learnerLedgerDataRepositoryProvider);
  }
}
