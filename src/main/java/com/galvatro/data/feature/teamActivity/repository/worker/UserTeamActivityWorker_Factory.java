/*
 * Dagger factory for UserTeamActivityWorker, which has a no-argument constructor: get() builds a
 * new worker and runs the held members injector on it, so any members marked for injection are
 * filled in before callers receive it.
 */
package com.galvatro.data.feature.teamActivity.repository.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserTeamActivityWorker_Factory implements Factory<UserTeamActivityWorker> {
  private final MembersInjector<UserTeamActivityWorker> membersInjector;

  public UserTeamActivityWorker_Factory(MembersInjector<UserTeamActivityWorker> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public UserTeamActivityWorker get() {
    return MembersInjectors.injectMembers(
        membersInjector, new UserTeamActivityWorker());
  }

  public static Factory<UserTeamActivityWorker> create(MembersInjector<UserTeamActivityWorker> membersInjector) {
    return new UserTeamActivityWorker_Factory(membersInjector);
  }
}
