/*
 * Dagger Factory for GroupCommentWorker. Each get() makes a new worker with its no-argument
 * constructor and then lets the members injector set its injected members, so those are unset
 * while the constructor runs. create() wraps the injector.
 */
package com.galvatro.data.feature.groupDetails.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GroupCommentWorker_Factory implements Factory<GroupCommentWorker> {
  private final MembersInjector<GroupCommentWorker> membersInjector;

  public GroupCommentWorker_Factory(MembersInjector<GroupCommentWorker> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public GroupCommentWorker get() {
    return MembersInjectors.injectMembers(
        membersInjector, new GroupCommentWorker());
  }

  public static Factory<GroupCommentWorker> create(MembersInjector<GroupCommentWorker> membersInjector) {
    return new GroupCommentWorker_Factory(membersInjector);
  }
}
