/*
 * Injects a ContentAnalyticPresenter into ContentAnalyticsAllTabFragment's field through Dagger.
 * The presenter comes from the stored provider on every injectMembers call.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class ContentAnalyticsAllTabFragment_MembersInjector implements MembersInjector<ContentAnalyticsAllTabFragment> {
    private final Provider<ContentAnalyticPresenter> contentAnalyticPresenterProvider;

    public ContentAnalyticsAllTabFragment_MembersInjector(Provider<ContentAnalyticPresenter> provider) {
        this.contentAnalyticPresenterProvider = provider;
    }

    public static MembersInjector<ContentAnalyticsAllTabFragment> create(Provider<ContentAnalyticPresenter> provider) {
        return new ContentAnalyticsAllTabFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(ContentAnalyticsAllTabFragment contentAnalyticsAllTabFragment) {
        // Rejects a null fragment with a NullPointerException before touching the provider, so the
        // provider is never consulted for a missing target.
        Objects.requireNonNull(contentAnalyticsAllTabFragment, "Cannot inject members into a null reference");
        contentAnalyticsAllTabFragment.mContentAnalyticPresenter = this.contentAnalyticPresenterProvider.get();
    }
}
