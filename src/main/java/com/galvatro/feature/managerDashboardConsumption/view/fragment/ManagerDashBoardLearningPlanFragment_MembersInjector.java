/*
 * Gives the learning-plan fragment its presenter by calling get() on a stored Provider. This
 * happens either through injectMembers on an instance from create() or through the static helper.
 * Each path writes the field directly.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ManagerDashBoardLearningPlanFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ManagerDashBoardLearningPlanFragment_MembersInjector implements MembersInjector<ManagerDashBoardLearningPlanFragment> {
  /**
   * The provider is only stored here; it is asked for a presenter on each injection call.
   */
  private final Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider;

  public ManagerDashBoardLearningPlanFragment_MembersInjector(
      Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider) {
    this.managerDashboardConsumptionPresenterProvider = managerDashboardConsumptionPresenterProvider;
  }

  public static MembersInjector<ManagerDashBoardLearningPlanFragment> create(
      Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider) {
    return new ManagerDashBoardLearningPlanFragment_MembersInjector(
        managerDashboardConsumptionPresenterProvider);
  }

  @Override
  public void injectMembers(ManagerDashBoardLearningPlanFragment instance) {
    // Null is rejected with an explicit message before get() is called, so no presenter is
    // requested for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mManagerDashboardConsumptionPresenter = managerDashboardConsumptionPresenterProvider.get();
  }

  /**
   * No null check here: a null instance throws a plain NullPointerException on the assignment,
   * after get() has run.
   */
  public static void injectManagerDashboardConsumptionPresenter(ManagerDashBoardLearningPlanFragment instance, Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider) {
    instance.mManagerDashboardConsumptionPresenter = managerDashboardConsumptionPresenterProvider.get();
  }
}
