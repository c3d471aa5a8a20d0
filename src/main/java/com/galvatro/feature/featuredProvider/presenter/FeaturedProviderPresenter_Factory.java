/*
 * Builds FeaturedProviderPresenter instances for Dagger from ten use-case providers covering
 * liking, bookmarking, promoting, completion marking, card fetching and search. The constructor
 * stores the providers in final fields and resolves none of them. Each get() call resolves every
 * provider again and creates a new presenter, so this factory holds no presenter and caches
 * nothing itself. Whether two presenters share a use-case object depends only on how each Provider
 * is bound.
 */
package com.galvatro.feature.featuredProvider.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturedProviderPresenter_Factory implements Factory<FeaturedProviderPresenter> {
  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCaseProvider;

  private final Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  /**
   * Each Provider parameter has a distinct type, so a swapped argument at a call site fails to
   * compile instead of wiring the wrong use case.
   */
  public FeaturedProviderPresenter_Factory(Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider, Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCaseProvider,
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider) {
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.getCardProvider = getCardProvider;
    this.getCardListFromCardIdsUseCaseProvider = getCardListFromCardIdsUseCaseProvider;
    this.internalSearchUseCaseProvider = internalSearchUseCaseProvider;
  }

  /**
   * No null check is needed here, unlike a module-provided binding, because the value comes
   * straight from a constructor call, and in Java a constructor call cannot yield null.
   */
  @Override
  public FeaturedProviderPresenter get() {
    // Arguments go to the presenter constructor by position in this order: like, unlike, bookmark,
    // unbookmark, promote, unpromote, mark completions, get card, card list from ids, internal
    // search. A new presenter dependency needs a matching field, a constructor parameter, a create
    // parameter and an argument in the same slot here.
    return new FeaturedProviderPresenter(likeCardProvider.get(), unLikeCardProvider.get(),
        bookmarkCardProvider.get(), unBookmarkCardProvider.get(), promoteCardUseCaseProvider.get(),
        unPromoteCardUseCaseProvider.get(), markUserContentInCompletionsProvider.get(), getCardProvider.get(),
        getCardListFromCardIdsUseCaseProvider.get(), internalSearchUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order. It returns the Factory
   * interface type so callers need not name this class.
   */
  public static Factory<FeaturedProviderPresenter> create(
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<GetCard> getCardProvider,
      Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCaseProvider,
      Provider<InternalSearchUseCase> internalSearchUseCaseProvider) {
    return new FeaturedProviderPresenter_Factory(likeCardProvider, unLikeCardProvider, bookmarkCardProvider,
        unBookmarkCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider,
        markUserContentInCompletionsProvider, getCardProvider, getCardListFromCardIdsUseCaseProvider,
        internalSearchUseCaseProvider);
  }
}
