/*
 * Callbacks that VideoCardCommentListPresenter drives: comments, user suggestions, delete results
 * keyed by list position, and errors, plus getCard, which the presenter reads once in attachView.
 */
package com.galvatro.feature.videoplayer.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;

import java.util.List;

public interface VideoRecordingPlayerView {

    void showError(Exception e);

    void showComment(Comment comment);

    void showComments(List<Comment> comments);

    void showUsers(List<User> users);

    void showDeleteResult(boolean isSuccess, int position);

    Card getCard();

}
