/*
 * Supplies PitchHomeCardListPresenter instances by holding thirteen providers, one for each
 * constructor argument. Both the public constructor and the static create() only capture those
 * providers, and none of them is resolved until get() runs. Each get() asks every provider for a
 * value and passes the results to a new presenter. The factory never caches anything, so whether
 * two presenters share an interactor depends only on how the supplied providers are scoped.
 */
package com.galvatro.feature.perfectPitch.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PitchHomeCardListPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class PitchHomeCardListPresenter_Factory implements Factory<PitchHomeCardListPresenter> {
  /**
   * The thirteen provider fields are declared in the same order as the arguments passed in get(),
   * which keeps the field list easy to check against the presenter's constructor.
   */
  private final Provider<GetChannelCardList> getChannelCardListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<GetUserInsightList> getUserInsightListProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<GetFollowingChannelList> getFollowingChannelListProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<GetFeedList> getFeedListProvider;

  /**
   * Stores the references without null checks, so a null provider goes unnoticed here and fails
   * with a NullPointerException only when get() first dereferences it.
   */
  public PitchHomeCardListPresenter_Factory(
      Provider<GetChannelCardList> getChannelCardListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<GetUserInsightList> getUserInsightListProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetFollowingChannelList> getFollowingChannelListProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<GetFeedList> getFeedListProvider) {
    this.getChannelCardListProvider = getChannelCardListProvider;
    this.likeCardProvider = likeCardProvider;
    this.getUserInsightListProvider = getUserInsightListProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.getCardProvider = getCardProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.postContentRatingProvider = postContentRatingProvider;
    this.getFollowingChannelListProvider = getFollowingChannelListProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.getFeedListProvider = getFeedListProvider;
  }

  /**
   * Implements Provider.get() through Factory, so the dependency graph can call this wherever a
   * PitchHomeCardListPresenter is requested.
   */
  @Override
  public PitchHomeCardListPresenter get() {
    // Java evaluates arguments left to right, so the providers are called in exactly this order,
    // which makes thirteen provider calls per presenter. If any provider throws, the presenter is
    // never constructed, and values already obtained from earlier providers in the same call are
    // simply dropped. These arguments are positional, so their order must match the presenter's
    // constructor parameters.
    return new PitchHomeCardListPresenter(getChannelCardListProvider.get(), likeCardProvider.get(), getUserInsightListProvider.get(), unLikeCardProvider.get(), getCardProvider.get(), deleteCardProvider.get(), markUserContentCompletionsProvider.get(), markUserContentInCompletionsProvider.get(), postContentRatingProvider.get(), getFollowingChannelListProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), getFeedListProvider.get());
  }

  /**
   * Static entry point with the same parameter list as the constructor. It returns the Factory
   * interface rather than the concrete class, so callers depend only on get().
   */
  public static Factory<PitchHomeCardListPresenter> create(
      Provider<GetChannelCardList> getChannelCardListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<GetUserInsightList> getUserInsightListProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetFollowingChannelList> getFollowingChannelListProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<GetFeedList> getFeedListProvider) {
    // Forwards the providers unchanged and in the same order. No validation happens here, as in
    // the constructor.
    return new PitchHomeCardListPresenter_Factory(
        getChannelCardListProvider,
        likeCardProvider,
        getUserInsightListProvider,
        unLikeCardProvider,
        getCardProvider,
        deleteCardProvider,
        markUserContentCompletionsProvider,
        markUserContentInCompletionsProvider,
        postContentRatingProvider,
        getFollowingChannelListProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        getFeedListProvider);
  }
}
