package com.galvatro.feature.changePassword.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

/**
 * Calls ChangePasswordModule.eventBus on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ChangePasswordModule_EventBusFactory implements Factory<EventBus> {
  private final ChangePasswordModule module;

  public ChangePasswordModule_EventBusFactory(ChangePasswordModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(ChangePasswordModule module) {
    return new ChangePasswordModule_EventBusFactory(module);
  }
}
