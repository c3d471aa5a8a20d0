/*
 * Builds InsightPresenter instances from thirty-four injected use-case providers. The constructor
 * and the static create() only store the providers. get() then asks each provider for one object
 * and passes them, in a fixed order, to the presenter's constructor. No field changes after
 * construction, so one factory can serve any number of get() calls, and the only required order is
 * to build the factory before calling get().
 */
package com.galvatro.feature.userProfile.common.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.ScormConsumptionUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.MyProfileGroupListUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetInProgressCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends javax.inject.Provider, so this object can be supplied
 * wherever a Provider<InsightPresenter> is expected.
 */
public final class InsightPresenter_Factory implements Factory<InsightPresenter> {
  /**
   * Each field keeps a Provider rather than a use-case object, so building the factory creates no
   * use cases; they are obtained only when get() runs. All fields are final and are assigned
   * exactly once, in the constructor.
   */
  private final Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider;

  private final Provider<GetUserInsightList> getUserInsightListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<GetChannelCardList> getChannelCardListProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<GetTrendingContentCardList> getTrendingContentCardListProvider;

  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  /**
   * Field order matches the constructor parameters, the create() parameters and the argument order
   * in get(). Adding or removing a dependency means changing all of these places together: field,
   * constructor parameter, assignment, create() parameter, create() argument and get() argument.
   */
  private final Provider<GetCarouselsCardList> getCarouselsCardListProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<GetSharedCardUseCase> getSharedCardUseCaseProvider;

  private final Provider<GetCompletedCardUseCase> getCompletedCardUseCaseProvider;

  private final Provider<GetPrivateCardUseCase> getPrivateCardUseCaseProvider;

  private final Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  private final Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider;

  private final Provider<MyProfileGroupListUseCase> myProfileGroupListUseCaseProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  /**
   * The card, carousel, channel and pathway use cases above and below sit side by side with no
   * grouping. Only their position in the argument list ties each one to a parameter of
   * InsightPresenter.
   */
  private final Provider<GetUserAssignmentList> getUserAssignmentListProvider;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  private final Provider<GetInProgressCardUseCase> getInProgressCardUseCaseProvider;

  private final Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider;

  private final Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  /**
   * Last provider in every list; its value is the final argument in get() and must stay matched to
   * the presenter constructor's last parameter.
   */
  private final Provider<ScormConsumptionUseCase> scormConsumptionUseCaseProvider;

  /**
   * Performs no checks on its arguments. A null provider is accepted here and surfaces only later,
   * as a NullPointerException when get() calls its get() method. All thirty-four type arguments
   * are distinct classes, so passing two providers in swapped positions fails to compile instead
   * of silently mixing them up.
   */
  public InsightPresenter_Factory(Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider,
      Provider<GetUserInsightList> getUserInsightListProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider, Provider<GetChannelCardList> getChannelCardListProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<GetTrendingContentCardList> getTrendingContentCardListProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<GetCarouselsCardList> getCarouselsCardListProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetSharedCardUseCase> getSharedCardUseCaseProvider,
      Provider<GetCompletedCardUseCase> getCompletedCardUseCaseProvider,
      Provider<GetPrivateCardUseCase> getPrivateCardUseCaseProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider,
      Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider,
      Provider<MyProfileGroupListUseCase> myProfileGroupListUseCaseProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<GetUserAssignmentList> getUserAssignmentListProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetInProgressCardUseCase> getInProgressCardUseCaseProvider,
      Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider,
      Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<ScormConsumptionUseCase> scormConsumptionUseCaseProvider) {
    // Plain assignments in parameter order; nothing is resolved or copied, so the factory holds
    // exactly the provider objects the caller passed in.
    this.bookmarkSmartBitesListProvider = bookmarkSmartBitesListProvider;
    this.getUserInsightListProvider = getUserInsightListProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.getCardProvider = getCardProvider;
    this.getChannelCardListProvider = getChannelCardListProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.getTrendingContentCardListProvider = getTrendingContentCardListProvider;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    this.getCarouselsCardListProvider = getCarouselsCardListProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.postContentRatingProvider = postContentRatingProvider;
    this.getSharedCardUseCaseProvider = getSharedCardUseCaseProvider;
    this.getCompletedCardUseCaseProvider = getCompletedCardUseCaseProvider;
    this.getPrivateCardUseCaseProvider = getPrivateCardUseCaseProvider;
    this.getCarouselsChannelListProvider = getCarouselsChannelListProvider;
    this.userSearchV3UseCaseProvider = userSearchV3UseCaseProvider;
    this.myProfileGroupListUseCaseProvider = myProfileGroupListUseCaseProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.getChannelFeaturedCardListUseCaseProvider = getChannelFeaturedCardListUseCaseProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
    this.getUserAssignmentListProvider = getUserAssignmentListProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
    this.getInProgressCardUseCaseProvider = getInProgressCardUseCaseProvider;
    this.getJciSumTotalActivityDetailUseCaseProvider = getJciSumTotalActivityDetailUseCaseProvider;
    this.getJciSumTotalActivityContentUseCaseProvider = getJciSumTotalActivityContentUseCaseProvider;
    this.followChannelProvider = followChannelProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    // Once this assignment finishes, every field is set and the factory is ready for get(); there
    // is no separate initialisation step.
    this.scormConsumptionUseCaseProvider = scormConsumptionUseCaseProvider;
  }

  /**
   * Each call returns a new InsightPresenter. Whether two presenters share a use-case object
   * depends only on what the corresponding provider returns from get(). If a provider returns the
   * same object every time, the presenters share it; if it builds a new one per call, each
   * presenter gets its own.
   */
  @Override
  public InsightPresenter get() {
    // Java evaluates the arguments left to right, so providers are queried in the listed order,
    // from the bookmark-list provider to the SCORM one. If, say, the tenth provider throws, the
    // first nine have already been called, the remaining twenty-four are not, and no presenter is
    // created; the exception reaches the caller of get() unchanged.
    return new InsightPresenter(bookmarkSmartBitesListProvider.get(), getUserInsightListProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), getCardProvider.get(), getChannelCardListProvider.get(), deleteCardProvider.get(), getTrendingContentCardListProvider.get(), postPollCardOptionProvider.get(), getCarouselsCardListProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), markUserContentCompletionsProvider.get(), markUserContentInCompletionsProvider.get(), postContentRatingProvider.get(), getSharedCardUseCaseProvider.get(), getCompletedCardUseCaseProvider.get(), getPrivateCardUseCaseProvider.get(), getCarouselsChannelListProvider.get(), userSearchV3UseCaseProvider.get(), myProfileGroupListUseCaseProvider.get(), publishPathwayProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), getChannelFeaturedCardListUseCaseProvider.get(), getPathwayDetailProvider.get(), getUserAssignmentListProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get(), getInProgressCardUseCaseProvider.get(), getJciSumTotalActivityDetailUseCaseProvider.get(), getJciSumTotalActivityContentUseCaseProvider.get(), followChannelProvider.get(), unFollowChannelProvider.get(), scormConsumptionUseCaseProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor but returns the Factory interface
   * type, so callers depend only on Factory<InsightPresenter>. Each call builds a separate
   * factory; nothing is cached between calls.
   */
  public static Factory<InsightPresenter> create(
      Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider,
      Provider<GetUserInsightList> getUserInsightListProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider, Provider<GetChannelCardList> getChannelCardListProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<GetTrendingContentCardList> getTrendingContentCardListProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<GetCarouselsCardList> getCarouselsCardListProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetSharedCardUseCase> getSharedCardUseCaseProvider,
      Provider<GetCompletedCardUseCase> getCompletedCardUseCaseProvider,
      Provider<GetPrivateCardUseCase> getPrivateCardUseCaseProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider,
      Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider,
      Provider<MyProfileGroupListUseCase> myProfileGroupListUseCaseProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<GetUserAssignmentList> getUserAssignmentListProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetInProgressCardUseCase> getInProgressCardUseCaseProvider,
      Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider,
      Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<ScormConsumptionUseCase> scormConsumptionUseCaseProvider) {
    // Forwards the thirty-four providers unchanged and in the same order as the constructor
    // parameters, so the resulting factory behaves exactly as one built with new.
    return new InsightPresenter_Factory(bookmarkSmartBitesListProvider, getUserInsightListProvider, likeCardProvider, unLikeCardProvider, getCardProvider, getChannelCardListProvider, deleteCardProvider, getTrendingContentCardListProvider, postPollCardOptionProvider, getCarouselsCardListProvider, bookmarkCardProvider, unBookmarkCardProvider, markUserContentCompletionsProvider, markUserContentInCompletionsProvider, postContentRatingProvider, getSharedCardUseCaseProvider, getCompletedCardUseCaseProvider, getPrivateCardUseCaseProvider, getCarouselsChannelListProvider, userSearchV3UseCaseProvider, myProfileGroupListUseCaseProvider, publishPathwayProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, getChannelFeaturedCardListUseCaseProvider, getPathwayDetailProvider, getUserAssignmentListProvider, journeyPathwayAnalyticsUseCaseProvider, getInProgressCardUseCaseProvider, getJciSumTotalActivityDetailUseCaseProvider, getJciSumTotalActivityContentUseCaseProvider, followChannelProvider, unFollowChannelProvider, scormConsumptionUseCaseProvider);
  }
}
