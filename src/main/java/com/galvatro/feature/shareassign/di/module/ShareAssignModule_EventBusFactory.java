package com.galvatro.feature.shareassign.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

/**
 * Calls ShareAssignModule.eventBus on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ShareAssignModule_EventBusFactory implements Factory<EventBus> {
  private final ShareAssignModule module;

  public ShareAssignModule_EventBusFactory(ShareAssignModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(ShareAssignModule module) {
    return new ShareAssignModule_EventBusFactory(module);
  }
}
