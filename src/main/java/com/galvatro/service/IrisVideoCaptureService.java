package com.galvatro.service;

import android.app.Activity;

import com.bambuser.broadcaster.Broadcaster;
import com.bambuser.broadcaster.SurfaceViewWithAutoAR;

/**
 * The broadcaster side of a live stream: the camera preview on a surface, the uplink test, and the
 * stream itself, reported to a Broadcaster.Observer.
 */
public interface IrisVideoCaptureService {

    /**
     * Called with the measured uplink rate and whether it is enough to stream.
     */
    interface UplinkTestListener {
        void onUplinkTestComplete(long bitRate, boolean recommendation);
    }

    void init(Activity activity, String applicationId, Broadcaster.Observer observer);

    int getCameraCount();

    void setCameraSurface(SurfaceViewWithAutoAR surface);

    boolean isCameraReady();

    boolean isRunning();

    boolean canStartStreaming();

    boolean canSwitchCameraWithoutResolutionChange();

    void switchCamera();

    void setRotation(int displayRotation, int cameraRotation, int width, int height);

    void updateOrientation(int displayRotation, int cameraRotation, int width, int height);

    void useAutomaticResolutionSwitching();

    void setVideoStreamUuid(String uuid);

    void startStream();

    void stopCapture();

    void stop();

    void release();

    void onActivityPause();

    void onActivityResume();

    void startUplinkTest();

    void setUplinkTestListener(UplinkTestListener listener);

    boolean isUplinkRecommended();

    /**
     * The measured uplink in bits per second; negative when there is no measurement.
     */
    long getUplinkBitsPerSecond();
}
