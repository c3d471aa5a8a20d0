/*
 * Dagger factory for UserEntityDataMapper, built with its no-argument constructor: get() creates a
 * new mapper and passes it through the held members injector, so members marked for injection are
 * set before it is returned.
 */
package com.galvatro.data.feature.user.mapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserEntityDataMapper_Factory implements Factory<UserEntityDataMapper> {
  private final MembersInjector<UserEntityDataMapper> membersInjector;

  public UserEntityDataMapper_Factory(MembersInjector<UserEntityDataMapper> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public UserEntityDataMapper get() {
    return MembersInjectors.injectMembers(
        membersInjector, new UserEntityDataMapper());
  }

  public static Factory<UserEntityDataMapper> create(MembersInjector<UserEntityDataMapper> membersInjector) {
    return new UserEntityDataMapper_Factory(membersInjector);
  }
}
