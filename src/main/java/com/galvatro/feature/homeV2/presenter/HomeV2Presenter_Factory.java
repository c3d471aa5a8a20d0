/*
 * Assembles a HomeV2Presenter from thirty-two providers spanning user data and learning hours,
 * smart-bite scores, PubNub channel lists, smart search, card actions, organization login and
 * token switching, profile updates, leaderboards, Agora details, video streaming, REST requests,
 * GTC acceptance and channel info. The constructor stores each provider, and get() builds a new
 * presenter per call by reading them. The login provider is read twice, so the presenter receives
 * thirty-three arguments. Every field after deleteCardProvider lands one position later in the
 * argument list than in the field list.
 */
package com.galvatro.feature.homeV2.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraDetailsUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming;
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase;
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.smartSearch.interactor.CandidatesKeyUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.DefaultSourceUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetNewAccessTokenForRelatedOrganizationSwitchUseCase;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.PostGTCAcceptUseCase;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase;
import com.galvatro.domain.feature.user.interactor.UserLearningHoursUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeV2Presenter_Factory implements Factory<HomeV2Presenter> {
  /**
   * userClcDataUseCaseProvider through deleteCardProvider supply constructor arguments 1 to 17, in
   * the same order they are declared here.
   */
  private final Provider<UserClcDataUseCase> userClcDataUseCaseProvider;

  private final Provider<UserLearningHoursUseCase> userLearningHoursUseCaseProvider;

  private final Provider<GetSmartBiteScore> getSmartBiteScoreProvider;

  private final Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider;

  private final Provider<CandidatesKeyUseCase> candidatesKeyUseCaseProvider;

  private final Provider<DefaultSourceUseCase> defaultSourceUseCaseProvider;

  private final Provider<GetCardInfo> getCardInfoProvider;

  private final Provider<FollowUser> followUserProvider;

  /**
   * Read twice in get(): for argument 9, between followUser and updateProfileInfo, and again for
   * argument 18, between deleteCard and the leaderboard use case. Whether both reads return one
   * object or two depends on how this provider was bound.
   */
  private final Provider<LoginToOrganization> loginToOrganizationProvider;

  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  /**
   * Last field whose argument position equals its field position, 17. Argument 18 is the second
   * login read, not the next field.
   */
  private final Provider<DeleteCard> deleteCardProvider;

  /**
   * Eighteenth field but nineteenth argument. Every later field keeps this offset of one, through
   * getChannelInfoUseCaseProvider as field 32 and argument 33.
   */
  private final Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  private final Provider<GetCurrentUser> getCurrentUserProvider;

  private final Provider<DismissCard> dismissCardProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<GetAgoraDetailsUseCase> getAgoraDetailsUseCaseProvider;

  private final Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider;

  private final Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider;

  private final Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider;

  /**
   * Field 26, passed as argument 27 because of the repeated login read.
   */
  private final Provider<GetNewAccessTokenForRelatedOrganizationSwitchUseCase> getNewAccessTokenForRelatedOrganizationSwitchUseCaseProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<StopVideoStreaming> stopVideoStreamingProvider;

  private final Provider<EditSmartbite> editSmartbiteProvider;

  /**
   * This type, like the promote, unpromote, bookmark, unbookmark, publish, mark-completion, delete
   * and dismiss card types, is also requested by HomeTabV2Presenter_Factory. Whether the two
   * presenters share those instances depends on the providers passed to each factory.
   */
  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  private final Provider<PostGTCAcceptUseCase> postGTCAcceptUseCaseProvider;

  /**
   * Final field and final, thirty-third argument. Adding a provider after it means extending the
   * fields, the constructor, get() and create() together so positions stay aligned.
   */
  private final Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  /**
   * Only assigns the thirty-two providers; building the factory constructs no use case. A null
   * provider fails with NullPointerException only when get() dereferences it.
   */
  public HomeV2Presenter_Factory(Provider<UserClcDataUseCase> userClcDataUseCaseProvider,
      Provider<UserLearningHoursUseCase> userLearningHoursUseCaseProvider,
      Provider<GetSmartBiteScore> getSmartBiteScoreProvider,
      Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider,
      Provider<CandidatesKeyUseCase> candidatesKeyUseCaseProvider,
      Provider<DefaultSourceUseCase> defaultSourceUseCaseProvider,
      Provider<GetCardInfo> getCardInfoProvider, Provider<FollowUser> followUserProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider,
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<DismissCard> dismissCardProvider, Provider<GetUser> getUserProvider,
      Provider<GetAgoraDetailsUseCase> getAgoraDetailsUseCaseProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider,
      Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider,
      Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider,
      Provider<GetNewAccessTokenForRelatedOrganizationSwitchUseCase> getNewAccessTokenForRelatedOrganizationSwitchUseCaseProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<StopVideoStreaming> stopVideoStreamingProvider,
      Provider<EditSmartbite> editSmartbiteProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<PostGTCAcceptUseCase> postGTCAcceptUseCaseProvider,
      Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider) {
    this.userClcDataUseCaseProvider = userClcDataUseCaseProvider;
    this.userLearningHoursUseCaseProvider = userLearningHoursUseCaseProvider;
    this.getSmartBiteScoreProvider = getSmartBiteScoreProvider;
    this.getPubnubChannelListUseCaseProvider = getPubnubChannelListUseCaseProvider;
    this.candidatesKeyUseCaseProvider = candidatesKeyUseCaseProvider;
    this.defaultSourceUseCaseProvider = defaultSourceUseCaseProvider;
    this.getCardInfoProvider = getCardInfoProvider;
    this.followUserProvider = followUserProvider;
    this.loginToOrganizationProvider = loginToOrganizationProvider;
    this.updateProfileInfoProvider = updateProfileInfoProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.getLeaderBoardGroupListUseCaseProvider = getLeaderBoardGroupListUseCaseProvider;
    this.getCurrentUserProvider = getCurrentUserProvider;
    this.dismissCardProvider = dismissCardProvider;
    this.getUserProvider = getUserProvider;
    this.getAgoraDetailsUseCaseProvider = getAgoraDetailsUseCaseProvider;
    this.getUserProfileAdditionalInfoUseCaseProvider = getUserProfileAdditionalInfoUseCaseProvider;
    this.sourceContentSmartSearchUseCaseProvider = sourceContentSmartSearchUseCaseProvider;
    this.getWritableChannelUseCaseProvider = getWritableChannelUseCaseProvider;
    this.getNewAccessTokenForRelatedOrganizationSwitchUseCaseProvider = getNewAccessTokenForRelatedOrganizationSwitchUseCaseProvider;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    this.stopVideoStreamingProvider = stopVideoStreamingProvider;
    this.editSmartbiteProvider = editSmartbiteProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
    this.postGTCAcceptUseCaseProvider = postGTCAcceptUseCaseProvider;
    this.getChannelInfoUseCaseProvider = getChannelInfoUseCaseProvider;
  }

  /**
   * Thirty-three get() calls are evaluated left to right for each presenter, and the login
   * provider is the only one read twice. Fields 1 to 17 map to arguments 1 to 17, login repeats at
   * 18, and fields 18 to 32 map to arguments 19 to 33. If any provider throws, later ones are not
   * consulted and no presenter is created.
   */
  @Override
  public HomeV2Presenter get() {
    return new HomeV2Presenter(userClcDataUseCaseProvider.get(), userLearningHoursUseCaseProvider.get(), getSmartBiteScoreProvider.get(), getPubnubChannelListUseCaseProvider.get(), candidatesKeyUseCaseProvider.get(), defaultSourceUseCaseProvider.get(), getCardInfoProvider.get(), followUserProvider.get(), loginToOrganizationProvider.get(), updateProfileInfoProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), publishPathwayProvider.get(), markUserContentInCompletionsProvider.get(), deleteCardProvider.get(), loginToOrganizationProvider.get(), getLeaderBoardGroupListUseCaseProvider.get(), getCurrentUserProvider.get(), dismissCardProvider.get(), getUserProvider.get(), getAgoraDetailsUseCaseProvider.get(), getUserProfileAdditionalInfoUseCaseProvider.get(), sourceContentSmartSearchUseCaseProvider.get(), getWritableChannelUseCaseProvider.get(), getNewAccessTokenForRelatedOrganizationSwitchUseCaseProvider.get(), restApiServiceRequestProvider.get(), stopVideoStreamingProvider.get(), editSmartbiteProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get(), postGTCAcceptUseCaseProvider.get(), getChannelInfoUseCaseProvider.get());
  }

  /**
   * Takes the same thirty-two providers in the same order as the constructor. Every provider type
   * differs, so a swapped pair fails to compile rather than silently miswiring.
   */
  public static Factory<HomeV2Presenter> create(
      Provider<UserClcDataUseCase> userClcDataUseCaseProvider,
      Provider<UserLearningHoursUseCase> userLearningHoursUseCaseProvider,
      Provider<GetSmartBiteScore> getSmartBiteScoreProvider,
      Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider,
      Provider<CandidatesKeyUseCase> candidatesKeyUseCaseProvider,
      Provider<DefaultSourceUseCase> defaultSourceUseCaseProvider,
      Provider<GetCardInfo> getCardInfoProvider, Provider<FollowUser> followUserProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider,
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<DismissCard> dismissCardProvider, Provider<GetUser> getUserProvider,
      Provider<GetAgoraDetailsUseCase> getAgoraDetailsUseCaseProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider,
      Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider,
      Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider,
      Provider<GetNewAccessTokenForRelatedOrganizationSwitchUseCase> getNewAccessTokenForRelatedOrganizationSwitchUseCaseProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<StopVideoStreaming> stopVideoStreamingProvider,
      Provider<EditSmartbite> editSmartbiteProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<PostGTCAcceptUseCase> postGTCAcceptUseCaseProvider,
      Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider) {
    return new HomeV2Presenter_Factory(userClcDataUseCaseProvider, userLearningHoursUseCaseProvider, getSmartBiteScoreProvider, getPubnubChannelListUseCaseProvider, candidatesKeyUseCaseProvider, defaultSourceUseCaseProvider, getCardInfoProvider, followUserProvider, loginToOrganizationProvider, updateProfileInfoProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, bookmarkCardProvider, unBookmarkCardProvider, publishPathwayProvider, markUserContentInCompletionsProvider, deleteCardProvider, getLeaderBoardGroupListUseCaseProvider, getCurrentUserProvider, dismissCardProvider, getUserProvider, getAgoraDetailsUseCaseProvider, getUserProfileAdditionalInfoUseCaseProvider, sourceContentSmartSearchUseCaseProvider, getWritableChannelUseCaseProvider, getNewAccessTokenForRelatedOrganizationSwitchUseCaseProvider, restApiServiceRequestProvider, stopVideoStreamingProvider, editSmartbiteProvider, journeyPathwayAnalyticsUseCaseProvider, postGTCAcceptUseCaseProvider, getChannelInfoUseCaseProvider);
  }
}
