/*
 * Constructs a new AssignmentDataRepository on each get call for Dagger. It passes in whichever
 * AssignmentDataStoreFactory the provider gives at that moment; this class holds only the
 * provider.
 */
package com.galvatro.data.feature.assignment.repository;

import com.galvatro.data.feature.assignment.repository.datasource.AssignmentDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AssignmentDataRepository_Factory implements Factory<AssignmentDataRepository> {
  private final Provider<AssignmentDataStoreFactory> assignmentDataStoreFactoryProvider;

  public AssignmentDataRepository_Factory(Provider<AssignmentDataStoreFactory> assignmentDataStoreFactoryProvider) {
    this.assignmentDataStoreFactoryProvider = assignmentDataStoreFactoryProvider;
  }

  @Override
  public AssignmentDataRepository get() {
    // The provider is consulted here on each call, so a repository built later can receive a
    // different store factory if the provider is unscoped.
    return new AssignmentDataRepository(assignmentDataStoreFactoryProvider.get());
  }

  public static Factory<AssignmentDataRepository> create(Provider<AssignmentDataStoreFactory> assignmentDataStoreFactoryProvider) {
    return new AssignmentDataRepository_Factory(assignmentDataStoreFactoryProvider);
  }
}
