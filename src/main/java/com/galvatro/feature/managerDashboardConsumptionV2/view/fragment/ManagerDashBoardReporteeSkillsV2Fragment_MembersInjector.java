/*
 * Supplies a ManagerDashBoardReporteeSkillsV2Fragment with its
 * ManagerDashboardConsumptionV2Presenter. The injector keeps a Provider, and each injectMembers
 * call writes a presenter from that Provider into the fragment's field.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment;

import com.galvatro.feature.managerDashboardConsumptionV2.presenter.ManagerDashboardConsumptionV2Presenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ManagerDashBoardReporteeSkillsV2Fragment_MembersInjector implements MembersInjector<ManagerDashBoardReporteeSkillsV2Fragment> {
    private final Provider<ManagerDashboardConsumptionV2Presenter> managerDashboardPresenterProvider;

    public ManagerDashBoardReporteeSkillsV2Fragment_MembersInjector(Provider<ManagerDashboardConsumptionV2Presenter> provider) {
        this.managerDashboardPresenterProvider = provider;
    }

    /**
     * Static factory that does the same as the constructor, typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<ManagerDashBoardReporteeSkillsV2Fragment> create(Provider<ManagerDashboardConsumptionV2Presenter> provider) {
        return new ManagerDashBoardReporteeSkillsV2Fragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ManagerDashBoardReporteeSkillsV2Fragment managerDashBoardReporteeSkillsV2Fragment) {
        // A null fragment throws a NullPointerException with this message before any assignment.
        Objects.requireNonNull(managerDashBoardReporteeSkillsV2Fragment, "Cannot inject members into a null reference");
        // get() runs on each injection, so whether fragments share a presenter depends on the
        // provider's scope.
        managerDashBoardReporteeSkillsV2Fragment.mManagerDashboardConsumptionV2Presenter = this.managerDashboardPresenterProvider.get();
    }
}
