/*
 * Produces FeaturedCardPresenter objects wired with fifteen use cases. They cover the featured
 * card list, likes, bookmarks, dismissal, deletion, poll answers, completion marking, ratings,
 * interest topics and pathway details. get() resolves every provider and passes the values to the
 * presenter's constructor in a fixed order. It then runs the members injector on the new presenter
 * before returning it. Constructor dependencies are therefore ready inside the presenter's
 * constructor, while member-injected fields are filled only afterwards.
 */
package com.galvatro.feature.featuredCardList.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a FeaturedCardPresenter from its constructor's providers and then runs the members injector on
 * it. Every get() constructs a new instance.
 */
public final class FeaturedCardPresenter_Factory implements Factory<FeaturedCardPresenter> {
  /**
   * Applied after construction; any field it fills is still unset while the presenter's
   * constructor runs, so the constructor must not rely on such fields.
   */
  private final MembersInjector<FeaturedCardPresenter> membersInjector;

  /**
   * These fifteen providers line up one for one, in order, with the presenter constructor's
   * parameters; adding or reordering a parameter needs matching changes here, in the constructor
   * below, in get() and in create.
   */
  private final Provider<GetFeaturedCardList> getFeaturedCardListProvider;

  /**
   * Opposite actions such as like and unlike, bookmark and unbookmark, or completion and
   * incompletion are separate use cases, each with its own provider.
   */
  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<DismissCard> dismissCardProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  /**
   * Typed GetUserInterestTopicList and DeleteUserInterestUseCase, the same types that the
   * FeaturedCardModule factories in this package produce.
   */
  private final Provider<GetUserInterestTopicList> getUserInterestProvider;

  private final Provider<DeleteUserInterestUseCase> deleteIntrestTopicProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  /**
   * Only stores references; no provider is resolved when the factory is built, so building it
   * creates no use case.
   */
  public FeaturedCardPresenter_Factory(
      MembersInjector<FeaturedCardPresenter> membersInjector,
      Provider<GetFeaturedCardList> getFeaturedCardListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetUserInterestTopicList> getUserInterestProvider,
      Provider<DeleteUserInterestUseCase> deleteIntrestTopicProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {
    // Every provider here has a distinct type, so swapping two of these assignments would not
    // type-check.
    this.membersInjector = membersInjector;
    this.getFeaturedCardListProvider = getFeaturedCardListProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.getCardProvider = getCardProvider;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.dismissCardProvider = dismissCardProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.postContentRatingProvider = postContentRatingProvider;
    this.getUserInterestProvider = getUserInterestProvider;
    this.deleteIntrestTopicProvider = deleteIntrestTopicProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
  }

  @Override
  public FeaturedCardPresenter get() {
    // Providers are resolved left to right in the order written; if any get() throws, no presenter
    // is created and the injector never runs. MembersInjectors.injectMembers injects into the
    // presenter and returns that same instance. Because all fifteen providers are asked again on
    // every call, two presenters share a use case only when its provider is scoped.
    return MembersInjectors.injectMembers(membersInjector, new FeaturedCardPresenter(getFeaturedCardListProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), getCardProvider.get(), postPollCardOptionProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), dismissCardProvider.get(), deleteCardProvider.get(), markUserContentCompletionsProvider.get(), markUserContentInCompletionsProvider.get(), postContentRatingProvider.get(), getUserInterestProvider.get(), deleteIntrestTopicProvider.get(), getPathwayDetailProvider.get()));
  }

  /**
   * Static alternative to the constructor, taking the same sixteen arguments in the same order;
   * none is checked for null here.
   */
  public static Factory<FeaturedCardPresenter> create(
      MembersInjector<FeaturedCardPresenter> membersInjector,
      Provider<GetFeaturedCardList> getFeaturedCardListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetUserInterestTopicList> getUserInterestProvider,
      Provider<DeleteUserInterestUseCase> deleteIntrestTopicProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {
    return new FeaturedCardPresenter_Factory(
        membersInjector,
        getFeaturedCardListProvider,
        likeCardProvider,
        unLikeCardProvider,
        getCardProvider,
        postPollCardOptionProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        dismissCardProvider,
        deleteCardProvider,
        markUserContentCompletionsProvider,
        markUserContentInCompletionsProvider,
        postContentRatingProvider,
        getUserInterestProvider,
        deleteIntrestTopicProvider,
        getPathwayDetailProvider);
  }
}
