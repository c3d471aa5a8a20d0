/*
 * Runs the live-stream screen's Agora and user requests through use cases and sends each single
 * result back to the one view set by attachView. Every success callback built here checks mView
 * and drops the result while no view is attached; the token requests share that check through
 * TokenSubscriber. Failures go to logError, which prints only when EdDataConstant.enableFlag is
 * set. Only the acquire and stop recording requests also report a failure to the view. getUser is
 * the exception to all of this: it hands the caller's own subscriber to the use case, so mView
 * plays no part in it.
 */
package com.galvatro.feature.agoraLiveSteamViewer.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.agora.interactor.AcquireRecordingResourceUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraCloudRecordingStatusUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraRtcTokenUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraRtmTokenUseCase;
import com.galvatro.domain.feature.agora.interactor.GetHistoricalMessagesUseCase;
import com.galvatro.domain.feature.agora.interactor.StartAgoraCloudRecordingUseCase;
import com.galvatro.domain.feature.agora.interactor.StopAgoraCloudRecordingUseCase;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.RtmMessageHistory;
import com.galvatro.domain.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.agora.AgoraTokenDetails;
import com.galvatro.domain.model.agora.CloudRecordingParameter;
import com.galvatro.domain.model.agora.CloudRecordingResponse;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraLiveStreamBroadcasterView;

import javax.inject.Inject;

import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Agora requests of the live-stream screens: RTC/RTM tokens (a first token and its renewal, for the
 * stream or the screen share), the cloud recording (acquire, start, query, stop), the channel's
 * message history and users. Results go to the attached AgoraLiveStreamBroadcasterView.
 */
@PerActivity
public class AgoraPresenter {

    /**
     * Sent as the mode on every acquire request. Start, query and stop take their mode from the
     * caller instead.
     */
    private static final String CLOUD_RECORDING_MODE = "mix";

    /**
     * One use case per kind of request, all set once by the constructor. Each is run with
     * execute(subscriber, arguments...), and the subscriber gets either one success or one error.
     */
    private final GetHistoricalMessagesUseCase mGetHistoricalMessagesUseCase;
    private final AcquireRecordingResourceUseCase mAcquireRecordingResourceUseCase;
    private final StartAgoraCloudRecordingUseCase mStartAgoraCloudRecordingUseCase;
    private final StopAgoraCloudRecordingUseCase mStopAgoraCloudRecordingUseCase;
    private final GetAgoraCloudRecordingStatusUseCase mGetAgoraCloudRecordingStatusUseCase;
    private final GetUser mGetUser;
    private final GetPublicProfileUseCase mGetPublicProfileUseCase;
    private final GetAgoraRtcTokenUseCase mGetAgoraRtcTokenUseCase;
    private final GetAgoraRtmTokenUseCase mGetAgoraRtmTokenUseCase;

    /**
     * The only receiver of results. It stays null until attachView runs. A later attachView call
     * replaces it, and attachView(null) makes later results drop silently.
     */
    private AgoraLiveStreamBroadcasterView mView;

    @Inject
    public AgoraPresenter(GetHistoricalMessagesUseCase getHistoricalMessagesUseCase,
                          AcquireRecordingResourceUseCase acquireRecordingResourceUseCase,
                          StartAgoraCloudRecordingUseCase startAgoraCloudRecordingUseCase,
                          StopAgoraCloudRecordingUseCase stopAgoraCloudRecordingUseCase,
                          GetAgoraCloudRecordingStatusUseCase getAgoraCloudRecordingStatusUseCase,
                          GetUser getUser,
                          GetPublicProfileUseCase getPublicProfileUseCase,
                          GetAgoraRtcTokenUseCase getAgoraRtcTokenUseCase,
                          GetAgoraRtmTokenUseCase getAgoraRtmTokenUseCase) {
        mGetHistoricalMessagesUseCase = getHistoricalMessagesUseCase;
        mAcquireRecordingResourceUseCase = acquireRecordingResourceUseCase;
        mStartAgoraCloudRecordingUseCase = startAgoraCloudRecordingUseCase;
        mStopAgoraCloudRecordingUseCase = stopAgoraCloudRecordingUseCase;
        mGetAgoraCloudRecordingStatusUseCase = getAgoraCloudRecordingStatusUseCase;
        mGetUser = getUser;
        mGetPublicProfileUseCase = getPublicProfileUseCase;
        mGetAgoraRtcTokenUseCase = getAgoraRtcTokenUseCase;
        mGetAgoraRtmTokenUseCase = getAgoraRtmTokenUseCase;
    }

    /**
     * Call this before starting requests. Callbacks read mView when they complete, not when the
     * request starts, so results of requests already in flight go to whichever view was set last.
     */
    public void attachView(AgoraLiveStreamBroadcasterView view) {
        mView = view;
    }

    /** A new token pair for uid on the channel; the RTC token is used. */
    public void getRtcToken(boolean isScreenShare, String channelName, AgoraTokenDetails agoraTokenDetails) {
        // The string passed to TokenSubscriber is the tag logError prints if this request fails.
        // isScreenShare is passed through unchanged so the view can tell the stream's token from
        // the screen share's.
        mGetAgoraRtcTokenUseCase.execute(new TokenSubscriber("getRtcToken") {
            @Override
            void onToken(AgoraTokenDetails token) {
                mView.onRtcTokenReceived(isScreenShare, token);
            }
        }, channelName, agoraTokenDetails);
    }

    /**
     * The result goes to onRtcTokenRenewed rather than onRtcTokenReceived, so the view can tell a
     * renewal from a first token. The channel name and token details are passed on unchanged.
     */
    public void renewRtcToken(boolean isScreenShare, String channelName, AgoraTokenDetails agoraTokenDetails) {
        mGetAgoraRtmTokenUseCase.execute(new TokenSubscriber("renewRtcToken") {
            @Override
            void onToken(AgoraTokenDetails token) {
                mView.onRtcTokenRenewed(isScreenShare, token);
            }
        }, channelName, agoraTokenDetails);
    }

    /** A new token pair for uid on the channel; the RTM token is used. */
    public void getRtmToken(boolean isScreenShare, String channelName, AgoraTokenDetails agoraTokenDetails) {
        // The view gets the result only in onRtmTokenReceived, and only while a view is attached.
        // A failure produces no view callback.
        mGetAgoraRtcTokenUseCase.execute(new TokenSubscriber("getRtmToken") {
            @Override
            void onToken(AgoraTokenDetails token) {
                mView.onRtmTokenReceived(isScreenShare, token);
            }
        }, channelName, agoraTokenDetails);
    }

    /**
     * The result goes to onRtmTokenRenewed, so the view can tell a renewal from a first RTM token.
     * It is dropped when no view is attached.
     */
    public void renewRtmToken(boolean isScreenShare, String channelName, AgoraTokenDetails agoraTokenDetails) {
        mGetAgoraRtmTokenUseCase.execute(new TokenSubscriber("renewRtmToken") {
            @Override
            void onToken(AgoraTokenDetails token) {
                mView.onRtmTokenRenewed(isScreenShare, token);
            }
        }, channelName, agoraTokenDetails);
    }

    public void getMessageHistory(String rtmAppId, String agoraAppId, String agoraAppKey,
                                  RtmMessageHistoryResourceAPIParameters parameters) {
        // On success the whole history object goes to the view as it is. On failure the request is
        // only logged, so the view gets no callback at all.
        mGetHistoricalMessagesUseCase.execute(new SingleSubscriber<RtmMessageHistory>() {
            @Override
            public void onSuccess(RtmMessageHistory rtmMessageHistory) {
                if (mView != null) {
                    mView.onSuccessGetMessageHistory(rtmMessageHistory);
                }
            }

            @Override
            public void onError(Throwable error) {
                logError("getMessageHistory", error);
            }
        }, rtmAppId, agoraAppId, agoraAppKey, parameters);
    }

    public void acquireCloudRecording(String rtmAppId, String agoraAppId, String agoraAppKey,
                                      CloudRecordingParameter cloudRecordingParameter, Card card) {
        // The mode is fixed to CLOUD_RECORDING_MODE, and the two arguments after it are passed as
        // null, ahead of the recording parameters. The card never goes to the use case. It lives
        // only in this subscriber and comes back with both the success and the failure callback,
        // so the view can match the response to its stream without storing it.
        mAcquireRecordingResourceUseCase.execute(new SingleSubscriber<CloudRecordingResponse>() {
            @Override
            public void onSuccess(CloudRecordingResponse response) {
                if (mView != null) {
                    mView.onAcquireCloudRecordingSuccess(response, card);
                }
            }

            @Override
            public void onError(Throwable error) {
                logError("acquireCloudRecording", error);
                if (mView != null) {
                    // Throwable.getMessage() can be null, so the message the view receives can be
                    // null.
                    mView.onAcquireCloudRecordingFailed(error.getMessage(), card);
                }
            }
        }, rtmAppId, agoraAppId, agoraAppKey, CLOUD_RECORDING_MODE, null, null, cloudRecordingParameter);
    }

    /**
     * In Agora cloud recording, the resource id comes from an acquire response and the sid from a
     * start response. start needs the first, and query and stop need both. A failed start is only
     * logged, with no view callback.
     */
    public void startCloudRecording(String rtmAppId, String agoraAppId, String agoraAppKey, String resourceId,
                                    String mode, CloudRecordingParameter cloudRecordingParameter) {
        mStartAgoraCloudRecordingUseCase.execute(new SingleSubscriber<CloudRecordingResponse>() {
            @Override
            public void onSuccess(CloudRecordingResponse response) {
                if (mView != null) {
                    mView.onStartCloudRecordingSuccess(response);
                }
            }

            @Override
            public void onError(Throwable error) {
                logError("startCloudRecording", error);
            }
        }, rtmAppId, agoraAppId, agoraAppKey, resourceId, mode, cloudRecordingParameter);
    }

    /**
     * Needs both the resourceId and the sid of a started recording. A failure is only logged.
     */
    public void queryCloudRecording(String rtmAppId, String agoraAppId, String agoraAppKey, String resourceId,
                                    String sid, String mode) {
        mGetAgoraCloudRecordingStatusUseCase.execute(new SingleSubscriber<CloudRecordingResponse>() {
            @Override
            public void onSuccess(CloudRecordingResponse response) {
                if (mView != null) {
                    mView.onQueryCloudRecordingSuccess(response);
                }
            }

            @Override
            public void onError(Throwable error) {
                logError("queryCloudRecording", error);
            }
        }, rtmAppId, agoraAppId, agoraAppKey, resourceId, sid, mode);
    }

    /**
     * The stop request names the recording by its resource id, sid and mode. CloudAgoraDataStore sends
     * the acquire use case's request to the stop endpoint, which takes these six values in this order.
     */
    public void stopCloudRecording(String rtmAppId, String agoraAppId, String agoraAppKey, String resourceId,
                                   String sid, String mode, CloudRecordingParameter cloudRecordingParameter) {
        // A failure reaches the view through onStopCloudRecordingFailed. That method's default in
        // AgoraLiveStreamBroadcasterView does nothing, so only views that override it react.
        mAcquireRecordingResourceUseCase.execute(new SingleSubscriber<CloudRecordingResponse>() {
            @Override
            public void onSuccess(CloudRecordingResponse response) {
                if (mView != null) {
                    mView.onStopCloudRecordingSuccess(response);
                }
            }

            @Override
            public void onError(Throwable error) {
                logError("stopCloudRecording", error);
                if (mView != null) {
                    mView.onStopCloudRecordingFailed(error.getMessage());
                }
            }
        }, rtmAppId, agoraAppId, agoraAppKey, resourceId, sid, mode, cloudRecordingParameter);
    }

    /** The user of the given id, to the caller's subscriber. */
    public void getUser(SingleSubscriber<User> subscriber, String userId) {
        // The caller's subscriber receives the result directly, so the result is not gated on
        // mView. The third argument is always false here.
        mGetUser.execute(subscriber, userId, false);
    }

    /** The public profile of the user (its job title); the view gets it in onUserProfileReceived. */
    public void getUserProfile(String handle) {
        // A failure is only logged, and the view gets no onUserProfileReceived call.
        mGetPublicProfileUseCase.execute(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                if (mView != null) {
                    mView.onUserProfileReceived(user);
                }
            }

            @Override
            public void onError(Throwable error) {
                logError("getUserProfile", error);
            }
        }, handle);
    }

    /**
     * Prints the request tag and the error's message. A null error logs null as the message
     * instead of throwing. For example, logError("getRtcToken", e) where e's message is "timeout"
     * prints "Exception caught in getRtcToken ==>> timeout".
     */
    private static void logError(String request, Throwable error) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Exception caught in %s ==>> %s", request, error != null ? error.getMessage() : null);
        }
    }

    /** Passes a received token to onToken while a view is attached; failures are logged. */
    private abstract class TokenSubscriber extends SingleSubscriber<AgoraTokenDetails> {
        /**
         * The tag logError prints for this request, such as "renewRtmToken".
         */
        private final String mRequest;

        TokenSubscriber(String request) {
            mRequest = request;
        }

        /**
         * Each anonymous subclass forwards the token to exactly one view method. onToken is called
         * only from onSuccess and only while mView is non-null, so implementations can use mView
         * without their own null check.
         */
        abstract void onToken(AgoraTokenDetails token);

        @Override
        public void onSuccess(AgoraTokenDetails token) {
            if (mView != null) {
                onToken(token);
            }
        }

        @Override
        public void onError(Throwable error) {
            // A failed token request produces no view callback of any kind.
            logError(mRequest, error);
        }
    }
}
