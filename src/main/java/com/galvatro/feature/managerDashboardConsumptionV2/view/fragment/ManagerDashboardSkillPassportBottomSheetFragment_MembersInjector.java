/*
 * Supplies a ManagerDashboardSkillPassportBottomSheetFragment with an MDSkillPassportPresenter.
 * The injector holds a Provider, and each injectMembers call assigns a presenter from it to the
 * fragment's mDSkillPassportPresenter field.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment;

import com.galvatro.feature.managerDashboardConsumptionV2.presenter.MDSkillPassportPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ManagerDashboardSkillPassportBottomSheetFragment_MembersInjector implements MembersInjector<ManagerDashboardSkillPassportBottomSheetFragment> {
    private final Provider<MDSkillPassportPresenter> mdSkillPassportPresenterProvider;

    public ManagerDashboardSkillPassportBottomSheetFragment_MembersInjector(Provider<MDSkillPassportPresenter> provider) {
        this.mdSkillPassportPresenterProvider = provider;
    }

    /**
     * Static factory equivalent to the constructor, returning the MembersInjector interface type.
     */
    public static MembersInjector<ManagerDashboardSkillPassportBottomSheetFragment> create(Provider<MDSkillPassportPresenter> provider) {
        return new ManagerDashboardSkillPassportBottomSheetFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ManagerDashboardSkillPassportBottomSheetFragment managerDashboardSkillPassportBottomSheetFragment) {
        // Rejects a null fragment with a NullPointerException and this message before touching any
        // field.
        Objects.requireNonNull(managerDashboardSkillPassportBottomSheetFragment, "Cannot inject members into a null reference");
        // get() is called each time a fragment is injected, so whether bottom sheets share one
        // presenter depends on the provider's scope.
        managerDashboardSkillPassportBottomSheetFragment.mDSkillPassportPresenter = this.mdSkillPassportPresenterProvider.get();
    }
}
