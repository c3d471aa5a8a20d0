/*
 * Connects a today-learning list screen to a set of card interactors for loading the list, liking,
 * bookmarking, rating, marking completion and fetching card or pathway details. It works in one of
 * two ways. loadTodayLearning, getPathwayCardInfo, executeLike and executeBookmark start the work
 * themselves and report through a subscriber or callback. The other actions return an unsubscribed
 * Single for the caller to subscribe to. setView must be called before loadTodayLearning, because
 * the offline branch and the result subscriber call methods on the stored view. cancelAll
 * unsubscribes every interactor when the screen goes away.
 */
package com.galvatro.feature.todayLearning.presenter;

import androidx.annotation.NonNull;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.todayLearning.view.TodayLearningListView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

public class TodayLearningPresenter {
    /**
     * Null until setView is called; the list subscriber reads this field when a result arrives,
     * not when the request starts.
     */
    private TodayLearningListView view;
    private final GetTodayLearningList getTodayLearningList;
    private LikeCard likeCard;
    private BookmarkCard bookmarkCard;
    private UnLikeCard unLikeCard;
    private UnBookmarkCard unBookmarkCard;
    private GetCard getCard;
    private GetPathwayDetail getPathwayDetail;

    private final PostPollCardOption postPollCardOption;
    private final MarkUserContentCompletions markUserContentCompletions;
    private final MarkUserContentInCompletions markUserContentInCompletions;
    private final PostContentRating postContentRating;

    @Inject
    public TodayLearningPresenter(GetTodayLearningList getTodayLearningList, LikeCard likeCard, UnLikeCard unLikeCard, BookmarkCard bookmarkCard, @Named("getCard") GetCard getCard, UnBookmarkCard unBookmarkCard, @Named("postPollCardOption") PostPollCardOption postPollCardOption, MarkUserContentCompletions markUserContentCompletions, MarkUserContentInCompletions markUserContentInCompletions, @Named("postContentRating") PostContentRating postContentRating, GetPathwayDetail getPathwayDetail) {
        this.getTodayLearningList = getTodayLearningList;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.postPollCardOption = postPollCardOption;
        this.markUserContentCompletions = markUserContentCompletions;
        this.markUserContentInCompletions = markUserContentInCompletions;
        this.postContentRating = postContentRating;
        this.getCard = getCard;
        this.getPathwayDetail = getPathwayDetail;
    }

    /**
     * Each interactor is null-checked and unsubscribed in turn; the view reference is left as is.
     */
    public void cancelAll() {
        if (this.likeCard != null) {
            this.likeCard.unsubscribe();
        }
        if (this.unLikeCard != null) {
            this.unLikeCard.unsubscribe();
        }
        if (this.getCard != null) {
            this.getCard.unsubscribe();
        }
        if (this.postPollCardOption != null) {
            this.postPollCardOption.unsubscribe();
        }
        if (this.bookmarkCard != null) {
            this.bookmarkCard.unsubscribe();
        }
        if (this.unBookmarkCard != null) {
            this.unBookmarkCard.unsubscribe();
        }
        if (this.markUserContentCompletions != null) {
            this.markUserContentCompletions.unsubscribe();
        }
        if (this.markUserContentInCompletions != null) {
            this.markUserContentInCompletions.unsubscribe();
        }
        if (this.postContentRating != null) {
            this.postContentRating.unsubscribe();
        }
        if (this.getTodayLearningList != null) {
            this.getTodayLearningList.unsubscribe();
        }
        if (this.getPathwayDetail != null) {
            this.getPathwayDetail.unsubscribe();
        }
    }

    /**
     * A new LikeAndBookmarkExecute is built on each call, and the bookmark flag is passed as
     * isAddRequest. Both the bookmark and unbookmark interactors are supplied so executeBookmark
     * can act on either request.
     */
    public void executeBookmark(String cardId, String cardType, boolean bookmark, ApiRequestCallback apiRequestCallback) {
        new LikeAndBookmarkExecute.Builder().bookmarkCard(this.bookmarkCard).unBookmarkCard(this.unBookmarkCard).cardId(cardId).cardType(cardType).apiRequestCallback(apiRequestCallback).isAddRequest(bookmark).build().executeBookmark();
    }

    /**
     * Nothing runs until the caller subscribes; true selects bookmarkCard and false selects
     * unBookmarkCard, both given the same card id and type.
     */
    public Single requestBookmark(String cardId, String cardType, boolean bookmark) {
        if (bookmark) {
            return this.bookmarkCard.buildUseCaseSingle(cardId, cardType);
        }
        return this.unBookmarkCard.buildUseCaseSingle(cardId, cardType);
    }

    public Single rateContent(UserContentCompletion rateContent) {
        return this.postContentRating.buildUseCaseSingle(rateContent);
    }

    /**
     * Mirrors executeBookmark, with isLiked passed as isAddRequest and both like and unlike
     * interactors supplied.
     */
    public void executeLike(String cardId, String cardType, boolean isLiked, ApiRequestCallback apiRequestCallback) {
        new LikeAndBookmarkExecute.Builder().likeCard(likeCard).unLikeCard(unLikeCard).cardId(cardId).cardType(cardType).apiRequestCallback(apiRequestCallback).isAddRequest(isLiked).build().executeLike();
    }

    /**
     * Passes the arguments straight through and returns the Single unsubscribed.
     */
    public Single markCompletion(UserContentCompletion completions, boolean updateFlag, String cardId, String cardType) {
        return this.markUserContentCompletions.buildUseCaseSingle(completions, updateFlag, cardId, cardType);
    }

    public Single markInCompletion(String cardId, boolean updateFlag, String cardType, String actionType) {
        return this.markUserContentInCompletions.buildUseCaseSingle(cardId, updateFlag, cardType, actionType);
    }

    public void setView(@NonNull TodayLearningListView view) {
        this.view = view;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * Unlike getPathwayCardInfo, this passes false as the third argument and returns the Single
     * instead of subscribing.
     */
    public Single<Card> getCard(String cardId, int offset) {
        return this.getCard.getCard(cardId, false, offset, null);
    }

    /**
     * The result is not returned; it reaches infoViewCallback through a
     * PathwayCardInfoSubscription that getCard subscribes.
     */
    public void getPathwayCardInfo(String cardId, int offset, PathwayCardInfoViewCallback infoViewCallback) {
        this.getCard.loadCard(new PathwayCardInfoSubscription(infoViewCallback), cardId, true, offset, null);
    }

    /**
     * The loading indicator is shown here only when offline; in both cases a fresh subscriber is
     * created and the same arguments go to the interactor.
     */
    public void loadTodayLearning(int limit, int offset, boolean isInternetAvailable, boolean isSwipeRefresh, boolean isUserLoggedIn) {
        if (!isInternetAvailable) {
            this.view.showLoading();
        }
        this.getTodayLearningList.execute(new TodayLearningSubscriber(), limit, offset, isInternetAvailable, isSwipeRefresh, isUserLoggedIn);
    }

    /**
     * Being an inner class, the subscriber reaches the presenter's current view, so a later
     * setView changes where results go.
     */
    public final class TodayLearningSubscriber extends SingleSubscriber<List<Card>> {

        /**
         * The private constructor means instances come only from this presenter.
         */
        private TodayLearningSubscriber() {
        }

        @Override
        public void onSuccess(List<Card> response) {
            view.hideListLoading();
            if (view != null) {
                view.showTodayLearning(response);
            }
        }

        @Override
        public void onError(Throwable error) {
            // The error itself is dropped; the view receives null in place of a list, which is how
            // it tells a failure from a result.
            view.hideListLoading();
            if (view != null) {
                view.showTodayLearning(null);
            }
        }
    }
}
