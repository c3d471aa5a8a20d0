/*
 * Assigns a presenter from a stored Provider to the overview fragment. This goes either through
 * injectMembers on an injector from create() or through the static helper, which needs no injector
 * instance. Both write the field directly.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ManagerDashBoardOverviewFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ManagerDashBoardOverviewFragment_MembersInjector implements MembersInjector<ManagerDashBoardOverviewFragment> {
  /**
   * Resolved lazily: get() is invoked once per injection call.
   */
  private final Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider;

  public ManagerDashBoardOverviewFragment_MembersInjector(
      Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider) {
    this.managerDashboardConsumptionPresenterProvider = managerDashboardConsumptionPresenterProvider;
  }

  public static MembersInjector<ManagerDashBoardOverviewFragment> create(
      Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider) {
    return new ManagerDashBoardOverviewFragment_MembersInjector(
        managerDashboardConsumptionPresenterProvider);
  }

  @Override
  public void injectMembers(ManagerDashBoardOverviewFragment instance) {
    // A null target throws with an explanatory message, and no presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mManagerDashboardConsumptionPresenter = managerDashboardConsumptionPresenterProvider.get();
  }

  /**
   * Skips the null check, so a null instance throws on the field write once get() has returned.
   */
  public static void injectManagerDashboardConsumptionPresenter(ManagerDashBoardOverviewFragment instance, Provider<ManagerDashboardConsumptionPresenter> managerDashboardConsumptionPresenterProvider) {
    instance.mManagerDashboardConsumptionPresenter = managerDashboardConsumptionPresenterProvider.get();
  }
}
