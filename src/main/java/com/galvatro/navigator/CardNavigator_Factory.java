package com.galvatro.navigator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a CardNavigator from its constructor's providers and then runs the members injector on
 * it. Every get() constructs a new instance.
 */
public final class CardNavigator_Factory implements Factory<CardNavigator> {
  private final MembersInjector<CardNavigator> membersInjector;

  public CardNavigator_Factory(MembersInjector<CardNavigator> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CardNavigator get() {
    return MembersInjectors.injectMembers(membersInjector, new CardNavigator());
  }

  public static Factory<CardNavigator> create(MembersInjector<CardNavigator> membersInjector) {
    return new CardNavigator_Factory(membersInjector);
  }
}
