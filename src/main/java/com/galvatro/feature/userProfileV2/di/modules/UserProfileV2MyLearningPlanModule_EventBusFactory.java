package com.galvatro.feature.userProfileV2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

/**
 * Calls UserProfileV2MyLearningPlanModule.eventBus on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class UserProfileV2MyLearningPlanModule_EventBusFactory implements Factory<EventBus> {
  private final UserProfileV2MyLearningPlanModule module;

  public UserProfileV2MyLearningPlanModule_EventBusFactory(
      UserProfileV2MyLearningPlanModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(UserProfileV2MyLearningPlanModule module) {
    return new UserProfileV2MyLearningPlanModule_EventBusFactory(module);
  }
}
