package com.galvatro.feature.settings.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

/**
 * Calls SettingsModule.eventBus on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class SettingsModule_EventBusFactory implements Factory<EventBus> {
  private final SettingsModule module;

  public SettingsModule_EventBusFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(SettingsModule module) {
    return new SettingsModule_EventBusFactory(module);
  }
}
