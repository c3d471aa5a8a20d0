package com.galvatro.feature.agoraLiveStream.misc.screenSharing;

import android.content.Context;

import com.galvatro.data.constant.EdDataConstant;

import timber.log.Timber;

/**
 * The screen share of a live stream: a second RTC user (the share uid) that publishes the device
 * screen on the stream's channel, started and stopped by the broadcaster or a co-broadcaster. One
 * client per process. Capturing and publishing the screen needs the RTC engine, which this build has
 * not got (io.agora.rtc is only a stand-in), so start reports an error to the state listener and the
 * share never starts.
 */
public class ScreenSharingClient {

    /** The share could not start: no RTC engine for screen capture. */
    public static final int ERROR_NOT_AVAILABLE = 1;

    /** What the screens learn about the share. */
    public interface IStateListener {

        void onShareScreenStarted();

        void onShareScreenStopped();

        /** The share's RTC token is about to expire; the screen renews it through renewToken. */
        void onTokenWillExpire();

        void onError(int error);
    }

    private static ScreenSharingClient sInstance;

    private IStateListener mStateListener;
    private String mAppId;
    private String mRtcToken;
    private String mChannelName;
    private int mUid;
    private boolean mVideoMuted;
    private boolean mSharing;

    private ScreenSharingClient() {
    }

    public static synchronized ScreenSharingClient getInstance() {
        if (sInstance == null) {
            sInstance = new ScreenSharingClient();
        }
        return sInstance;
    }

    public void setStateListener(IStateListener stateListener) {
        mStateListener = stateListener;
    }

    public void start(Context context, String appId, String rtcToken, String rtmToken, String channelName, int uid,
                      boolean videoMuted, boolean audioMuted) {
        mAppId = appId;
        mRtcToken = rtcToken;
        mChannelName = channelName;
        mUid = uid;
        mVideoMuted = videoMuted;
        if (EdDataConstant.enableFlag) {
            Timber.d("Screen share on %s as %d not possible: no RTC engine", channelName, uid);
        }
        if (mStateListener != null) {
            mStateListener.onError(ERROR_NOT_AVAILABLE);
        }
    }

    /** Joins the share uid to the channel with its own RTC token. */
    public void joinShareChannel(String rtcToken) {
        mRtcToken = rtcToken;
    }

    public void renewToken(String rtcToken) {
        mRtcToken = rtcToken;
    }

    public void muteVideo(boolean mute) {
        mVideoMuted = mute;
    }

    public void stop(Context context) {
        boolean wasSharing = mSharing;
        mSharing = false;
        mRtcToken = null;
        if (wasSharing && mStateListener != null) {
            mStateListener.onShareScreenStopped();
        }
    }

    /** Lets go of the client when the screen goes away. */
    public void unbind(Context context) {
        stop(context);
        mStateListener = null;
    }
}
