/*
 * Declares the callbacks a streaming player screen implements. It renders a channel, card,
 * viewers, comments, user suggestions and team member data, and shows the player, network quality
 * and favorite state. It also toggles loading and empty states, supplies a Context, navigates back
 * and shows messages. Errors arrive as any Throwable, while VideoRecordingPlayerView.showError
 * takes an Exception.
 */
package com.galvatro.feature.videoplayer.view;

import android.content.Context;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.util.NetworkUtil;

import java.util.List;

public interface VideoStreamingPlayerView {

    void showChannel(Channel card);

    void showPlayer();

    void showCard(Card card);

    void showError(Throwable t);

    void showViewers(VideoStreamViewer viewers);

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void hideEmptyState();

    Context getViewContext();

    void navigateBack();

    void showUsers(List<User> users);

    void showMessage(String message);

    void showComments(List<Comment> comments);

    void showSkillLimit(int size);

    void showQuality(NetworkUtil.QualityStatus qualityStatus);

    void setFavorite(boolean fs);

    void showTeamMember(TeamListItem teamListItem);

    void showTeamStatus(TeamListItem teamListItem, boolean checkRedirectedToLogin);
}
