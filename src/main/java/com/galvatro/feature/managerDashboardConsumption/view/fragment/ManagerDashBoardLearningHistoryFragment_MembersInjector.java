/*
 * Supplies the fragment's presenter field from a Provider in one of two ways: through an injector
 * built by create() or the constructor and run via injectMembers, or through the static helper
 * that takes the provider directly. Both paths assign the field itself, so it must stay reachable
 * from this package.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ManagerDashBoardLearningHistoryFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ManagerDashBoardLearningHistoryFragment_MembersInjector implements MembersInjector<ManagerDashBoardLearningHistoryFragment> {
  /**
   * Kept unresolved: get() runs again on every injection, never here in the constructor.
   */
  private final Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider;

  public ManagerDashBoardLearningHistoryFragment_MembersInjector(
      Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider) {
    this.managerDashboardConsumptionPresenterProvider = managerDashboardConsumptionPresenterProvider;
  }

  public static MembersInjector<ManagerDashBoardLearningHistoryFragment> create(
      Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider) {
    return new ManagerDashBoardLearningHistoryFragment_MembersInjector(
        managerDashboardConsumptionPresenterProvider);
  }

  @Override
  public void injectMembers(ManagerDashBoardLearningHistoryFragment instance) {
    // A null target fails here with a message naming the cause, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mManagerDashboardConsumptionPresenter = managerDashboardConsumptionPresenterProvider.get();
  }

  /**
   * Unlike injectMembers this has no null check, so a null instance fails on the assignment, after
   * get() has already run.
   */
  public static void injectManagerDashboardConsumptionPresenter(ManagerDashBoardLearningHistoryFragment instance, Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider) {
    instance.mManagerDashboardConsumptionPresenter = managerDashboardConsumptionPresenterProvider.get();
  }
}
