/*
 * Constructs FeedPresenter for Dagger from sixteen use-case providers. A component passes them to
 * create once, and each get asks every provider for a value, feeds the values to FeedPresenter's
 * constructor in a fixed order, and hands the new presenter to the members injector before
 * returning it. The use cases cover the feed list, following users and channels, liking,
 * bookmarking, polls, ratings, completion marks, card lookup, deletion and pathway detail.
 */
package com.galvatro.feature.feed.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a FeedPresenter from its constructor's providers and then runs the members injector on
 * it. Every get() constructs a new instance.
 */
public final class FeedPresenter_Factory implements Factory<FeedPresenter> {
  /**
   * Applied after construction, so values it sets on the presenter are not yet present while
   * FeedPresenter's constructor runs.
   */
  private final MembersInjector<FeedPresenter> membersInjector;

  /**
   * The sixteen provider fields are declared in the same order as FeedPresenter's constructor
   * parameters, which is also the order get reads them in.
   */
  private final Provider<GetFeedList> feedListProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  /**
   * Only stores the providers; none of them is asked for a value until get.
   */
  public FeedPresenter_Factory(
      MembersInjector<FeedPresenter> membersInjector,
      Provider<GetFeedList> feedListProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {
    // Fields are assigned without null checks, so a null provider shows up only as a
    // NullPointerException on the first get.
    this.membersInjector = membersInjector;
    this.feedListProvider = feedListProvider;
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.followChannelProvider = followChannelProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.getCardProvider = getCardProvider;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.postContentRatingProvider = postContentRatingProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
  }

  @Override
  public FeedPresenter get() {
    // Provider calls run left to right, one per argument, so each presenter receives one value
    // from each provider; if any provider throws, no presenter is constructed and the members
    // injector does not run. For example, if getCardProvider is scoped and feedListProvider is
    // not, two get calls give two presenters that hold the same GetCard but different GetFeedList
    // objects. injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(membersInjector, new FeedPresenter(feedListProvider.get(), followUserProvider.get(), unFollowUserProvider.get(), followChannelProvider.get(), unFollowChannelProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), getCardProvider.get(), postPollCardOptionProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), deleteCardProvider.get(), markUserContentCompletionsProvider.get(), markUserContentInCompletionsProvider.get(), postContentRatingProvider.get(), getPathwayDetailProvider.get()));
  }

  /**
   * Every parameter has a distinct type, so passing two providers in swapped positions fails to
   * compile rather than miswiring the presenter.
   */
  public static Factory<FeedPresenter> create(
      MembersInjector<FeedPresenter> membersInjector,
      Provider<GetFeedList> feedListProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {
    return new FeedPresenter_Factory(
        membersInjector,
        feedListProvider,
        followUserProvider,
        unFollowUserProvider,
        followChannelProvider,
        unFollowChannelProvider,
        likeCardProvider,
        unLikeCardProvider,
        getCardProvider,
        postPollCardOptionProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        deleteCardProvider,
        markUserContentCompletionsProvider,
        markUserContentInCompletionsProvider,
        postContentRatingProvider,
        getPathwayDetailProvider);
  }
}
