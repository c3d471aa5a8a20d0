/*
 * Injects the manager dashboard consumption V2 fragment's presenter through Dagger. create() wraps
 * a provider, and each injectMembers call writes one presenter from that provider into
 * mManagerDashboardConsumptionV2Presenter.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment;

import com.galvatro.feature.managerDashboardConsumptionV2.presenter.ManagerDashboardConsumptionV2Presenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ManagerDashBoardConsumptionV2Fragment_MembersInjector implements MembersInjector<ManagerDashBoardConsumptionV2Fragment> {
  /**
   * The provider's binding scope decides whether separate injections receive the same presenter
   * instance.
   */
  private final Provider<ManagerDashboardConsumptionV2Presenter> presenterProvider;

  public ManagerDashBoardConsumptionV2Fragment_MembersInjector(
      Provider<ManagerDashboardConsumptionV2Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ManagerDashBoardConsumptionV2Fragment> create(
      Provider<ManagerDashboardConsumptionV2Presenter> presenterProvider) {
    return new ManagerDashBoardConsumptionV2Fragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ManagerDashBoardConsumptionV2Fragment instance) {
    // Rejects a null fragment up front with a clear message before the field assignment.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mManagerDashboardConsumptionV2Presenter = presenterProvider.get();
  }
}
