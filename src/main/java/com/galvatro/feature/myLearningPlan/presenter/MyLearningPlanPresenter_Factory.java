/*
 * Builds the learning-plan presenter from two use cases, one for the assignment list and one for
 * the completed-assignment list, each taken from its own provider when get() runs.
 */
package com.galvatro.feature.myLearningPlan.presenter;

import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPAssignmentListUseCase;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPCompletedAssignmentListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MyLearningPlanPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class MyLearningPlanPresenter_Factory implements Factory<MyLearningPlanPresenter> {
  private final Provider<GetMLPAssignmentListUseCase> getMLPAssignmentListUseCaseProvider;

  private final Provider<GetMLPCompletedAssignmentListUseCase> getMLPCompletedAssignmentListUseCaseProvider;

  public MyLearningPlanPresenter_Factory(
      Provider<GetMLPAssignmentListUseCase> getMLPAssignmentListUseCaseProvider,
      Provider<GetMLPCompletedAssignmentListUseCase> getMLPCompletedAssignmentListUseCaseProvider) {
    this.getMLPAssignmentListUseCaseProvider = getMLPAssignmentListUseCaseProvider;
    this.getMLPCompletedAssignmentListUseCaseProvider = getMLPCompletedAssignmentListUseCaseProvider;
  }

  @Override
  public MyLearningPlanPresenter get() {
    // Both providers are read left to right on every call, so unscoped use-case providers give
    // each new presenter its own use cases. No null check is needed because a constructor call
    // never yields null.
    return new MyLearningPlanPresenter(getMLPAssignmentListUseCaseProvider.get(), getMLPCompletedAssignmentListUseCaseProvider.get());
  }

  public static Factory<MyLearningPlanPresenter> create(
      Provider<GetMLPAssignmentListUseCase> getMLPAssignmentListUseCaseProvider,
      Provider<GetMLPCompletedAssignmentListUseCase> getMLPCompletedAssignmentListUseCaseProvider) {
    return new MyLearningPlanPresenter_Factory(
        getMLPAssignmentListUseCaseProvider,
        getMLPCompletedAssignmentListUseCaseProvider);
  }
}
