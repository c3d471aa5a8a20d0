/*
 * Supplies AssignmentPresenter instances: get() takes a dismiss-assignment use case from the
 * provider and hands it to the presenter's constructor, so each presenter is new while the use
 * case may be shared, depending on the provider's scope.
 */
package com.galvatro.feature.assignment.presenter;

import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a AssignmentPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class AssignmentPresenter_Factory implements Factory<AssignmentPresenter> {
  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  public AssignmentPresenter_Factory(
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider) {
    this.dismissAssignmentUseCaseProvider = dismissAssignmentUseCaseProvider;
  }

  @Override
  public AssignmentPresenter get() {
    return new AssignmentPresenter(dismissAssignmentUseCaseProvider.get());
  }

  public static Factory<AssignmentPresenter> create(
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider) {
    // Wraps the provider without calling it; the first use case is requested on the first get().
    return new AssignmentPresenter_Factory(dismissAssignmentUseCaseProvider);
  }
}
