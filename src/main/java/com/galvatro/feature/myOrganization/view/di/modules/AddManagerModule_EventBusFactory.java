package com.galvatro.feature.myOrganization.view.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

/**
 * Calls AddManagerModule.eventBus on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class AddManagerModule_EventBusFactory implements Factory<EventBus> {
  private final AddManagerModule module;

  public AddManagerModule_EventBusFactory(AddManagerModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(AddManagerModule module) {
    return new AddManagerModule_EventBusFactory(module);
  }
}
