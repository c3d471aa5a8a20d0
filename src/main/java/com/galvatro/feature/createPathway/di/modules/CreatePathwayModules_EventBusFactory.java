package com.galvatro.feature.createPathway.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

/**
 * Calls CreatePathwayModules.eventBus on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CreatePathwayModules_EventBusFactory implements Factory<EventBus> {
  private final CreatePathwayModules module;

  public CreatePathwayModules_EventBusFactory(CreatePathwayModules module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(CreatePathwayModules module) {
    return new CreatePathwayModules_EventBusFactory(module);
  }
}
