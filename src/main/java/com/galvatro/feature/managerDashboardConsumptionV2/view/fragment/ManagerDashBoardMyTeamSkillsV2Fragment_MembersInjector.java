/*
 * Gives a ManagerDashBoardMyTeamSkillsV2Fragment its ManagerDashboardConsumptionV2Presenter. The
 * injector stores a Provider and, on each injectMembers call, assigns a presenter taken from it to
 * the fragment's field.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment;

import com.galvatro.feature.managerDashboardConsumptionV2.presenter.ManagerDashboardConsumptionV2Presenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ManagerDashBoardMyTeamSkillsV2Fragment_MembersInjector implements MembersInjector<ManagerDashBoardMyTeamSkillsV2Fragment> {
    private final Provider<ManagerDashboardConsumptionV2Presenter> managerDashboardPresenterProvider;

    public ManagerDashBoardMyTeamSkillsV2Fragment_MembersInjector(Provider<ManagerDashboardConsumptionV2Presenter> provider) {
        this.managerDashboardPresenterProvider = provider;
    }

    /**
     * Static factory equivalent to the constructor, returning the MembersInjector interface type.
     */
    public static MembersInjector<ManagerDashBoardMyTeamSkillsV2Fragment> create(Provider<ManagerDashboardConsumptionV2Presenter> provider) {
        return new ManagerDashBoardMyTeamSkillsV2Fragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ManagerDashBoardMyTeamSkillsV2Fragment managerDashBoardMyTeamSkillsV2Fragment) {
        // A null fragment fails fast with a NullPointerException and this message.
        Objects.requireNonNull(managerDashBoardMyTeamSkillsV2Fragment, "Cannot inject members into a null reference");
        // Calls get() on every injection, so sharing of presenters between fragments depends on
        // the provider's scope.
        managerDashBoardMyTeamSkillsV2Fragment.mManagerDashboardConsumptionV2Presenter = this.managerDashboardPresenterProvider.get();
    }
}
