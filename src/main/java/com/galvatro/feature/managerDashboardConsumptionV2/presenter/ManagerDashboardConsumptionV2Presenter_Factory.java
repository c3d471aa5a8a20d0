/*
 * Assembles a ManagerDashboardConsumptionV2Presenter from nine use cases, each drawn from its own
 * provider. The constructor and create() only store the providers. get() resolves all nine and
 * passes them positionally to the presenter constructor, producing a new presenter on every call.
 * Since Dagger's Factory extends Provider, a use-case factory such as the module factories for
 * reporters, reminders and team stats can be passed in as one of these providers.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.presenter;

import com.galvatro.domain.feature.managerDashboard.interactor.GetAssignedLearningMatrixForAssginmentUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetAssignedLearningMatrixUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetDownloadLearningReportUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReporteeAssignedLearningMatrixUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReporteeSkillMatrixUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetTeamSkillMatrixUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.SendReminderUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.TeamOrIndividualStatsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagerDashboardConsumptionV2Presenter_Factory
    implements Factory<ManagerDashboardConsumptionV2Presenter> {
  /**
   * Each field holds an unresolved Provider, so a use case is obtained only when get() runs, and
   * again on each later call.
   */
  private final Provider<GetReportersUseCase> reportersUseCaseProvider;

    private final Provider<SendReminderUseCase> sendReminderUseCaseProvider;

  private final Provider<GetTeamSkillMatrixUseCase> teamSkillMatrixUseCaseProvider;

  private final Provider<GetReporteeSkillMatrixUseCase> reporteeSkillMatrixUseCaseProvider;

  private final Provider<GetAssignedLearningMatrixUseCase> assignedLearningMatrixUseCaseProvider;

  private final Provider<GetReporteeAssignedLearningMatrixUseCase>
      reporteeAssignedLearningMatrixUseCaseProvider;

  private final Provider<TeamOrIndividualStatsUseCase> teamOrIndividualStatsUseCaseProvider;

    /**
     * The field and type keep the spelling "Assginment" as declared, and renaming one without the
     * other breaks compilation.
     */
    private final Provider<GetAssignedLearningMatrixForAssginmentUseCase>
        assignedLearningMatrixForAssginmentUseCaseProvider;

    private final Provider<GetDownloadLearningReportUseCase>
            downloadLearningReportUseCaseProvider;

  /**
   * Parameter order here fixes which provider lands in which field, and create() must pass its
   * arguments in this same order.
   */
  public ManagerDashboardConsumptionV2Presenter_Factory(
      Provider<GetReportersUseCase> reportersUseCaseProvider,
      Provider<SendReminderUseCase> sendReminderUseCaseProvider,
      Provider<GetTeamSkillMatrixUseCase> teamSkillMatrixUseCaseProvider,
      Provider<GetReporteeSkillMatrixUseCase> reporteeSkillMatrixUseCaseProvider,
      Provider<GetAssignedLearningMatrixUseCase> assignedLearningMatrixUseCaseProvider,
      Provider<GetReporteeAssignedLearningMatrixUseCase>
          reporteeAssignedLearningMatrixUseCaseProvider,
      Provider<TeamOrIndividualStatsUseCase> teamOrIndividualStatsUseCaseProvider,
      Provider<GetAssignedLearningMatrixForAssginmentUseCase>
          assignedLearningMatrixForAssginmentUseCaseProvider,Provider<GetDownloadLearningReportUseCase>
          downloadLearningReportUseCaseProvider) {
    this.reportersUseCaseProvider = reportersUseCaseProvider;
    this.sendReminderUseCaseProvider = sendReminderUseCaseProvider;
    this.teamSkillMatrixUseCaseProvider = teamSkillMatrixUseCaseProvider;
    this.reporteeSkillMatrixUseCaseProvider = reporteeSkillMatrixUseCaseProvider;
    this.assignedLearningMatrixUseCaseProvider = assignedLearningMatrixUseCaseProvider;
    this.reporteeAssignedLearningMatrixUseCaseProvider =
        reporteeAssignedLearningMatrixUseCaseProvider;
    this.teamOrIndividualStatsUseCaseProvider = teamOrIndividualStatsUseCaseProvider;
    // Every argument is stored without a null check, so a null provider fails only later, when
    // get() dereferences it.
    this.assignedLearningMatrixForAssginmentUseCaseProvider = assignedLearningMatrixForAssginmentUseCaseProvider;
      this.downloadLearningReportUseCaseProvider = downloadLearningReportUseCaseProvider;
  }

  /**
   * The nine get() calls run in argument order, so any side effect of resolving one use case
   * happens before the next is resolved.
   */
  @Override
  public ManagerDashboardConsumptionV2Presenter get() {
    // Arguments must stay in the order the presenter constructor declares. All nine types differ,
    // so a swap fails to compile rather than silently miswiring.
    return new ManagerDashboardConsumptionV2Presenter(
        reportersUseCaseProvider.get(),
        sendReminderUseCaseProvider.get(),
        teamSkillMatrixUseCaseProvider.get(),
        reporteeSkillMatrixUseCaseProvider.get(),
        assignedLearningMatrixUseCaseProvider.get(),
        reporteeAssignedLearningMatrixUseCaseProvider.get(),
        teamOrIndividualStatsUseCaseProvider.get(),
        assignedLearningMatrixForAssginmentUseCaseProvider.get(),
        downloadLearningReportUseCaseProvider.get());
  }

  /**
   * A static counterpart to the constructor that forwards the nine providers unchanged and returns
   * them wrapped as a Factory.
   */
  public static Factory<ManagerDashboardConsumptionV2Presenter> create(
      Provider<GetReportersUseCase> reportersUseCaseProvider,
      Provider<SendReminderUseCase> sendReminderUseCaseProvider,
      Provider<GetTeamSkillMatrixUseCase> teamSkillMatrixUseCaseProvider,
      Provider<GetReporteeSkillMatrixUseCase> reporteeSkillMatrixUseCaseProvider,
      Provider<GetAssignedLearningMatrixUseCase> assignedLearningMatrixUseCaseProvider,
      Provider<GetReporteeAssignedLearningMatrixUseCase>
          reporteeAssignedLearningMatrixUseCaseProvider,
      Provider<TeamOrIndividualStatsUseCase> teamOrIndividualStatsUseCaseProvider,
      Provider<GetAssignedLearningMatrixForAssginmentUseCase>
          assignedLearningMatrixForAssginmentUseCaseProvider,Provider<GetDownloadLearningReportUseCase>
          downloadLearningReportUseCaseProvider) {
    return new ManagerDashboardConsumptionV2Presenter_Factory(
        reportersUseCaseProvider,
        sendReminderUseCaseProvider,
        teamSkillMatrixUseCaseProvider,
        reporteeSkillMatrixUseCaseProvider,
        assignedLearningMatrixUseCaseProvider,
        reporteeAssignedLearningMatrixUseCaseProvider,
        teamOrIndividualStatsUseCaseProvider,
        assignedLearningMatrixForAssginmentUseCaseProvider,
        downloadLearningReportUseCaseProvider);
  }
}
