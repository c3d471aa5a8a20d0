package com.galvatro.feature.createInsight.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

/**
 * Calls PostInsightModule.eventBus on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class PostInsightModule_EventBusFactory implements Factory<EventBus> {
  private final PostInsightModule module;

  public PostInsightModule_EventBusFactory(PostInsightModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(PostInsightModule module) {
    return new PostInsightModule_EventBusFactory(module);
  }
}
