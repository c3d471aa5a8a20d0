package com.galvatro.util;

import android.content.Context;
import android.content.Intent;

import com.galvatro.GalvaTroApplication;
import com.media.controller.AudioPlayerService;

/**
 * The app-wide audio (podcast) player that AudioPlayerService runs: screens pause or stop it when
 * their own list video starts. Nothing happens while the service is not running.
 */
public final class MediaPlayerManager {

    private static MediaPlayerManager instance;

    private MediaPlayerManager() {
    }

    public static synchronized MediaPlayerManager getInstance() {
        if (instance == null) {
            instance = new MediaPlayerManager();
        }
        return instance;
    }

    /** Pauses the shared player. */
    public void pause() {
        Context context = GalvaTroApplication.getAppInstance();
        if (AudioPlayerService.instance != null && context != null) {
            Intent pauseMedia = new Intent(context, AudioPlayerService.class);
            pauseMedia.setAction("action_media_pause");
            context.startService(pauseMedia);
        }
    }

    public void pausePlayer() {
        pause();
    }

    /** Stops the shared player: it is paused and its service ends. */
    public void stopPlayback() {
        Context context = GalvaTroApplication.getAppInstance();
        if (AudioPlayerService.instance != null && context != null) {
            pause();
            context.stopService(new Intent(context, AudioPlayerService.class));
        }
    }
}
