/*
 * Supplies a ManagerDashBoardMyAssignmentsFragment with its
 * ManagerDashboardConsumptionV2Presenter. The injector holds a Provider, and on each injectMembers
 * call it asks the Provider for a presenter and writes it into the fragment's field.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment;

import com.galvatro.feature.managerDashboardConsumptionV2.presenter.ManagerDashboardConsumptionV2Presenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ManagerDashBoardMyAssignmentsFragment_MembersInjector implements MembersInjector<ManagerDashBoardMyAssignmentsFragment> {
    private final Provider<ManagerDashboardConsumptionV2Presenter> managerDashboardPresenterProvider;

    public ManagerDashBoardMyAssignmentsFragment_MembersInjector(Provider<ManagerDashboardConsumptionV2Presenter> provider) {
        this.managerDashboardPresenterProvider = provider;
    }

    /**
     * Static factory that does the same as the constructor but returns the MembersInjector
     * interface type.
     */
    public static MembersInjector<ManagerDashBoardMyAssignmentsFragment> create(Provider<ManagerDashboardConsumptionV2Presenter> provider) {
        return new ManagerDashBoardMyAssignmentsFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ManagerDashBoardMyAssignmentsFragment managerDashBoardMyAssignmentsFragment) {
        // A null fragment fails at once with a NullPointerException carrying this message, instead
        // of failing at the field write.
        Objects.requireNonNull(managerDashBoardMyAssignmentsFragment, "Cannot inject members into a null reference");
        // get() runs on every injection, so whether fragments share one presenter depends on how
        // the provider is scoped.
        managerDashBoardMyAssignmentsFragment.mManagerDashboardConsumptionV2Presenter = this.managerDashboardPresenterProvider.get();
    }
}
