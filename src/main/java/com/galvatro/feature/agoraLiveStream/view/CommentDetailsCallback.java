package com.galvatro.feature.agoraLiveStream.view;

import com.galvatro.domain.model.Comment;

import java.util.List;

/**
 * The comments built from one page of the channel's message history, once their authors are known.
 */
public interface CommentDetailsCallback {

    void onCommentsReceived(List<Comment> comments);
}
