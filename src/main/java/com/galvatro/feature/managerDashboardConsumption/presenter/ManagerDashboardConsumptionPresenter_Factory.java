/*
 * Creates the manager dashboard presenter by pulling six use cases from their providers and
 * passing them positionally to the presenter's constructor. The factory holds only providers, so
 * each use case is resolved at get() time rather than when the factory is built. Whether two
 * presenters share a use case instance depends on how each provider is scoped, not on anything in
 * this class.
 */
package com.galvatro.feature.managerDashboardConsumption.presenter;

import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerAssignmentDetailsUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardAssignmentTabAssignementsDetailsUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardConsumptionDetailsUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.SendReminderUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.TeamLearningHistoryDetailsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ManagerDashboardConsumptionPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class ManagerDashboardConsumptionPresenter_Factory implements Factory<ManagerDashboardConsumptionPresenter> {
  /**
   * One provider per constructor parameter. The declaration order mirrors the presenter's
   * constructor, which is the order get() passes them in.
   */
  private final Provider<ManagerDashboardConsumptionDetailsUseCase> managerDashboardConsumptionDetailsUseCaseProvider;

  private final Provider<GetReportersUseCase> getReportersUseCaseProvider;

  private final Provider<ManagerAssignmentDetailsUseCase> managerAssignmentDetailsUseCaseProvider;

  private final Provider<TeamLearningHistoryDetailsUseCase> teamLearningHistoryDetailsUseCaseProvider;

  private final Provider<ManagerDashboardAssignmentTabAssignementsDetailsUseCase> managerDashboardAssignmentTabAssignementsDetailsUseCaseProvider;

  /**
   * Last constructor argument. Like the others, it is resolved once per get().
   */
  private final Provider<SendReminderUseCase> sendReminderUseCaseProvider;

  public ManagerDashboardConsumptionPresenter_Factory(
      Provider<ManagerDashboardConsumptionDetailsUseCase> managerDashboardConsumptionDetailsUseCaseProvider,
      Provider<GetReportersUseCase> getReportersUseCaseProvider,
      Provider<ManagerAssignmentDetailsUseCase> managerAssignmentDetailsUseCaseProvider,
      Provider<TeamLearningHistoryDetailsUseCase> teamLearningHistoryDetailsUseCaseProvider,
      Provider<ManagerDashboardAssignmentTabAssignementsDetailsUseCase> managerDashboardAssignmentTabAssignementsDetailsUseCaseProvider,
      Provider<SendReminderUseCase> sendReminderUseCaseProvider) {
    // Only stores references. No provider is invoked here, so a provider that would throw does so
    // only when get() is first called.
    this.managerDashboardConsumptionDetailsUseCaseProvider = managerDashboardConsumptionDetailsUseCaseProvider;
    this.getReportersUseCaseProvider = getReportersUseCaseProvider;
    this.managerAssignmentDetailsUseCaseProvider = managerAssignmentDetailsUseCaseProvider;
    this.teamLearningHistoryDetailsUseCaseProvider = teamLearningHistoryDetailsUseCaseProvider;
    this.managerDashboardAssignmentTabAssignementsDetailsUseCaseProvider = managerDashboardAssignmentTabAssignementsDetailsUseCaseProvider;
    this.sendReminderUseCaseProvider = sendReminderUseCaseProvider;
  }

  @Override
  public ManagerDashboardConsumptionPresenter get() {
    // Every call invokes all six providers once, left to right. If any provider throws, no
    // presenter is created. All six parameter types differ, so passing them in the wrong order
    // fails to compile rather than injecting the wrong use case.
    return new ManagerDashboardConsumptionPresenter(managerDashboardConsumptionDetailsUseCaseProvider.get(), getReportersUseCaseProvider.get(), managerAssignmentDetailsUseCaseProvider.get(), teamLearningHistoryDetailsUseCaseProvider.get(), managerDashboardAssignmentTabAssignementsDetailsUseCaseProvider.get(), sendReminderUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor. It returns the Factory interface type, so callers
   * depend on the interface rather than this class.
   */
  public static Factory<ManagerDashboardConsumptionPresenter> create(
      Provider<ManagerDashboardConsumptionDetailsUseCase> managerDashboardConsumptionDetailsUseCaseProvider,
      Provider<GetReportersUseCase> getReportersUseCaseProvider,
      Provider<ManagerAssignmentDetailsUseCase> managerAssignmentDetailsUseCaseProvider,
      Provider<TeamLearningHistoryDetailsUseCase> teamLearningHistoryDetailsUseCaseProvider,
      Provider<ManagerDashboardAssignmentTabAssignementsDetailsUseCase> managerDashboardAssignmentTabAssignementsDetailsUseCaseProvider,
      Provider<SendReminderUseCase> sendReminderUseCaseProvider) {
    return new ManagerDashboardConsumptionPresenter_Factory(
        managerDashboardConsumptionDetailsUseCaseProvider,
        getReportersUseCaseProvider,
        managerAssignmentDetailsUseCaseProvider,
        teamLearningHistoryDetailsUseCaseProvider,
        managerDashboardAssignmentTabAssignementsDetailsUseCaseProvider,
        sendReminderUseCaseProvider);
  }
}
