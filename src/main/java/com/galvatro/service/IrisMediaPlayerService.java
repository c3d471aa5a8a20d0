package com.galvatro.service;

import android.content.Context;

import com.bambuser.broadcaster.BroadcastPlayer;
import com.bambuser.broadcaster.SurfaceViewWithAutoAR;

/**
 * Plays a live stream (or its recording) on a surface and reports the player's state to a
 * BroadcastPlayer.Observer.
 */
public interface IrisMediaPlayerService {

    /**
     * Prepares the player for playbackUrl on surfaceView; load() then starts it.
     */
    void initialize(Context context, String playbackUrl, String applicationId, SurfaceViewWithAutoAR surfaceView,
                    BroadcastPlayer.Observer observer);

    void load();

    void pause();

    void close();

    boolean isOpen();

    boolean isLive();

    boolean isPlaying();

    long getCurrentPosition();
}
