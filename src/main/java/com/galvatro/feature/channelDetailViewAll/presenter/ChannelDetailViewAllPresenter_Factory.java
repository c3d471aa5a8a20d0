/*
 * Turns seventeen use case providers into ChannelDetailViewAllPresenter instances. create or the
 * constructor stores the providers, and get asks each one for an instance and passes them to the
 * presenter constructor in that same order. No instance is kept between calls, so sharing depends
 * on the providers themselves. In DaggerChannelDetailViewAllComponent, three of these providers
 * are DoubleCheck-wrapped and the other fourteen are not.
 */
package com.galvatro.feature.channelDetailViewAll.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase;
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ChannelDetailViewAllPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class ChannelDetailViewAllPresenter_Factory implements Factory<ChannelDetailViewAllPresenter> {
  /**
   * The fields mirror the presenter constructor's parameters one for one. Adding a parameter needs
   * a field, a constructor parameter, a create parameter and the matching argument in get.
   */
  private final Provider<GetChannelStreamCardList> getChannelStreamCardListProvider;

  private final Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider;

  /**
   * When DaggerChannelDetailViewAllComponent wires this factory, this provider is
   * DoubleCheck-backed, so every presenter built there receives the same GetCarouselsChannelList.
   * The same holds for the remove and pin providers below.
   */
  private final Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<RemoveChannelCardUseCase> removeChannelCardUseCaseProvider;

  private final Provider<PinnedUnPinnedUseCase> pinnedUnPinnedUseCaseProvider;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * The constructor assigns the providers as given, with no null check. A null one surfaces as a
   * NullPointerException on the first get.
   */
  public ChannelDetailViewAllPresenter_Factory(
      Provider<GetChannelStreamCardList> getChannelStreamCardListProvider,
      Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<RemoveChannelCardUseCase> removeChannelCardUseCaseProvider,
      Provider<PinnedUnPinnedUseCase> pinnedUnPinnedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    // The order of these assignments does not matter. Only the argument order in get decides which
    // constructor parameter each provider feeds.
    this.getChannelStreamCardListProvider = getChannelStreamCardListProvider;
    this.getChannelFeaturedCardListUseCaseProvider = getChannelFeaturedCardListUseCaseProvider;
    this.getCarouselsChannelListProvider = getCarouselsChannelListProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.removeChannelCardUseCaseProvider = removeChannelCardUseCaseProvider;
    this.pinnedUnPinnedUseCaseProvider = pinnedUnPinnedUseCaseProvider;
    this.dismissAssignmentUseCaseProvider = dismissAssignmentUseCaseProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
  }

  @Override
  public ChannelDetailViewAllPresenter get() {
    // Java evaluates the arguments left to right, so the providers are queried in declaration
    // order. If one throws, the later ones are not asked and no presenter is made. For example,
    // with the component's wiring, two get calls return two presenters that hold the same
    // carousel, remove and pin use case objects, while the other fourteen come from separate
    // requests to unwrapped providers.
    return new ChannelDetailViewAllPresenter(getChannelStreamCardListProvider.get(), getChannelFeaturedCardListUseCaseProvider.get(), getCarouselsChannelListProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), getPathwayDetailProvider.get(), markUserContentInCompletionsProvider.get(), deleteCardProvider.get(), publishPathwayProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), removeChannelCardUseCaseProvider.get(), pinnedUnPinnedUseCaseProvider.get(), dismissAssignmentUseCaseProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get());
  }

  /**
   * create takes the providers in the constructor's order. Every parameter has its own type
   * argument, so passing two of them swapped fails to compile rather than mixing up dependencies.
   */
  public static Factory<ChannelDetailViewAllPresenter> create(
      Provider<GetChannelStreamCardList> getChannelStreamCardListProvider,
      Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<RemoveChannelCardUseCase> removeChannelCardUseCaseProvider,
      Provider<PinnedUnPinnedUseCase> pinnedUnPinnedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    // The returned factory holds no cache. The component stores it unwrapped, so each presenter
    // request there builds a new presenter.
    return new ChannelDetailViewAllPresenter_Factory(
        getChannelStreamCardListProvider,
        getChannelFeaturedCardListUseCaseProvider,
        getCarouselsChannelListProvider,
        likeCardProvider,
        unLikeCardProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        getPathwayDetailProvider,
        markUserContentInCompletionsProvider,
        deleteCardProvider,
        publishPathwayProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider,
        removeChannelCardUseCaseProvider,
        pinnedUnPinnedUseCaseProvider,
        dismissAssignmentUseCaseProvider,
        journeyPathwayAnalyticsUseCaseProvider);
  }
}
