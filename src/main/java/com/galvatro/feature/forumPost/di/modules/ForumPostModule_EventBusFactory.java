package com.galvatro.feature.forumPost.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

/**
 * Calls ForumPostModule.eventBus on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ForumPostModule_EventBusFactory implements Factory<EventBus> {
  private final ForumPostModule module;

  public ForumPostModule_EventBusFactory(ForumPostModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(ForumPostModule module) {
    return new ForumPostModule_EventBusFactory(module);
  }
}
