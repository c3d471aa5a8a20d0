/*
 * Builds DiscoverV2Presenter instances for the dependency graph. The constructor stores twenty-two
 * use-case providers, one per presenter constructor parameter. get() asks each of them for an
 * instance and passes the results positionally to the presenter's constructor. Nothing is cached:
 * each presenter receives whatever its providers return at that moment, so sharing a use case
 * between presenters depends on how each provider is scoped. The factory's only state is these
 * final fields, set once.
 */
package com.galvatro.feature.discover.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.ScormConsumptionUseCase;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DiscoverV2Presenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class DiscoverV2Presenter_Factory implements Factory<DiscoverV2Presenter> {
  /**
   * The twenty-two fields below pair one to one with the presenter's constructor parameters, in
   * the same order. They hold providers, not use cases, and none is called before get(), so
   * creating the factory builds no use case.
   */
  private final Provider<GetRecommendedUserList> getRecommendedUserListProvider;

  private final Provider<GetSuggestedChannelList> getSuggestedChannelListProvider;

  /**
   * Follow and unfollow come from separate providers, so each presenter gets one of each, built or
   * shared independently of the other.
   */
  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  /**
   * DiscoverModule provides a use case of this type under the name getSuggestedStreams; this field
   * holds whichever binding the graph wires to it.
   */
  private final Provider<GetSuggestedStreamList> getSuggestedStreamListProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<GetPathwayList> getPathwayListProvider;

  private final Provider<GetTrendingContentCardList> getTrendingContentCardListProvider;

  private final Provider<GetCarouselsCardList> getCarouselsCardListProvider;

  private final Provider<GetPromotionalCourseList> getPromotionalCourseListProvider;

  private final Provider<GetFollowingChannelList> getFollowingChannelListProvider;

  private final Provider<GetPremimumContentList> getPremimumContentListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  private final Provider<GetJourneyListUseCase> getJourneyListUseCaseProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  /**
   * Two distinct JciSumTotal use cases, passed to the presenter in this order, detail before
   * content.
   */
  private final Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider;

  private final Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider;

  private final Provider<ScormConsumptionUseCase> scormConsumptionUseCaseProvider;

  /**
   * This is the last parameter. A provider added to the presenter must be added here, in the
   * constructor, in create and in get() at the same position.
   */
  private final Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider;

  /**
   * Each provider is stored in the field of the same name; order matters only in get(), where the
   * values are passed positionally.
   */
  public DiscoverV2Presenter_Factory(
      Provider<GetRecommendedUserList> getRecommendedUserListProvider,
      Provider<GetSuggestedChannelList> getSuggestedChannelListProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetSuggestedStreamList> getSuggestedStreamListProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetPathwayList> getPathwayListProvider,
      Provider<GetTrendingContentCardList> getTrendingContentCardListProvider,
      Provider<GetCarouselsCardList> getCarouselsCardListProvider,
      Provider<GetPromotionalCourseList> getPromotionalCourseListProvider,
      Provider<GetFollowingChannelList> getFollowingChannelListProvider,
      Provider<GetPremimumContentList> getPremimumContentListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider,
      Provider<GetJourneyListUseCase> getJourneyListUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider,
      Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider,
      Provider<ScormConsumptionUseCase> scormConsumptionUseCaseProvider,
      Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider) {
    this.getRecommendedUserListProvider = getRecommendedUserListProvider;
    this.getSuggestedChannelListProvider = getSuggestedChannelListProvider;
    this.followChannelProvider = followChannelProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.getSuggestedStreamListProvider = getSuggestedStreamListProvider;
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.getPathwayListProvider = getPathwayListProvider;
    this.getTrendingContentCardListProvider = getTrendingContentCardListProvider;
    this.getCarouselsCardListProvider = getCarouselsCardListProvider;
    this.getPromotionalCourseListProvider = getPromotionalCourseListProvider;
    this.getFollowingChannelListProvider = getFollowingChannelListProvider;
    this.getPremimumContentListProvider = getPremimumContentListProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.getCarouselsChannelListProvider = getCarouselsChannelListProvider;
    this.getJourneyListUseCaseProvider = getJourneyListUseCaseProvider;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
    this.getJciSumTotalActivityDetailUseCaseProvider = getJciSumTotalActivityDetailUseCaseProvider;
    this.getJciSumTotalActivityContentUseCaseProvider = getJciSumTotalActivityContentUseCaseProvider;
    this.scormConsumptionUseCaseProvider = scormConsumptionUseCaseProvider;
    this.getSimplifiedCourseStructureProvider = getSimplifiedCourseStructureProvider;
  }

  /**
   * Each call constructs a new DiscoverV2Presenter and calls all twenty-two providers again.
   */
  @Override
  public DiscoverV2Presenter get() {
    // Java evaluates the arguments from left to right, so the providers are asked in field order,
    // starting with getRecommendedUserListProvider. If one throws, the later ones are not called
    // and no presenter is created. There is no null check here, unlike the module factories,
    // because a constructor call cannot return null.
    return new DiscoverV2Presenter(getRecommendedUserListProvider.get(), getSuggestedChannelListProvider.get(), followChannelProvider.get(), unFollowChannelProvider.get(), getSuggestedStreamListProvider.get(), followUserProvider.get(), unFollowUserProvider.get(), getPathwayListProvider.get(), getTrendingContentCardListProvider.get(), getCarouselsCardListProvider.get(), getPromotionalCourseListProvider.get(), getFollowingChannelListProvider.get(), getPremimumContentListProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), getCarouselsChannelListProvider.get(), getJourneyListUseCaseProvider.get(), offlineContentUseCaseProvider.get(), getJciSumTotalActivityDetailUseCaseProvider.get(), getJciSumTotalActivityContentUseCaseProvider.get(), scormConsumptionUseCaseProvider.get(), getSimplifiedCourseStructureProvider.get());
  }

  /**
   * Equivalent to the constructor, with the same arguments in the same order; returning Factory
   * keeps callers independent of the concrete type.
   */
  public static Factory<DiscoverV2Presenter> create(
      Provider<GetRecommendedUserList> getRecommendedUserListProvider,
      Provider<GetSuggestedChannelList> getSuggestedChannelListProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetSuggestedStreamList> getSuggestedStreamListProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetPathwayList> getPathwayListProvider,
      Provider<GetTrendingContentCardList> getTrendingContentCardListProvider,
      Provider<GetCarouselsCardList> getCarouselsCardListProvider,
      Provider<GetPromotionalCourseList> getPromotionalCourseListProvider,
      Provider<GetFollowingChannelList> getFollowingChannelListProvider,
      Provider<GetPremimumContentList> getPremimumContentListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider,
      Provider<GetJourneyListUseCase> getJourneyListUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider,
      Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider,
      Provider<ScormConsumptionUseCase> scormConsumptionUseCaseProvider,
      Provider<GetSimplifiedCourseStructure> getSimplifiedCourseStructureProvider) {
    // Passes each provider straight through with no wrapping or caching, so any scoping must be
    // applied by the caller, for example with a DoubleCheck wrapper.
    return new DiscoverV2Presenter_Factory(
        getRecommendedUserListProvider,
        getSuggestedChannelListProvider,
        followChannelProvider,
        unFollowChannelProvider,
        getSuggestedStreamListProvider,
        followUserProvider,
        unFollowUserProvider,
        getPathwayListProvider,
        getTrendingContentCardListProvider,
        getCarouselsCardListProvider,
        getPromotionalCourseListProvider,
        getFollowingChannelListProvider,
        getPremimumContentListProvider,
        likeCardProvider,
        unLikeCardProvider,
        getCarouselsChannelListProvider,
        getJourneyListUseCaseProvider,
        offlineContentUseCaseProvider,
        getJciSumTotalActivityDetailUseCaseProvider,
        getJciSumTotalActivityContentUseCaseProvider,
        scormConsumptionUseCaseProvider,
        getSimplifiedCourseStructureProvider);
  }
}
