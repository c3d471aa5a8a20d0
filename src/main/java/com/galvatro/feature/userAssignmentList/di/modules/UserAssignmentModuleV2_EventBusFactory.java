package com.galvatro.feature.userAssignmentList.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

/**
 * Calls UserAssignmentModuleV2.eventBus on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class UserAssignmentModuleV2_EventBusFactory implements Factory<EventBus> {
  private final UserAssignmentModuleV2 module;

  public UserAssignmentModuleV2_EventBusFactory(UserAssignmentModuleV2 module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(UserAssignmentModuleV2 module) {
    return new UserAssignmentModuleV2_EventBusFactory(module);
  }
}
