package com.galvatro.feature.agoraLiveStream.view.fragment;

import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;

import rx.Single;

/**
 * The follow/unfollow button of the live-stream user profile dialog
 * (DialogBuilderUtil.showAgoraUserInfoDialog): follow (true) or unfollow (false) the user.
 */
public interface LiveStreamDialogListener {

    Single<ResponseResult> followUser(User user, boolean follow);
}
