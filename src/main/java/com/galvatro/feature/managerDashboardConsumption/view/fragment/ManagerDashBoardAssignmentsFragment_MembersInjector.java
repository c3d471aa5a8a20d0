/*
 * Sets the presenter field of ManagerDashBoardAssignmentsFragment from a Provider held since
 * construction. injectMembers rejects a null fragment and then assigns the provider's current
 * result. The static method does the same assignment for a provider passed in per call.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ManagerDashBoardAssignmentsFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ManagerDashBoardAssignmentsFragment_MembersInjector implements MembersInjector<ManagerDashBoardAssignmentsFragment> {
  private final Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider;

  public ManagerDashBoardAssignmentsFragment_MembersInjector(
      Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider) {
    this.managerDashboardConsumptionPresenterProvider = managerDashboardConsumptionPresenterProvider;
  }

  public static MembersInjector<ManagerDashBoardAssignmentsFragment> create(
      Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider) {
    return new ManagerDashBoardAssignmentsFragment_MembersInjector(
        managerDashboardConsumptionPresenterProvider);
  }

  @Override
  public void injectMembers(ManagerDashBoardAssignmentsFragment instance) {
    // A null fragment stops injection with a NullPointerException carrying this message, before
    // the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() once per injection, so each fragment receives whatever the provider yields at
    // that moment.
    instance.mManagerDashboardConsumptionPresenter = managerDashboardConsumptionPresenterProvider.get();
  }

  /**
   * Has no null check: a null instance fails with a plain NullPointerException, and only after
   * get() has already run, since Java evaluates the right side before checking the target.
   */
  public static void injectManagerDashboardConsumptionPresenter(ManagerDashBoardAssignmentsFragment instance, Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider) {
    instance.mManagerDashboardConsumptionPresenter = managerDashboardConsumptionPresenterProvider.get();
  }
}
