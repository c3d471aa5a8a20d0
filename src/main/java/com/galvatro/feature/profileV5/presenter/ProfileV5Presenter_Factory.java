/*
 * Builds ProfileV5Presenter instances for Dagger's object graph. It holds one
 * javax.inject.Provider for each use case the presenter depends on and resolves them only when
 * get() is called. The constructor, or the static create method, takes the 28 providers and stores
 * them in final fields in a fixed order. get() then asks every provider for an instance and passes
 * the results by position to the presenter's constructor. No field changes after construction, so
 * one factory can serve any number of get() calls, each producing a new presenter.
 */
package com.galvatro.feature.profileV5.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.addManager.interactor.GetManagerUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetLearningTranscriptUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.GetUserProfileById;
import com.galvatro.domain.feature.user.interactor.GetUserTranscriptUseCase;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase;
import com.galvatro.domain.feature.user.interactor.UserLearningHoursUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Under Dagger's Factory contract, a component calls get() whenever it needs a ProfileV5Presenter.
 * This class keeps no cache of the presenter it returns, so any scoping has to be applied by
 * whatever wraps the factory.
 */
public final class ProfileV5Presenter_Factory implements Factory<ProfileV5Presenter> {
  /**
   * get() reads this provider twice per call, for the first and the nineteenth presenter
   * arguments, so whatever this provider yields fills both slots.
   */
  private final Provider<GetUser> getUserProvider;

  /**
   * Each field from here down is assigned once in the constructor and, being final, never
   * reassigned. The declaration order mirrors the constructor and create parameter lists, which
   * keeps the three lists easy to compare side by side.
   */
  private final Provider<GetSmartBiteScore> smartBiteScoreProvider;

  private final Provider<UserClcDataUseCase> userClcDataProvider;

  private final Provider<UserLearningHoursUseCase> userLearningHoursProvider;

  private final Provider<GetSkillsPassportCredentialListUseCase> skillsPassportCredentialsProvider;

  private final Provider<GetUserInsightList> userInsightListProvider;

  private final Provider<GetSharedCardUseCase> sharedCardProvider;

  private final Provider<GetCompletedCardUseCase> completedCardProvider;

  private final Provider<GetPrivateCardUseCase> privateCardProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  /**
   * In get(), the second GetUser argument sits between deleteCardProvider and this provider; that
   * second slot has no field of its own and reuses getUserProvider.
   */
  private final Provider<GetCard> getCardProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<OfflineContentUseCase> offlineContentProvider;

  private final Provider<GetUserAssignmentList> userAssignmentListProvider;

  private final Provider<GetSearchTopics> searchTopicsProvider;

  private final Provider<GetUserTranscriptUseCase> userTranscriptProvider;

  private final Provider<GetLearningTranscriptUseCase> learningTranscriptProvider;

  private final Provider<GetManagerUseCase> getManagerProvider;

  private final Provider<GetUserProfileById> userProfileByIdProvider;

  /**
   * Supplies the twenty-ninth and last presenter argument in get(), one more than the field count
   * because GetUser is passed twice.
   */
  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsProvider;

  /**
   * Takes the providers in the same order as the fields. No argument is checked for null, so a
   * null provider is accepted here and only fails, with a NullPointerException, when get()
   * dereferences it.
   */
  public ProfileV5Presenter_Factory(Provider<GetUser> getUserProvider,
      Provider<GetSmartBiteScore> smartBiteScoreProvider,
      Provider<UserClcDataUseCase> userClcDataProvider,
      Provider<UserLearningHoursUseCase> userLearningHoursProvider,
      Provider<GetSkillsPassportCredentialListUseCase> skillsPassportCredentialsProvider,
      Provider<GetUserInsightList> userInsightListProvider,
      Provider<GetSharedCardUseCase> sharedCardProvider,
      Provider<GetCompletedCardUseCase> completedCardProvider,
      Provider<GetPrivateCardUseCase> privateCardProvider, Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider, Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider, Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PromoteCardUseCase> promoteCardProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardProvider, Provider<DeleteCard> deleteCardProvider,
      Provider<GetCard> getCardProvider, Provider<PublishPathway> publishPathwayProvider,
      Provider<OfflineContentUseCase> offlineContentProvider,
      Provider<GetUserAssignmentList> userAssignmentListProvider,
      Provider<GetSearchTopics> searchTopicsProvider,
      Provider<GetUserTranscriptUseCase> userTranscriptProvider,
      Provider<GetLearningTranscriptUseCase> learningTranscriptProvider,
      Provider<GetManagerUseCase> getManagerProvider,
      Provider<GetUserProfileById> userProfileByIdProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsProvider) {
    // The factory stores the providers themselves rather than calling get() on them now. That
    // defers obtaining each use case until a presenter is actually requested, and lets every later
    // request ask each provider again.
    this.getUserProvider = getUserProvider;
    this.smartBiteScoreProvider = smartBiteScoreProvider;
    this.userClcDataProvider = userClcDataProvider;
    this.userLearningHoursProvider = userLearningHoursProvider;
    this.skillsPassportCredentialsProvider = skillsPassportCredentialsProvider;
    this.userInsightListProvider = userInsightListProvider;
    this.sharedCardProvider = sharedCardProvider;
    this.completedCardProvider = completedCardProvider;
    this.privateCardProvider = privateCardProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.promoteCardProvider = promoteCardProvider;
    this.unPromoteCardProvider = unPromoteCardProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.getCardProvider = getCardProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.offlineContentProvider = offlineContentProvider;
    this.userAssignmentListProvider = userAssignmentListProvider;
    this.searchTopicsProvider = searchTopicsProvider;
    this.userTranscriptProvider = userTranscriptProvider;
    this.learningTranscriptProvider = learningTranscriptProvider;
    this.getManagerProvider = getManagerProvider;
    this.userProfileByIdProvider = userProfileByIdProvider;
    this.journeyPathwayAnalyticsProvider = journeyPathwayAnalyticsProvider;
  }

  /**
   * Builds a new presenter on every call. The argument list has 29 entries for 28 providers:
   * positions 1 and 19 both come from getUserProvider, and the rest follow field order, so
   * deleteCardProvider fills position 18 and getCardProvider position 20. Because the arguments
   * are positional, any change to the ProfileV5Presenter constructor's parameter order must be
   * mirrored here. Java evaluates arguments left to right, so getUserProvider is asked first and
   * again right after deleteCardProvider.
   */
  @Override
  public ProfileV5Presenter get() {
    // The presenter receives GetUser twice; both instances come from the same provider.
    return new ProfileV5Presenter(getUserProvider.get(), smartBiteScoreProvider.get(), userClcDataProvider.get(), userLearningHoursProvider.get(), skillsPassportCredentialsProvider.get(), userInsightListProvider.get(), sharedCardProvider.get(), completedCardProvider.get(), privateCardProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), followUserProvider.get(), unFollowUserProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), promoteCardProvider.get(), unPromoteCardProvider.get(), deleteCardProvider.get(), getUserProvider.get(), getCardProvider.get(), publishPathwayProvider.get(), offlineContentProvider.get(), userAssignmentListProvider.get(), searchTopicsProvider.get(), userTranscriptProvider.get(), learningTranscriptProvider.get(), getManagerProvider.get(), userProfileByIdProvider.get(), journeyPathwayAnalyticsProvider.get());
  }

  /**
   * Static entry point that returns the factory typed only as Factory<ProfileV5Presenter>, so
   * callers depend on the interface rather than this class. It takes exactly the constructor's 28
   * providers, in the same order, and adds no logic of its own.
   */
  public static Factory<ProfileV5Presenter> create(Provider<GetUser> getUserProvider,
      Provider<GetSmartBiteScore> smartBiteScoreProvider,
      Provider<UserClcDataUseCase> userClcDataProvider,
      Provider<UserLearningHoursUseCase> userLearningHoursProvider,
      Provider<GetSkillsPassportCredentialListUseCase> skillsPassportCredentialsProvider,
      Provider<GetUserInsightList> userInsightListProvider,
      Provider<GetSharedCardUseCase> sharedCardProvider,
      Provider<GetCompletedCardUseCase> completedCardProvider,
      Provider<GetPrivateCardUseCase> privateCardProvider, Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider, Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider, Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PromoteCardUseCase> promoteCardProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardProvider, Provider<DeleteCard> deleteCardProvider,
      Provider<GetCard> getCardProvider, Provider<PublishPathway> publishPathwayProvider,
      Provider<OfflineContentUseCase> offlineContentProvider,
      Provider<GetUserAssignmentList> userAssignmentListProvider,
      Provider<GetSearchTopics> searchTopicsProvider,
      Provider<GetUserTranscriptUseCase> userTranscriptProvider,
      Provider<GetLearningTranscriptUseCase> learningTranscriptProvider,
      Provider<GetManagerUseCase> getManagerProvider,
      Provider<GetUserProfileById> userProfileByIdProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsProvider) {
    // Passes the providers straight through in declaration order. The second GetUser slot is
    // filled inside get(), so no duplicate provider appears in this list and the parameter count
    // stays at 28.
    return new ProfileV5Presenter_Factory(getUserProvider, smartBiteScoreProvider, userClcDataProvider, userLearningHoursProvider, skillsPassportCredentialsProvider, userInsightListProvider, sharedCardProvider, completedCardProvider, privateCardProvider, likeCardProvider, unLikeCardProvider, followUserProvider, unFollowUserProvider, bookmarkCardProvider, unBookmarkCardProvider, promoteCardProvider, unPromoteCardProvider, deleteCardProvider, getCardProvider, publishPathwayProvider, offlineContentProvider, userAssignmentListProvider, searchTopicsProvider, userTranscriptProvider, learningTranscriptProvider, getManagerProvider, userProfileByIdProvider, journeyPathwayAnalyticsProvider);
  }
}
