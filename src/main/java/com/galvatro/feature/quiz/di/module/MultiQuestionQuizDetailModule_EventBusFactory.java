package com.galvatro.feature.quiz.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

/**
 * Calls MultiQuestionQuizDetailModule.eventBus on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class MultiQuestionQuizDetailModule_EventBusFactory implements Factory<EventBus> {
  private final MultiQuestionQuizDetailModule module;

  public MultiQuestionQuizDetailModule_EventBusFactory(MultiQuestionQuizDetailModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(MultiQuestionQuizDetailModule module) {
    return new MultiQuestionQuizDetailModule_EventBusFactory(module);
  }
}
