/*
 * Callbacks through which CardFooterPresenter reports like, bookmark and comment results and
 * user-suggestion lists back to the screen it is attached to.
 */
package com.galvatro.feature.card;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;

import java.util.List;

public interface CardFooterView {
    void onLikeUpdated(boolean isLiked, boolean isSuccess, Card card);

    void onCommentPosted(Comment comment);

    void onBookmarkUpdated(boolean isBookmarked, boolean isSuccess, Card card);

    void showUserSuggestions(List<User> userList);
}
