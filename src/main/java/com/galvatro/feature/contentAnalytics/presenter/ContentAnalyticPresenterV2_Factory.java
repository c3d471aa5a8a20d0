/*
 * Creates a ContentAnalyticPresenterV2 for Dagger by calling its constructor directly with five
 * dependencies. These are the list and count analytics use cases, the follow and unfollow user
 * interactors, and the journey pathway analytics use case, each taken from its own provider.
 * Unlike the module-backed factories, there is no null check on the result, because a constructor
 * call cannot yield null. The factory keeps no presenter of its own.
 */
package com.galvatro.feature.contentAnalytics.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentAnalyticPresenterV2_Factory implements Factory<ContentAnalyticPresenterV2> {
    private final Provider<GetContentAnalyticListUseCase> getContentAnalyticListUseCaseProvider;

    private final Provider<GetContentAnalyticCountUseCase> getContentAnalyticCountUseCaseProvider;

    private final Provider<FollowUser> followUserProvider;

    private final Provider<UnFollowUser> unFollowUserProvider;

    private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

    public ContentAnalyticPresenterV2_Factory(Provider<GetContentAnalyticListUseCase> provider, Provider<GetContentAnalyticCountUseCase> provider2, Provider<FollowUser> provider3, Provider<UnFollowUser> provider4, Provider<JourneyPathwayAnalyticsUseCase> provider5) {
        this.getContentAnalyticListUseCaseProvider = provider;
        this.getContentAnalyticCountUseCaseProvider = provider2;
        this.followUserProvider = provider3;
        this.unFollowUserProvider = provider4;
        this.journeyPathwayAnalyticsUseCaseProvider = provider5;
    }

    /**
     * Static entry point that takes the five providers in the same order as the constructor and
     * forwards them unchanged.
     */
    public static Factory<ContentAnalyticPresenterV2> create(Provider<GetContentAnalyticListUseCase> provider, Provider<GetContentAnalyticCountUseCase> provider2, Provider<FollowUser> provider3, Provider<UnFollowUser> provider4, Provider<JourneyPathwayAnalyticsUseCase> provider5) {
        return new ContentAnalyticPresenterV2_Factory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Each call builds a new presenter and asks all five providers again. The provider arguments
     * follow the presenter constructor's parameter order (list, count, follow, unfollow, journey
     * pathway), so changing that constructor means changing this call and the factory's own
     * parameters to match.
     */
    @Override
    public ContentAnalyticPresenterV2 get() {
        return new ContentAnalyticPresenterV2(this.getContentAnalyticListUseCaseProvider.get(), this.getContentAnalyticCountUseCaseProvider.get(), this.followUserProvider.get(), this.unFollowUserProvider.get(), this.journeyPathwayAnalyticsUseCaseProvider.get());
    }
}
