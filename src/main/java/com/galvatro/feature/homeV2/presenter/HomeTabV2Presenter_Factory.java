/*
 * Builds a HomeTabV2Presenter from twenty providers covering wallet balance, today-learning and
 * feed lists, card actions such as like, bookmark, promote, dismiss and delete, pathway
 * publishing, assignments, offline content, announcements, home custom tab items and journey
 * analytics. The constructor only stores the providers, so nothing is resolved until get() runs.
 * Each get() reads every provider once and constructs a new presenter, so this class holds no
 * presenter itself. Whether use cases are shared between presenters depends on how the providers
 * were built. create() is a static route to the same constructor with the identical parameter
 * list.
 */
package com.galvatro.feature.homeV2.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.announcement.interactor.GetAnnouncementUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.WalletBalanceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeTabV2Presenter_Factory implements Factory<HomeTabV2Presenter> {
  /**
   * Fields are declared in the same order as the presenter's constructor arguments in get(), so
   * field n here is argument n there, from 1 (wallet balance) to 20 (journey analytics).
   */
  private final Provider<WalletBalanceUseCase> walletBalanceUseCaseProvider;

  private final Provider<GetTodayLearningList> getTodayLearningListProvider;

  private final Provider<GetFeedList> getFeedListProvider;

  private final Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  /**
   * likeCardProvider and unLikeCardProvider feed arguments 6 and 7; the action and its reversal
   * come from separate providers.
   */
  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  /**
   * Promote and unpromote feed arguments 8 and 9, just before markUserContentInCompletions at 10.
   */
  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  /**
   * Bookmark and unbookmark sit at arguments 11 and 12, directly followed by publishPathway at 13.
   */
  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<GetFeaturedCardList> getFeaturedCardListProvider;

  private final Provider<GetUserAssignmentList> getUserAssignmentListProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private final Provider<DismissCard> dismissCardProvider;

  private final Provider<GetAnnouncementUseCase> getAnnouncementUseCaseProvider;

  private final Provider<GetHomeCustomTabItemList> getHomeCustomTabItemListProvider;

  /**
   * Twentieth and last provider, read for the final constructor argument.
   */
  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * Providers are stored as given and not read here. A null provider is only dereferenced, and so
   * only throws NullPointerException, when get() is called.
   */
  public HomeTabV2Presenter_Factory(Provider<WalletBalanceUseCase> walletBalanceUseCaseProvider,
      Provider<GetTodayLearningList> getTodayLearningListProvider,
      Provider<GetFeedList> getFeedListProvider,
      Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider,
      Provider<DeleteCard> deleteCardProvider, Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<GetFeaturedCardList> getFeaturedCardListProvider,
      Provider<GetUserAssignmentList> getUserAssignmentListProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<GetAnnouncementUseCase> getAnnouncementUseCaseProvider,
      Provider<GetHomeCustomTabItemList> getHomeCustomTabItemListProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    this.walletBalanceUseCaseProvider = walletBalanceUseCaseProvider;
    this.getTodayLearningListProvider = getTodayLearningListProvider;
    this.getFeedListProvider = getFeedListProvider;
    this.getFeedCustomTabCardListProvider = getFeedCustomTabCardListProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.getFeaturedCardListProvider = getFeaturedCardListProvider;
    this.getUserAssignmentListProvider = getUserAssignmentListProvider;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
    this.dismissCardProvider = dismissCardProvider;
    this.getAnnouncementUseCaseProvider = getAnnouncementUseCaseProvider;
    this.getHomeCustomTabItemListProvider = getHomeCustomTabItemListProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
  }

  /**
   * Every call performs twenty provider lookups, left to right in field order, then constructs a
   * new presenter. If the fourth lookup (custom tab card list) throws, for example, the remaining
   * sixteen providers are never read and no presenter is built.
   */
  @Override
  public HomeTabV2Presenter get() {
    return new HomeTabV2Presenter(walletBalanceUseCaseProvider.get(), getTodayLearningListProvider.get(), getFeedListProvider.get(), getFeedCustomTabCardListProvider.get(), deleteCardProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), markUserContentInCompletionsProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), publishPathwayProvider.get(), getFeaturedCardListProvider.get(), getUserAssignmentListProvider.get(), offlineContentUseCaseProvider.get(), dismissCardProvider.get(), getAnnouncementUseCaseProvider.get(), getHomeCustomTabItemListProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get());
  }

  /**
   * Takes the same twenty providers in the same order as the constructor. Each provider has a
   * distinct type parameter, so swapping two arguments fails to compile instead of wiring the
   * wrong use case.
   */
  public static Factory<HomeTabV2Presenter> create(
      Provider<WalletBalanceUseCase> walletBalanceUseCaseProvider,
      Provider<GetTodayLearningList> getTodayLearningListProvider,
      Provider<GetFeedList> getFeedListProvider,
      Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider,
      Provider<DeleteCard> deleteCardProvider, Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<GetFeaturedCardList> getFeaturedCardListProvider,
      Provider<GetUserAssignmentList> getUserAssignmentListProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<GetAnnouncementUseCase> getAnnouncementUseCaseProvider,
      Provider<GetHomeCustomTabItemList> getHomeCustomTabItemListProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    return new HomeTabV2Presenter_Factory(walletBalanceUseCaseProvider, getTodayLearningListProvider, getFeedListProvider, getFeedCustomTabCardListProvider, deleteCardProvider, likeCardProvider, unLikeCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, markUserContentInCompletionsProvider, bookmarkCardProvider, unBookmarkCardProvider, publishPathwayProvider, getFeaturedCardListProvider, getUserAssignmentListProvider, offlineContentUseCaseProvider, dismissCardProvider, getAnnouncementUseCaseProvider, getHomeCustomTabItemListProvider, journeyPathwayAnalyticsUseCaseProvider);
  }
}
