/*
 * Builds AssignmentWorker objects for Dagger through the worker's no-argument constructor. get
 * then applies the members injector, so any injected fields are filled in after construction.
 * Nothing is cached between calls.
 */
package com.galvatro.data.feature.assignment.repository.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AssignmentWorker_Factory implements Factory<AssignmentWorker> {
  private final MembersInjector<AssignmentWorker> membersInjector;

  public AssignmentWorker_Factory(MembersInjector<AssignmentWorker> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public AssignmentWorker get() {
    return MembersInjectors.injectMembers(
        membersInjector, new AssignmentWorker());
  }

  public static Factory<AssignmentWorker> create(MembersInjector<AssignmentWorker> membersInjector) {
    return new AssignmentWorker_Factory(membersInjector);
  }
}
