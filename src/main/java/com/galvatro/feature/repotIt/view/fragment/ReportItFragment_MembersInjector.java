/*
 * Injects a ReportItPresenter into a ReportItFragment's field from a Provider.
 */
package com.galvatro.feature.repotIt.view.fragment;

import com.galvatro.feature.repotIt.presenter.ReportItPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportItFragment_MembersInjector implements MembersInjector<ReportItFragment> {
    private final Provider<ReportItPresenter> presenterProvider;

    public ReportItFragment_MembersInjector(Provider<ReportItPresenter> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<ReportItFragment> create(Provider<ReportItPresenter> provider) {
        return new ReportItFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ReportItFragment reportItFragment) {
        if (reportItFragment != null) {
            // The provider is asked again on each injectMembers call, so the provider's scope
            // decides whether fragments share one presenter.
            reportItFragment.mReportItPresenter = this.presenterProvider.get();
            return;
        }
        // A null fragment is rejected with an exception rather than skipped silently.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
