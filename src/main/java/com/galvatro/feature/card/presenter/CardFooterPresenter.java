/*
 * Drives a card footer: liking and unliking, bookmarking and unbookmarking, posting comments and
 * searching users for suggestions. Each action runs an injected use case with a subscriber. On
 * success the subscriber updates the Card in place and calls back into whatever CardFooterView is
 * attached at that moment. attachView must run before results arrive for the screen to hear about
 * them, and unsubscribeAll cancels every pending use case at once.
 */
package com.galvatro.feature.card.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.CardFooterView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CardFooterPresenter {
    private final GetUserSuggestionList userSuggestionUseCase;
    private final LikeCard likeCard;
    private final UnLikeCard unLikeCard;
    private final PostCardComment postCardComment;
    private final BookmarkCard bookmarkCard;
    private final UnBookmarkCard unBookmarkCard;
    /**
     * This is the one piece of mutable state, and the inner subscribers read it whenever a result
     * arrives. While it is null, results are still applied to the Card but nothing is shown.
     */
    private CardFooterView view;


    @Inject
    public CardFooterPresenter(@Named("cardFooterUserSuggestionUseCase") GetUserSuggestionList userSuggestionUseCase,
                               @Named("cardFooterLikeUseCase") LikeCard likeCard,
                               @Named("cardFooterUnLikeUseCase") UnLikeCard unLikeCard,
                               @Named("cardFooterPostCommentUseCase") PostCardComment postCardComment,
                               @Named("cardFooterBookmarkUseCase") BookmarkCard bookmarkCard,
                               @Named("cardFooterUnBookmarkUseCase") UnBookmarkCard unBookmarkCard) {
        this.userSuggestionUseCase = userSuggestionUseCase;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.postCardComment = postCardComment;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
    }

    public void onStart() {
        // not using now
    }

    public void onStop() {
        // not using now
    }

    /**
     * Each use case is unsubscribed separately, so a pending like, bookmark, comment or search
     * result will not reach the view after this call.
     */
    public void unsubscribeAll() {
        if (userSuggestionUseCase != null) {
            userSuggestionUseCase.unsubscribe();
        }

        if (postCardComment != null) {
            postCardComment.unsubscribe();
        }

        if (likeCard != null) {
            likeCard.unsubscribe();
        }

        if (unLikeCard != null) {
            unLikeCard.unsubscribe();
        }

        if (bookmarkCard != null) {
            bookmarkCard.unsubscribe();
        }

        if (unBookmarkCard != null) {
            unBookmarkCard.unsubscribe();
        }
    }

    /**
     * Bookmarks the card, or removes its bookmark if it is already bookmarked
     *
     * @param card       card to be bookmarked or un-bookmarked
     * @param sourceName source name of the card
     */
    public void toggleBookmark(Card card, String sourceName) {
        if (card != null) {
            // The current flag selects the opposite action, and the subscriber is given the target
            // state. For example, with isBookmarked true, unBookmarkCard runs with a subscriber
            // holding false. On success that sets the card to false and reports (false, true,
            // card).
            boolean isBookmarked = card.isBookmarked;
            if (isBookmarked) {
                if (unBookmarkCard != null) {
                    unBookmarkCard.execute(new BookmarkUnBookmarkSubscriber(card, false), card.id, sourceName);
                }
            } else {
                if (bookmarkCard != null) {
                    bookmarkCard.execute(new BookmarkUnBookmarkSubscriber(card, true), card.id, sourceName);
                }
            }
        }
    }

    public void searchUsers(String searchString, boolean isLeaderBoard) {
        try {
            // Spaces and symbols are escaped for use in a request; for example, "a b" becomes
            // "a+b". Every Java platform must support UTF-8, so the catch exists only because
            // encode declares the checked exception.
            String searchValue = URLEncoder.encode(searchString, "UTF-8");
            // The numeric arguments 20 and 0 are passed through to the use case unchanged.
            userSuggestionUseCase.execute(new UserSelectionListSubscriber(), 20, searchValue, 0, isLeaderBoard);
        } catch (UnsupportedEncodingException ex) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UnsupportedEncodingException: " + ex);
            }
        }
    }

    public void toggleLike(Card card, String sourceName) {
        if (card != null) {
            // This is the same toggle pattern as bookmarking, keyed on upVoted. A card with
            // upVoted false runs likeCard with target true, and a null card does nothing.
            boolean isLiked = card.upVoted;
            if (isLiked) {
                if (unLikeCard != null) {
                    unLikeCard.execute(new LikeUnLikeCardSubscriber(card, false), card.id, sourceName);
                }
            } else {
                if (likeCard != null) {
                    likeCard.execute(new LikeUnLikeCardSubscriber(card, true), card.id, sourceName);
                }
            }

        }
    }

    public void postComment(String message,  int cardsCount, String feedType) {
        // Only the message is set on the PostComment.
        PostComment postComment = new PostComment();
        postComment.message = message;
        // The argument order passed to the use case is feedType, postComment, cardsCount, which
        // differs from this method's own parameter order.
        postCardComment.execute(new PostCardCommentSubscriber(), feedType, postComment, cardsCount);
    }

    /**
     * Later callbacks go to the view stored last. Passing null silences them while the Card
     * updates still apply.
     */
    public void attachView(CardFooterView footerView) {
        this.view = footerView;
    }

    /**
     * Cancels only the suggestion search, leaving like, bookmark and comment requests running.
     */
    public void cancelUserSuggestions() {
        if (userSuggestionUseCase != null) {
            userSuggestionUseCase.unsubscribe();
        }
    }

    /**
     * Inner, non-static subscriber classes with private constructors, so only this presenter
     * creates them and each can reach its view field.
     */
    public final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {

        private UserSelectionListSubscriber() {
        }

        @Override
        public void onSuccess(List<User> users) {
            if (view != null) {
                view.showUserSuggestions(users);
            }
        }

        @Override
        public void onError(Throwable e) {
            // A null list is how the view learns that the search failed, as opposed to an empty
            // result.
            if (view != null) {
                view.showUserSuggestions(null);
            }
        }
    }

    /**
     * card is the Card to update, and bookmarked is the target state chosen in toggleBookmark, not
     * the state before the request.
     */
    public class BookmarkUnBookmarkSubscriber extends SingleSubscriber<ResponseResult> {
        private Card card;
        private boolean bookmarked;

        private BookmarkUnBookmarkSubscriber(Card card, boolean bookmarked) {
            this.card = card;
            this.bookmarked = bookmarked;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            // The card object is mutated in place, so other holders of the same Card see the new
            // flag before the view is notified.
            card.isBookmarked = bookmarked;
            if (view != null) {
                view.onBookmarkUpdated(card.isBookmarked, true, card);
            }
        }

        @Override
        public void onError(Throwable exception) {
            if (view != null) {
                // On failure the card is left unchanged, and the view receives the target state
                // with isSuccess false.
                view.onBookmarkUpdated(bookmarked, false, card);
            }

            if (EdDataConstant.enableFlag) {
                Timber.e("Error inside BookmarkUnBookmarkSubscriber of CardFooterPresenter : " + exception.getMessage());
            }
        }
    }

    public class LikeUnLikeCardSubscriber extends SingleSubscriber<ResponseResult> {
        private Card card;
        private boolean liked;

        private LikeUnLikeCardSubscriber(Card card, boolean liked) {
            this.card = card;
            this.liked = liked;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            // As with bookmarks, the shared Card's upVoted flag is overwritten with the target
            // state before the view is told.
            card.upVoted = liked;
            if (view != null) {
                view.onLikeUpdated(card.upVoted, true, card);
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed like or unlike only logs, and only when enableFlag is set. The card keeps
            // its old state and the view gets no callback.
            if (EdDataConstant.enableFlag) {
                Timber.e("Error inside LikeUnLikeCardSubscriber of CardFooterPresenter : " + e.getMessage());
            }
        }
    }

    public class PostCardCommentSubscriber extends SingleSubscriber<Comment> {

        private PostCardCommentSubscriber() {
        }

        @Override
        public void onSuccess(Comment comment) {
            if (view != null) {
                view.onCommentPosted(comment);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                // A null comment signals failure to the view, because success always passes the
                // Comment returned by the use case.
                view.onCommentPosted(null);
            }
            if (EdDataConstant.enableFlag) {
                Timber.e("inside onError of PostCardCommentSubscriber in CardFooterPresenter : " + e.getMessage());
            }
        }
    }
}
