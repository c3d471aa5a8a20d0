/*
 * Creates an MDRecommendedSkillPresenter on each get() by constructing it directly with a
 * GetAssignedLearningMatrixUseCase taken from the stored provider.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.presenter;

import com.galvatro.domain.feature.managerDashboard.interactor.GetAssignedLearningMatrixUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MDRecommendedSkillPresenter_Factory
    implements Factory<MDRecommendedSkillPresenter> {
  private final Provider<GetAssignedLearningMatrixUseCase>
      getAssignedLearningMatrixUseCaseProvider;

  public MDRecommendedSkillPresenter_Factory(
      Provider<GetAssignedLearningMatrixUseCase> getAssignedLearningMatrixUseCaseProvider) {
    this.getAssignedLearningMatrixUseCaseProvider = getAssignedLearningMatrixUseCaseProvider;
  }

  /**
   * A new presenter is built on every call, so each caller gets its own instance.
   */
  @Override
  public MDRecommendedSkillPresenter get() {
    return new MDRecommendedSkillPresenter(getAssignedLearningMatrixUseCaseProvider.get());
  }

  /**
   * Wraps the single provider in a new factory, equivalent to the constructor.
   */
  public static Factory<MDRecommendedSkillPresenter> create(
      Provider<GetAssignedLearningMatrixUseCase> getAssignedLearningMatrixUseCaseProvider) {
    return new MDRecommendedSkillPresenter_Factory(getAssignedLearningMatrixUseCaseProvider);
  }
}
