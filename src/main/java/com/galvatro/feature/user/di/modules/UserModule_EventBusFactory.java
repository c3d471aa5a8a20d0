package com.galvatro.feature.user.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

/**
 * Calls UserModule.eventBus on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class UserModule_EventBusFactory implements Factory<EventBus> {
  private final UserModule module;

  public UserModule_EventBusFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(UserModule module) {
    return new UserModule_EventBusFactory(module);
  }
}
