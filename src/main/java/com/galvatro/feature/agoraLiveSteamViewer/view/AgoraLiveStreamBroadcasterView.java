package com.galvatro.feature.agoraLiveSteamViewer.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.RtmMessageHistory;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.agora.AgoraTokenDetails;
import com.galvatro.domain.model.agora.CloudRecordingResponse;

/**
 * What AgoraPresenter reports to a live-stream screen (broadcaster or viewer): RTC/RTM tokens, cloud
 * recording steps, the channel's message history and a user's public profile. Failures only the
 * broadcaster acts on have an empty default.
 */
public interface AgoraLiveStreamBroadcasterView {

    void onRtcTokenReceived(boolean isScreenShare, AgoraTokenDetails agoraTokenDetails);

    void onRtcTokenRenewed(boolean isScreenShare, AgoraTokenDetails agoraTokenDetails);

    void onRtmTokenReceived(boolean isScreenShare, AgoraTokenDetails agoraTokenDetails);

    void onRtmTokenRenewed(boolean isScreenShare, AgoraTokenDetails agoraTokenDetails);

    void onAcquireCloudRecordingSuccess(CloudRecordingResponse response, Card card);

    void onStartCloudRecordingSuccess(CloudRecordingResponse response);

    void onQueryCloudRecordingSuccess(CloudRecordingResponse response);

    void onStopCloudRecordingSuccess(CloudRecordingResponse response);

    void onSuccessGetMessageHistory(RtmMessageHistory rtmMessageHistory);

    void onUserProfileReceived(User user);

    default void onAcquireCloudRecordingFailed(String message, Card card) {
    }

    default void onStopCloudRecordingFailed(String message) {
    }
}
