/*
 * Plays a stream URL on a MediaPlayer and reports its state to a BroadcastPlayer.Observer.
 * initialize first closes any earlier player. It then wires the prepared, info and error
 * listeners, attaches the surface if it is already valid and starts asynchronous preparation. load
 * either starts playback at once or sets startWhenPrepared, so the prepared listener starts it.
 * The surface callback attaches and detaches the display as the view's surface comes and goes.
 * close removes that callback and releases the player, after which isOpen is false.
 */
package com.galvatro.service.impl;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import com.bambuser.broadcaster.BroadcastPlayer;
import com.bambuser.broadcaster.PlayerState;
import com.bambuser.broadcaster.SurfaceViewWithAutoAR;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.service.IrisMediaPlayerService;

import timber.log.Timber;

/**
 * IrisMediaPlayerService over the platform MediaPlayer: the stream's playback url is played on the
 * surface view's holder. BUFFERING is reported while the stream loads or stalls, PLAYING when it
 * plays, ERROR when the player fails; onBroadcastLoaded tells whether the stream is live (a live
 * stream has no duration) and its video size.
 */
public class IrisMediaPlayerServiceImpl implements IrisMediaPlayerService {

    /**
     * Non-null from initialize until close; each public method that uses it checks for null first.
     */
    private MediaPlayer mediaPlayer;
    private BroadcastPlayer.Observer observer;
    private SurfaceViewWithAutoAR surfaceView;
    /**
     * Set only by the prepared listener. Playback calls and queries wait for it, because
     * MediaPlayer raises IllegalStateException for several calls before preparation.
     */
    private boolean prepared;
    /**
     * A load request made before preparation, acted on by the prepared listener; pause and close
     * cancel it.
     */
    private boolean startWhenPrepared;
    /**
     * Meaningful only while prepared is true, which isLive checks.
     */
    private boolean live;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    };

    @Override
    public void initialize(Context context, String playbackUrl, String applicationId, SurfaceViewWithAutoAR surfaceView,
                           BroadcastPlayer.Observer observer) {
        // Releases any previous player and surface callback, so one instance can be initialized
        // again for a new URL.
        close();
        this.observer = observer;
        this.surfaceView = surfaceView;
        prepared = false;
        startWhenPrepared = false;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            // A stream that reports no positive duration counts as live; MediaPlayer gives -1 when
            // the length is unknown.
            live = mp.getDuration() <= 0;
            if (this.observer != null) {
                this.observer.onBroadcastLoaded(live, mp.getVideoWidth(), mp.getVideoHeight());
            }
            if (startWhenPrepared) {
                start();
            }
        });
        // Buffering start maps to BUFFERING and buffering end to PLAYING. Returning false leaves
        // other info codes unhandled.
        player.setOnInfoListener((mp, what, extra) -> {
            if (this.observer != null) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    this.observer.onStateChange(PlayerState.BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    this.observer.onStateChange(PlayerState.PLAYING);
                }
            }
            return false;
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (EdDataConstant.enableFlag) Timber.e("Live stream player error: %d, %d", what, extra);
            if (this.observer != null) {
                this.observer.onStateChange(PlayerState.ERROR);
            }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call an
            // OnCompletionListener.
            return true;
        });
        if (surfaceView != null) {
            SurfaceHolder holder = surfaceView.getHolder();
            holder.addCallback(surfaceCallback);
            // A surface that already exists gets no surfaceCreated call, so the display is set
            // here directly.
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                player.setDisplay(holder);
            }
        }
        try {
            player.setDataSource(context, Uri.parse(playbackUrl));
            player.prepareAsync();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Live stream player could not open %s: %s", playbackUrl, e.getMessage());
            if (observer != null) {
                observer.onStateChange(PlayerState.ERROR);
            }
        }
    }

    /**
     * Starts (or resumes) playback; before the stream is prepared it starts as soon as it is.
     */
    @Override
    public void load() {
        if (mediaPlayer == null) {
            return;
        }
        if (prepared) {
            start();
        } else {
            startWhenPrepared = true;
            if (observer != null) {
                // BUFFERING is reported at once, so the screen shows loading until the prepared
                // listener starts playback and reports PLAYING.
                observer.onStateChange(PlayerState.BUFFERING);
            }
        }
    }

    private void start() {
        mediaPlayer.start();
        if (observer != null) {
            observer.onStateChange(PlayerState.PLAYING);
        }
    }

    @Override
    public void pause() {
        startWhenPrepared = false;
        // Only a prepared player that is playing gets paused, which avoids MediaPlayer's
        // IllegalStateException in other states.
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void close() {
        if (surfaceView != null) {
            // Detaches from the old view, so its later surface events no longer reach this
            // service.
            surfaceView.getHolder().removeCallback(surfaceCallback);
            surfaceView = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // live is not reset, but isLive only reads it while prepared is true.
        prepared = false;
        startWhenPrepared = false;
    }

    @Override
    public boolean isOpen() {
        return mediaPlayer != null;
    }

    @Override
    public boolean isLive() {
        return prepared && live;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        // Position in milliseconds, or 0 until the stream is prepared.
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0L;
    }
}
