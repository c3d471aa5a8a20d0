/*
 * Builds ChannelDetailPresenter objects for a Dagger graph from 38 injected providers, one per use
 * case the presenter takes. The constructor and the static create method only keep the providers.
 * No use case is fetched until get(), which asks every provider once and hands the results, by
 * position, to the presenter constructor. Four lists stay aligned: field order, constructor
 * parameters, create parameters and the arguments in get(). Adding or removing a dependency
 * therefore means editing all four at the same position.
 */
package com.galvatro.feature.channelDetail.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.ChannelSubscribeUnSubscribeUseCase;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase;
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetWidgetsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.SearchChannelCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetUserProfilesUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() yields a new presenter. The class holds no presenter and has no state besides the
 * providers, which never change after construction.
 */
public final class ChannelDetailPresenter_Factory implements Factory<ChannelDetailPresenter> {
  /**
   * Resolved in get() rather than at construction, so this use case is only looked up when a
   * presenter is built. It is the first argument of every presenter constructor call.
   */
  private final Provider<GetChannelInfoUseCase> channelInfoUseCaseProvider;

  private final Provider<GetChannelFeaturedCardListUseCase> featuredCardListUseCaseProvider;

  private final Provider<GetChannelStreamCardList> channelStreamCardListProvider;

  /**
   * GetCarouselsChannelList takes the fourth slot, right after the three channel card sources. It
   * comes from a different package from its neighbours but is resolved the same way.
   */
  private final Provider<GetCarouselsChannelList> carouselsChannelListProvider;

  /**
   * LikeCard and UnLikeCard fill slots 5 and 6. They are separate providers, so get() resolves
   * each on its own and nothing ties the two objects together.
   */
  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  /**
   * BookmarkCard and UnBookmarkCard take slots 7 and 8, mirroring the like pair above.
   */
  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  /**
   * PostPollCardOption and PublishPathway are slots 9 and 10. The related GetPathwayDetail comes
   * much later, at 21.
   */
  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  /**
   * PromoteCardUseCase and UnPromoteCardUseCase fill slots 11 and 12.
   */
  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  /**
   * DeleteCard comes from the user package, yet it sits in slot 13 among the card actions.
   */
  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  /**
   * Supplies a GetCard object, passed as the 16th argument between PostContentRating and
   * FollowChannel.
   */
  private final Provider<GetCard> cardProvider;

  /**
   * FollowChannel and UnFollowChannel occupy slots 17 and 18. The user-level follow pair comes
   * much later, at 36 and 37.
   */
  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<GetChannelFollowersUseCase> channelFollowersUseCaseProvider;

  /**
   * MarkUserContentInCompletions is the 20th argument and does not sit next to
   * MarkUserContentCompletions at 14. Keep that gap when editing, since get() relies on position.
   */
  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<GetPathwayDetail> pathwayDetailProvider;

  /**
   * ContentAnalyticsUseCase (22) and JourneyPathwayAnalyticsUseCase (32) are separate analytics
   * providers, ten slots apart.
   */
  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  /**
   * ChannelSubscribeUnSubscribeUseCase, slot 24, is a single provider whose type is named for both
   * actions, whereas follow and like use two.
   */
  private final Provider<ChannelSubscribeUnSubscribeUseCase> channelSubscribeUnSubscribeUseCaseProvider;

  private final Provider<RemoveChannelCardUseCase> removeChannelCardUseCaseProvider;

  /**
   * RemoveChannelCardUseCase and PinnedUnPinnedUseCase are slots 25 and 26. The pin type is again
   * one provider named for both actions.
   */
  private final Provider<PinnedUnPinnedUseCase> pinnedUnPinnedUseCaseProvider;

  private final Provider<SearchChannelCardUseCase> searchChannelCardUseCaseProvider;

  /**
   * InternalSearchUseCase, SourceContentSmartSearchUseCase, GetCardListFromCardIdsUseCase and
   * GetUserProfilesUseCase come from the smartSearch package and fill slots 28 to 31, in that
   * order.
   */
  private final Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  private final Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider;

  private final Provider<GetCardListFromCardIdsUseCase> cardListFromCardIdsUseCaseProvider;

  private final Provider<GetUserProfilesUseCase> userProfilesUseCaseProvider;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * GetWidgetsUseCase, GetContributorsUseCase and GetTrustedCollaboratorsUseCase, from the
   * channelV2 package, are slots 33 to 35. GetCuratorsUseCase from the same package comes last, at
   * 38.
   */
  private final Provider<GetWidgetsUseCase> widgetsUseCaseProvider;

  private final Provider<GetContributorsUseCase> contributorsUseCaseProvider;

  private final Provider<GetTrustedCollaboratorsUseCase> trustedCollaboratorsUseCaseProvider;

  /**
   * FollowUser and UnFollowUser fill slots 36 and 37, just before the curators provider.
   */
  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  /**
   * Last field and last argument (38th). A new dependency appended after it must also go at the
   * end of the constructor, get() and create.
   */
  private final Provider<GetCuratorsUseCase> curatorsUseCaseProvider;

  /**
   * Stores the providers without checking them, so a null provider is only noticed when get()
   * calls it and throws NullPointerException. The 38 parameters follow the field order.
   */
  public ChannelDetailPresenter_Factory(Provider<GetChannelInfoUseCase> channelInfoUseCaseProvider,
      Provider<GetChannelFeaturedCardListUseCase> featuredCardListUseCaseProvider,
      Provider<GetChannelStreamCardList> channelStreamCardListProvider,
      Provider<GetCarouselsChannelList> carouselsChannelListProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider, Provider<GetCard> cardProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetChannelFollowersUseCase> channelFollowersUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<GetPathwayDetail> pathwayDetailProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<ChannelSubscribeUnSubscribeUseCase> channelSubscribeUnSubscribeUseCaseProvider,
      Provider<RemoveChannelCardUseCase> removeChannelCardUseCaseProvider,
      Provider<PinnedUnPinnedUseCase> pinnedUnPinnedUseCaseProvider,
      Provider<SearchChannelCardUseCase> searchChannelCardUseCaseProvider,
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider,
      Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider,
      Provider<GetCardListFromCardIdsUseCase> cardListFromCardIdsUseCaseProvider,
      Provider<GetUserProfilesUseCase> userProfilesUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetWidgetsUseCase> widgetsUseCaseProvider,
      Provider<GetContributorsUseCase> contributorsUseCaseProvider,
      Provider<GetTrustedCollaboratorsUseCase> trustedCollaboratorsUseCaseProvider,
      Provider<FollowUser> followUserProvider, Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetCuratorsUseCase> curatorsUseCaseProvider) {
    // The order of these assignments has no effect, but each parameter must land in the field of
    // its own type. Since all 38 Provider types differ, a wrong pairing fails to compile.
    this.channelInfoUseCaseProvider = channelInfoUseCaseProvider;
    this.featuredCardListUseCaseProvider = featuredCardListUseCaseProvider;
    this.channelStreamCardListProvider = channelStreamCardListProvider;
    this.carouselsChannelListProvider = carouselsChannelListProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.postContentRatingProvider = postContentRatingProvider;
    this.cardProvider = cardProvider;
    this.followChannelProvider = followChannelProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.channelFollowersUseCaseProvider = channelFollowersUseCaseProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.pathwayDetailProvider = pathwayDetailProvider;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
    this.channelSubscribeUnSubscribeUseCaseProvider = channelSubscribeUnSubscribeUseCaseProvider;
    this.removeChannelCardUseCaseProvider = removeChannelCardUseCaseProvider;
    this.pinnedUnPinnedUseCaseProvider = pinnedUnPinnedUseCaseProvider;
    this.searchChannelCardUseCaseProvider = searchChannelCardUseCaseProvider;
    this.internalSearchUseCaseProvider = internalSearchUseCaseProvider;
    this.sourceContentSmartSearchUseCaseProvider = sourceContentSmartSearchUseCaseProvider;
    this.cardListFromCardIdsUseCaseProvider = cardListFromCardIdsUseCaseProvider;
    this.userProfilesUseCaseProvider = userProfilesUseCaseProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
    this.widgetsUseCaseProvider = widgetsUseCaseProvider;
    this.contributorsUseCaseProvider = contributorsUseCaseProvider;
    this.trustedCollaboratorsUseCaseProvider = trustedCollaboratorsUseCaseProvider;
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.curatorsUseCaseProvider = curatorsUseCaseProvider;
  }

  /**
   * Calls each provider's get() exactly once, left to right from slot 1 to slot 38, then
   * constructs a new presenter. If any provider throws, the later ones are not asked and no
   * presenter is made. Results go straight into the constructor with no null check, so a null from
   * a provider reaches the presenter unchanged. Whether two presenters share use case objects
   * depends on how each provider is bound, not on this class.
   */
  @Override
  public ChannelDetailPresenter get() {
    return new ChannelDetailPresenter(channelInfoUseCaseProvider.get(), featuredCardListUseCaseProvider.get(), channelStreamCardListProvider.get(), carouselsChannelListProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), postPollCardOptionProvider.get(), publishPathwayProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), deleteCardProvider.get(), markUserContentCompletionsProvider.get(), postContentRatingProvider.get(), cardProvider.get(), followChannelProvider.get(), unFollowChannelProvider.get(), channelFollowersUseCaseProvider.get(), markUserContentInCompletionsProvider.get(), pathwayDetailProvider.get(), contentAnalyticsUseCaseProvider.get(), offlineContentUseCaseProvider.get(), channelSubscribeUnSubscribeUseCaseProvider.get(), removeChannelCardUseCaseProvider.get(), pinnedUnPinnedUseCaseProvider.get(), searchChannelCardUseCaseProvider.get(), internalSearchUseCaseProvider.get(), sourceContentSmartSearchUseCaseProvider.get(), cardListFromCardIdsUseCaseProvider.get(), userProfilesUseCaseProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get(), widgetsUseCaseProvider.get(), contributorsUseCaseProvider.get(), trustedCollaboratorsUseCaseProvider.get(), followUserProvider.get(), unFollowUserProvider.get(), curatorsUseCaseProvider.get());
  }

  /**
   * Same effect as calling the constructor; the result is typed as
   * Factory<ChannelDetailPresenter>. The parameter list repeats the constructor's exactly.
   */
  public static Factory<ChannelDetailPresenter> create(
      Provider<GetChannelInfoUseCase> channelInfoUseCaseProvider,
      Provider<GetChannelFeaturedCardListUseCase> featuredCardListUseCaseProvider,
      Provider<GetChannelStreamCardList> channelStreamCardListProvider,
      Provider<GetCarouselsChannelList> carouselsChannelListProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider, Provider<GetCard> cardProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetChannelFollowersUseCase> channelFollowersUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<GetPathwayDetail> pathwayDetailProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<ChannelSubscribeUnSubscribeUseCase> channelSubscribeUnSubscribeUseCaseProvider,
      Provider<RemoveChannelCardUseCase> removeChannelCardUseCaseProvider,
      Provider<PinnedUnPinnedUseCase> pinnedUnPinnedUseCaseProvider,
      Provider<SearchChannelCardUseCase> searchChannelCardUseCaseProvider,
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider,
      Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider,
      Provider<GetCardListFromCardIdsUseCase> cardListFromCardIdsUseCaseProvider,
      Provider<GetUserProfilesUseCase> userProfilesUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetWidgetsUseCase> widgetsUseCaseProvider,
      Provider<GetContributorsUseCase> contributorsUseCaseProvider,
      Provider<GetTrustedCollaboratorsUseCase> trustedCollaboratorsUseCaseProvider,
      Provider<FollowUser> followUserProvider, Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetCuratorsUseCase> curatorsUseCaseProvider) {
    // Forwards all 38 providers in unchanged order. Neighbouring parameters have different
    // Provider types, so a swapped pair here would not compile. The order inside get(), by
    // contrast, is checked only against the presenter constructor's own parameter types.
    return new ChannelDetailPresenter_Factory(channelInfoUseCaseProvider, featuredCardListUseCaseProvider, channelStreamCardListProvider, carouselsChannelListProvider, likeCardProvider, unLikeCardProvider, bookmarkCardProvider, unBookmarkCardProvider, postPollCardOptionProvider, publishPathwayProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, deleteCardProvider, markUserContentCompletionsProvider, postContentRatingProvider, cardProvider, followChannelProvider, unFollowChannelProvider, channelFollowersUseCaseProvider, markUserContentInCompletionsProvider, pathwayDetailProvider, contentAnalyticsUseCaseProvider, offlineContentUseCaseProvider, channelSubscribeUnSubscribeUseCaseProvider, removeChannelCardUseCaseProvider, pinnedUnPinnedUseCaseProvider, searchChannelCardUseCaseProvider, internalSearchUseCaseProvider, sourceContentSmartSearchUseCaseProvider, cardListFromCardIdsUseCaseProvider, userProfilesUseCaseProvider, journeyPathwayAnalyticsUseCaseProvider, widgetsUseCaseProvider, contributorsUseCaseProvider, trustedCollaboratorsUseCaseProvider, followUserProvider, unFollowUserProvider, curatorsUseCaseProvider);
  }
}
