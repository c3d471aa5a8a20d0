/*
 * Dagger factory for UserWorker: get() creates the worker with its no-argument constructor and
 * applies the held members injector before returning it, giving a new worker on each call.
 */
package com.galvatro.data.feature.user.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserWorker_Factory implements Factory<UserWorker> {
  private final MembersInjector<UserWorker> membersInjector;

  public UserWorker_Factory(MembersInjector<UserWorker> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public UserWorker get() {
    return MembersInjectors.injectMembers(
        membersInjector, new UserWorker());
  }

  public static Factory<UserWorker> create(MembersInjector<UserWorker> membersInjector) {
    return new UserWorker_Factory(membersInjector);
  }
}
