/*
 * Builds a ChannelDetailV2Presenter by pulling one instance from each of 28 stored providers and
 * passing them, in a fixed order, to the presenter's constructor. The providers include channel
 * info, featured, stream and carousel card lists, and card actions such as like, bookmark, poll,
 * promote, delete, rating and completion. They also cover channel follow and subscribe, pin,
 * removal, search, pathway, offline and analytics use cases. The constructor and create only
 * capture the providers, and all resolution happens in get(). Each presenter therefore receives
 * whatever instances the providers hand out at that moment, and the factory keeps no state beyond
 * the provider references.
 */
package com.galvatro.feature.channelDetailV2.presenter;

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
import com.galvatro.domain.feature.channelV2.interactor.SearchChannelCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ChannelDetailV2Presenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class ChannelDetailV2Presenter_Factory implements Factory<ChannelDetailV2Presenter> {
  /**
   * First constructor argument; every field below is used once per get(), in the order declared
   * here.
   */
  private final Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  /**
   * Second argument; featured cards and the stream list that follows are separate use cases with
   * their own providers.
   */
  private final Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider;

  private final Provider<GetChannelStreamCardList> getChannelStreamCardListProvider;

  /**
   * Fourth argument; ChannelDetailV2Module in this package has a factory yielding this type from a
   * ChannelRepository and two executor providers.
   */
  private final Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  /**
   * Like and unlike are separate providers of separate types, resolved as the fifth and sixth
   * arguments.
   */
  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  /**
   * Tenth argument; comes from the pathways package, as does the twenty-first, GetPathwayDetail.
   */
  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  /**
   * Thirteenth argument; it comes from the user feature package, unlike the card actions around
   * it.
   */
  private final Provider<DeleteCard> deleteCardProvider;

  /**
   * Fourteenth argument; paired with the twentieth, MarkUserContentInCompletions, which sits six
   * places later rather than beside it, so keep both positions in step if the constructor changes.
   */
  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<GetCard> getCardProvider;

  /**
   * Seventeenth and eighteenth arguments are follow and unfollow, resolved back to back.
   */
  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  /**
   * Nineteenth argument; another factory in this package builds this type through
   * ChannelDetailV2Module from the channel repository and executors.
   */
  private final Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  /**
   * Twenty-second argument; this and the last argument are two separate analytics use cases from
   * different packages.
   */
  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  /**
   * Twenty-fourth argument; subscribe and unsubscribe share a single provider type here, whereas
   * follow and unfollow use two.
   */
  private final Provider<ChannelSubscribeUnSubscribeUseCase> channelSubscribeUnSubscribeUseCaseProvider;

  /**
   * Twenty-fifth argument; the same module also has a factory for this type.
   */
  private final Provider<RemoveChannelCardUseCase> removeChannelCardUseCaseProvider;

  /**
   * Twenty-sixth argument, likewise available from a ChannelDetailV2Module factory.
   */
  private final Provider<PinnedUnPinnedUseCase> pinnedUnPinnedUseCaseProvider;

  /**
   * Twenty-seventh argument; its module factory imports it from the channelV2 package while the
   * repository it needs comes from the channel package.
   */
  private final Provider<SearchChannelCardUseCase> searchChannelCardUseCaseProvider;

  /**
   * Last of the 28 arguments, so it is resolved only after every other provider has succeeded.
   */
  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * Only stores references; nothing is resolved or checked here, so a provider that is not ready
   * yet causes no error until get().
   */
  public ChannelDetailV2Presenter_Factory(
      Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider,
      Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider,
      Provider<GetChannelStreamCardList> getChannelStreamCardListProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetCard> getCardProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<ChannelSubscribeUnSubscribeUseCase> channelSubscribeUnSubscribeUseCaseProvider,
      Provider<RemoveChannelCardUseCase> removeChannelCardUseCaseProvider,
      Provider<PinnedUnPinnedUseCase> pinnedUnPinnedUseCaseProvider,
      Provider<SearchChannelCardUseCase> searchChannelCardUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    // Field assignments mirror the parameter list one for one; because all 28 provider types
    // differ and Provider is invariant in its type argument, assigning a parameter to the wrong
    // field would not compile.
    this.getChannelInfoUseCaseProvider = getChannelInfoUseCaseProvider;
    this.getChannelFeaturedCardListUseCaseProvider = getChannelFeaturedCardListUseCaseProvider;
    this.getChannelStreamCardListProvider = getChannelStreamCardListProvider;
    this.getCarouselsChannelListProvider = getCarouselsChannelListProvider;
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
    this.getCardProvider = getCardProvider;
    this.followChannelProvider = followChannelProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.getChannelFollowersUseCaseProvider = getChannelFollowersUseCaseProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
    this.channelSubscribeUnSubscribeUseCaseProvider = channelSubscribeUnSubscribeUseCaseProvider;
    this.removeChannelCardUseCaseProvider = removeChannelCardUseCaseProvider;
    this.pinnedUnPinnedUseCaseProvider = pinnedUnPinnedUseCaseProvider;
    this.searchChannelCardUseCaseProvider = searchChannelCardUseCaseProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
  }

  /**
   * Builds a new presenter on every call; caching or sharing must come from whatever wraps this
   * factory.
   */
  @Override
  public ChannelDetailV2Presenter get() {
    // Arguments are evaluated left to right, so the 28 provider get() calls run in declaration
    // order before the constructor starts. If, say, the tenth provider throws, the first nine
    // results are discarded and no presenter exists. Two get() calls make 56 provider lookups and
    // two presenters, and whether they share use case instances depends on each provider's
    // scoping. Unlike the module factories beside it, no null check wraps the result, since a
    // constructor cannot return null.
    return new ChannelDetailV2Presenter(getChannelInfoUseCaseProvider.get(), getChannelFeaturedCardListUseCaseProvider.get(), getChannelStreamCardListProvider.get(), getCarouselsChannelListProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), postPollCardOptionProvider.get(), publishPathwayProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), deleteCardProvider.get(), markUserContentCompletionsProvider.get(), postContentRatingProvider.get(), getCardProvider.get(), followChannelProvider.get(), unFollowChannelProvider.get(), getChannelFollowersUseCaseProvider.get(), markUserContentInCompletionsProvider.get(), getPathwayDetailProvider.get(), contentAnalyticsUseCaseProvider.get(), offlineContentUseCaseProvider.get(), channelSubscribeUnSubscribeUseCaseProvider.get(), removeChannelCardUseCaseProvider.get(), pinnedUnPinnedUseCaseProvider.get(), searchChannelCardUseCaseProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same 28 providers in the same order.
   */
  public static Factory<ChannelDetailV2Presenter> create(
      Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider,
      Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider,
      Provider<GetChannelStreamCardList> getChannelStreamCardListProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetCard> getCardProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<ChannelSubscribeUnSubscribeUseCase> channelSubscribeUnSubscribeUseCaseProvider,
      Provider<RemoveChannelCardUseCase> removeChannelCardUseCaseProvider,
      Provider<PinnedUnPinnedUseCase> pinnedUnPinnedUseCaseProvider,
      Provider<SearchChannelCardUseCase> searchChannelCardUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    // Passed through unchanged and positionally; as with the constructor, the distinct generic
    // types mean a reordered argument fails to compile rather than miswiring a dependency.
    return new ChannelDetailV2Presenter_Factory(
        getChannelInfoUseCaseProvider,
        getChannelFeaturedCardListUseCaseProvider,
        getChannelStreamCardListProvider,
        getCarouselsChannelListProvider,
        likeCardProvider,
        unLikeCardProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        postPollCardOptionProvider,
        publishPathwayProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider,
        deleteCardProvider,
        markUserContentCompletionsProvider,
        postContentRatingProvider,
        getCardProvider,
        followChannelProvider,
        unFollowChannelProvider,
        getChannelFollowersUseCaseProvider,
        markUserContentInCompletionsProvider,
        getPathwayDetailProvider,
        contentAnalyticsUseCaseProvider,
        offlineContentUseCaseProvider,
        channelSubscribeUnSubscribeUseCaseProvider,
        removeChannelCardUseCaseProvider,
        pinnedUnPinnedUseCaseProvider,
        searchChannelCardUseCaseProvider,
        journeyPathwayAnalyticsUseCaseProvider);
  }
}
