package com.galvatro.feature.agoraLiveStream.view;

import com.galvatro.domain.model.User;

/**
 * The result of a live-stream screen's user lookup by RTM user id (a cached user or one fetched
 * through AgoraPresenter).
 */
public interface UserDetailsCallback {

    void onUserDetailsReceived(User user);

    void onUserDetailsFailed();
}
