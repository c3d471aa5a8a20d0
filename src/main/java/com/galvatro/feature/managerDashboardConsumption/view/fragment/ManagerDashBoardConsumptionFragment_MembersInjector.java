/*
 * Sets the presenter field of ManagerDashBoardConsumptionFragment from a Provider kept since
 * construction. injectMembers checks the fragment for null and then assigns one get() result. The
 * static method performs the same assignment with a provider given per call.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ManagerDashBoardConsumptionFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ManagerDashBoardConsumptionFragment_MembersInjector implements MembersInjector<ManagerDashBoardConsumptionFragment> {
  private final Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider;

  public ManagerDashBoardConsumptionFragment_MembersInjector(
      Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider) {
    this.managerDashboardConsumptionPresenterProvider = managerDashboardConsumptionPresenterProvider;
  }

  public static MembersInjector<ManagerDashBoardConsumptionFragment> create(
      Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider) {
    return new ManagerDashBoardConsumptionFragment_MembersInjector(
        managerDashboardConsumptionPresenterProvider);
  }

  @Override
  public void injectMembers(ManagerDashBoardConsumptionFragment instance) {
    // Injection into a null fragment ends here with a NullPointerException, before the provider is
    // asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() per injection; whether fragments share a presenter depends on what the provider
    // returns.
    instance.mManagerDashboardConsumptionPresenter = managerDashboardConsumptionPresenterProvider.get();
  }

  /**
   * No null check here: a null instance throws a plain NullPointerException only after get() has
   * run, because Java evaluates the right side first.
   */
  public static void injectManagerDashboardConsumptionPresenter(ManagerDashBoardConsumptionFragment instance, Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider) {
    instance.mManagerDashboardConsumptionPresenter = managerDashboardConsumptionPresenterProvider.get();
  }
}
