/*
 * Gives a ManagerDashBoardMyTeamAssignedLearningFragment its
 * ManagerDashboardConsumptionV2Presenter. The injector stores a Provider, and each injectMembers
 * call takes a presenter from it and assigns that presenter to the fragment's field.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment;

import com.galvatro.feature.managerDashboardConsumptionV2.presenter.ManagerDashboardConsumptionV2Presenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ManagerDashBoardMyTeamAssignedLearningFragment_MembersInjector implements MembersInjector<ManagerDashBoardMyTeamAssignedLearningFragment> {
    private final Provider<ManagerDashboardConsumptionV2Presenter> managerDashboardPresenterProvider;

    public ManagerDashBoardMyTeamAssignedLearningFragment_MembersInjector(Provider<ManagerDashboardConsumptionV2Presenter> provider) {
        this.managerDashboardPresenterProvider = provider;
    }

    /**
     * Static factory with the same effect as the constructor, returning the MembersInjector
     * interface type.
     */
    public static MembersInjector<ManagerDashBoardMyTeamAssignedLearningFragment> create(Provider<ManagerDashboardConsumptionV2Presenter> provider) {
        return new ManagerDashBoardMyTeamAssignedLearningFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ManagerDashBoardMyTeamAssignedLearningFragment managerDashBoardMyTeamAssignedLearningFragment) {
        // Rejects a null fragment with a NullPointerException and this message before any field is
        // touched.
        Objects.requireNonNull(managerDashBoardMyTeamAssignedLearningFragment, "Cannot inject members into a null reference");
        // get() is called on every injection, so whether two fragments end up with the same
        // presenter depends on the provider's scope.
        managerDashBoardMyTeamAssignedLearningFragment.mManagerDashboardConsumptionV2Presenter = this.managerDashboardPresenterProvider.get();
    }
}
