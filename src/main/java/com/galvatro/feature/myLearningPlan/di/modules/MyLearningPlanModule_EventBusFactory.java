package com.galvatro.feature.myLearningPlan.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

/**
 * Calls MyLearningPlanModule.eventBus on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class MyLearningPlanModule_EventBusFactory implements Factory<EventBus> {
  private final MyLearningPlanModule module;

  public MyLearningPlanModule_EventBusFactory(MyLearningPlanModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(MyLearningPlanModule module) {
    return new MyLearningPlanModule_EventBusFactory(module);
  }
}
