/*
 * Supplies PodCastExplorerPresenter instances wired with twelve use cases. The constructor or
 * create() stores one provider per use case. Each get() draws one value from every provider and
 * passes all twelve to the presenter's constructor in declaration order. Nothing is cached, so
 * every call yields a distinct presenter. The use cases inside it are shared between presenters
 * only if their providers are scoped.
 */
package com.galvatro.feature.podcast.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UserInsightCardSubTypeUseCase;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PodCastExplorerPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class PodCastExplorerPresenter_Factory implements Factory<PodCastExplorerPresenter> {
  /**
   * The channel providers: the first three arguments passed to the presenter's constructor.
   */
  private final Provider<GetSuggestedChannelList> getSuggestedChannelListProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  /**
   * Card-related providers, supplying the fourth through ninth constructor arguments. The order is
   * subtype, delete, promote, unpromote, bookmark, unbookmark.
   */
  private final Provider<UserInsightCardSubTypeUseCase> userInsightCardSubTypeUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  /**
   * The last three providers, supplying the presenter's tenth, eleventh and twelfth arguments.
   */
  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * The parameter order mirrors both the field order and the presenter constructor. All twelve
   * provider types differ, so passing them in the wrong order fails to compile rather than wiring
   * the wrong use case.
   */
  public PodCastExplorerPresenter_Factory(
      Provider<GetSuggestedChannelList> getSuggestedChannelListProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<UserInsightCardSubTypeUseCase> userInsightCardSubTypeUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    this.getSuggestedChannelListProvider = getSuggestedChannelListProvider;
    this.followChannelProvider = followChannelProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.userInsightCardSubTypeUseCaseProvider = userInsightCardSubTypeUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
  }

  @Override
  public PodCastExplorerPresenter get() {
    // Providers are queried left to right in the listed order. If any provider's get() throws, the
    // providers after it are not queried and no presenter is constructed. Adding a constructor
    // parameter to the presenter needs a matching field, constructor parameter and argument here,
    // in the same position.
    return new PodCastExplorerPresenter(getSuggestedChannelListProvider.get(), followChannelProvider.get(), unFollowChannelProvider.get(), userInsightCardSubTypeUseCaseProvider.get(), deleteCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), markUserContentInCompletionsProvider.get(), offlineContentUseCaseProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor. It returns the instance typed as Factory so callers
   * depend only on the interface.
   */
  public static Factory<PodCastExplorerPresenter> create(
      Provider<GetSuggestedChannelList> getSuggestedChannelListProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<UserInsightCardSubTypeUseCase> userInsightCardSubTypeUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    return new PodCastExplorerPresenter_Factory(
        getSuggestedChannelListProvider,
        followChannelProvider,
        unFollowChannelProvider,
        userInsightCardSubTypeUseCaseProvider,
        deleteCardProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        markUserContentInCompletionsProvider,
        offlineContentUseCaseProvider,
        journeyPathwayAnalyticsUseCaseProvider);
  }
}
