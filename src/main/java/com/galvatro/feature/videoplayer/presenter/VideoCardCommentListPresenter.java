/*
 * Runs the comment panel behind a VideoRecordingPlayerView. attachView stores the view and reads
 * its card once; use cases then load comment pages, post and delete comments, search users and
 * build like or unlike requests for that card. Results come back through the inner subscriber
 * classes, which hand them to the view through the static notify and getView helpers. attachView
 * must come before loadCommentPage and addComment, since both read card.id. The isLoadMore flag is
 * shared state: loadCommentPage sets it and the next fetch reads it. release unsubscribes all
 * seven use cases.
 */
package com.galvatro.feature.videoplayer.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.videoplayer.view.VideoRecordingPlayerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class VideoCardCommentListPresenter {

    private final GetCardCommentList cardCommentList;
    private final PostCardComment postCardComment;
    private final LikeCard likeCard;
    private final UnLikeCard unLikeCard;
    private final CacheCardComment cacheCardComment;
    private final GetUserSuggestionList userSuggestionList;
    /**
     * Paging flag from the latest loadCommentPage call, passed along with each comment fetch; it
     * is false until that first call.
     */
    private boolean isLoadMore = false;

    private final DeleteCardCommentUseCase deleteCardComment;

    /**
     * Both fields are null until attachView runs. The card is read from the view only at that
     * point, so a card the view changes later is not seen.
     */
    private VideoRecordingPlayerView view;
    private Card card;

    @Inject
    public VideoCardCommentListPresenter(@Named("cardCommentList") GetCardCommentList cardCommentList,
                                         @Named("postCardComment") PostCardComment postCardComment,
                                         @Named("likeCard") LikeCard likeCard,
                                         @Named("unLikeCard") UnLikeCard unLikeCard,
                                         @Named("cacheCardComment") CacheCardComment cacheCardComment,
                                         @Named("getUserSelectionList") GetUserSuggestionList userSuggestionList,
                                         @Named("deleteCardComment") DeleteCardCommentUseCase deleteCardComment) {
        this.cardCommentList = cardCommentList;
        this.postCardComment = postCardComment;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.cacheCardComment = cacheCardComment;
        this.userSuggestionList = userSuggestionList;
        this.deleteCardComment = deleteCardComment;
    }

    /**
     * Results land in a new GetCardCommentSubscriber, which forwards them to view.showComments.
     * The card must already be set, or reading card.id fails.
     */
    private void fetchComments(int limit, int offset, int index) {
        cardCommentList.execute(new GetCardCommentSubscriber(), card.id, limit, offset, index, isLoadMore);
    }

    private void requestComments(int limit, int offset, int index) {
        fetchComments(limit, offset, index);
    }

    /**
     * Only the message field of PostComment is filled. The posted comment comes back through
     * PostCardCommentSubscriber to view.showComment.
     */
    private void sendComment(String message, int index) {
        PostComment comment = new PostComment();
        comment.message = message;
        postCardComment.execute(new PostCardCommentSubscriber(), card.id, comment, index);
    }

    /**
     * Calls the view without a null check, so it relies on attachView having run.
     */
    private void renderComments(List<Comment> comments) {
        view.showComments(comments);
    }

    private void renderComment(Comment comment) {
        view.showComment(comment);
    }

    /**
     * Errors are dropped when no view is attached.
     */
    private void renderError(ErrorBundle errorBundle) {
        if (view != null) {
            this.view.showError(errorBundle.getException());
        }
    }

    /**
     * The caller supplies the subscriber, so the outcome goes to the caller and not to the view.
     */
    public void cacheComments(SingleSubscriber singleSubscriber, List<Comment> comments, String lastComment, boolean deleted) {
        cacheCardComment.executeValidateCardComments(singleSubscriber, comments, lastComment, deleted);
    }

    /**
     * The list position travels in the subscriber, so the view can tell which row a delete result
     * refers to, whether it succeeded or failed.
     */
    public void deleteComment(String commentId, int position) {
        deleteCardComment.executeDeleteCardComment(new DeleteCardCommentSubscriber(position), commentId, position);
    }

    /**
     * Every use case field is final and set in the constructor; each one is still null-checked
     * before it is unsubscribed.
     */
    public void release() {

        if (cacheCardComment != null) {
            cacheCardComment.unsubscribe();
        }

        if (cardCommentList != null) {
            cardCommentList.unsubscribe();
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
        if (userSuggestionList != null) {
            userSuggestionList.unsubscribe();
        }

        if (deleteCardComment != null) {
            deleteCardComment.unsubscribe();
        }
    }

    /**
     * The flag is stored before the request so fetchComments passes it along. For example,
     * loadCommentPage(10, 20, i, true) fetches 10 comments from offset 20 with isLoadMore set to
     * true.
     */
    public void loadCommentPage(int limit, int offset, int index, boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        requestComments(limit, offset, index);
    }

    public void addComment(String messageToSend, int index) {
        sendComment(messageToSend, index);
    }

    /**
     * Has no body, so calling it or stop has no effect.
     */
    public void start() {

    }

    public void stop() {

    }

    /**
     * The keyword is URL-encoded as UTF-8, so "a b" is sent as "a+b", and the request asks for 20
     * users at offset 0. Every Java platform supports UTF-8, so the catch branch only logs, and
     * only when EdDataConstant.enableFlag is set.
     */
    public void searchUsers(String searchKeyword, boolean isLoadMore) {
        try {
            searchKeyword = URLEncoder.encode(searchKeyword, "UTF-8");
            userSuggestionList.execute(new UserSelectionListSubscriber(), 20, searchKeyword, 0, isLoadMore);
        } catch (UnsupportedEncodingException e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UnsupportedEncodingException: " + e);
            }
        }
    }

    /**
     * Builds the request but does not subscribe to it; the caller subscribes to the returned
     * Single. A status of true picks LikeCard and false picks UnLikeCard, and each is given the id
     * and the isComment string.
     */
    public Single toggleLike(String isComment, String id, boolean status) {
        return status ? likeCard.buildUseCaseSingle(id, isComment) : unLikeCard.buildUseCaseSingle(id, isComment);
    }

    /**
     * getCard is read here only once, so attach a view that already holds its card.
     */
    public void attachView(@NonNull VideoRecordingPlayerView view) {
        this.view = view;
        card = view.getCard();
    }

    public final class GetCardCommentSubscriber extends SingleSubscriber<List<Comment>> {

        /**
         * The constructor is private, so only the presenter creates these subscribers, one for
         * each request.
         */
        private GetCardCommentSubscriber() {
        }

        @Override
        public void onSuccess(List<Comment> commentList) {
            VideoCardCommentListPresenter.notifyComments(VideoCardCommentListPresenter.this, commentList);
        }

        /**
         * A failed fetch is reported to the view as an error.
         */
        @Override
        public void onError(Throwable e) {
            VideoCardCommentListPresenter.notifyError(VideoCardCommentListPresenter.this, new DefaultErrorBundle((Exception) e));
        }
    }

    public final class PostCardCommentSubscriber extends SingleSubscriber<Comment> {

        private PostCardCommentSubscriber() {
        }

        @Override
        public void onSuccess(Comment comment) {
            VideoCardCommentListPresenter.notifyComment(VideoCardCommentListPresenter.this, comment);
        }

        @Override
        public void onError(Throwable e) {
            VideoCardCommentListPresenter.notifyError(VideoCardCommentListPresenter.this, new DefaultErrorBundle((Exception) e));
        }
    }

    public final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {
        private UserSelectionListSubscriber() {
        }

        @Override
        public void onSuccess(List<User> result) {
            // A null result is ignored; a non-null result goes straight to the view.
            if (result != null) {
                VideoCardCommentListPresenter.getView(VideoCardCommentListPresenter.this).showUsers(result);
            }
        }

        @Override
        public void onError(Throwable e) {
            VideoCardCommentListPresenter.notifyError(VideoCardCommentListPresenter.this, new DefaultErrorBundle((Exception) e));
        }
    }

    public class DeleteCardCommentSubscriber extends SingleSubscriber<ResponseResult> {

        /**
         * The position given to deleteComment, echoed back in showDeleteResult.
         */
        public int position;

        public DeleteCardCommentSubscriber(int position) {
            this.position = position;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (VideoCardCommentListPresenter.getView(VideoCardCommentListPresenter.this) != null) {
                VideoCardCommentListPresenter.getView(VideoCardCommentListPresenter.this).showDeleteResult(true, position);
            }
        }

        /**
         * A failure reaches the view twice: as showError through notifyError, and as
         * showDeleteResult(false, position), which tells the view which row's delete failed.
         */
        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("DeleteCardCommentSubscriber onError ==>> " + e.getMessage());
            }
            VideoCardCommentListPresenter.notifyError(VideoCardCommentListPresenter.this, new DefaultErrorBundle((Exception) e));
            if (VideoCardCommentListPresenter.getView(VideoCardCommentListPresenter.this) != null) {
                VideoCardCommentListPresenter.getView(VideoCardCommentListPresenter.this).showDeleteResult(false, position);
            }
        }
    }

    /**
     * These static helpers let the inner subscribers reach the presenter's private render methods
     * and its view field.
     */
    public static void notifyComments(VideoCardCommentListPresenter source, List<Comment> comments) {
        source.renderComments(comments);
    }

    public static void notifyComment(VideoCardCommentListPresenter source, Comment comment) {
        source.renderComment(comment);
    }

    public static void notifyError(VideoCardCommentListPresenter source, ErrorBundle errorBundle) {
        source.renderError(errorBundle);
    }

    /**
     * Returns null before attachView has run.
     */
    public static VideoRecordingPlayerView getView(VideoCardCommentListPresenter source) {
        return source.view;
    }
}
