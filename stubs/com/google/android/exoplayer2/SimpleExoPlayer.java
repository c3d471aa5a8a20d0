// Stand-in for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer2 2.11 is not served):
// a player that hands the work on to android.media.MediaPlayer and reports the ExoPlayer states
// (IDLE, BUFFERING, READY, ENDED) and errors to its listeners. Video is shown on the surface a
// PlayerView gives it.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Context context;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    private PlaybackParameters playbackParameters = new PlaybackParameters(1f);
    private SurfaceHolder surfaceHolder;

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

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && playbackState == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        notifyStateChanged();
    }

    /** Prepares the media; the player reports BUFFERING, then READY (or an error). */
    public void prepare(MediaSource mediaSource) {
        releaseMediaPlayer();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build());
        player.setVolume(volume, volume);
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            applyPlaybackParameters();
            playbackState = STATE_READY;
            if (playWhenReady) {
                mp.start();
            }
            notifyStateChanged();
        });
        player.setOnCompletionListener(mp -> {
            if (mp == mediaPlayer) {
                playbackState = STATE_ENDED;
                notifyStateChanged();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                fail("MediaPlayer error " + what + " (" + extra + ")");
            }
            return true;
        });
        if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            player.setDisplay(surfaceHolder);
        }
        playbackState = STATE_BUFFERING;
        notifyStateChanged();
        try {
            Uri uri = mediaSource.getUri();
            player.setDataSource(context, uri, mediaSource.getHeaders());
            player.prepareAsync();
        } catch (Exception e) {
            fail(e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    private void fail(String message) {
        playbackState = STATE_IDLE;
        ExoPlaybackException error = new ExoPlaybackException(message);
        for (EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    /**
     * Gives 0 unless the media is READY or ENDED, so during BUFFERING this stub reads 0, unlike
     * ExoPlayer, which reports the current position then.
     */
    public long getCurrentPosition() {
        return mediaPlayer != null && (playbackState == STATE_READY || playbackState == STATE_ENDED)
                ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mediaPlayer != null && (playbackState == STATE_READY || playbackState == STATE_ENDED)
                ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Ignored in this stub unless the player is READY or ENDED, and the target is clamped to 0
     * through the duration; ExoPlayer also accepts a seek while buffering. From ENDED this stub
     * goes straight back to READY, with no BUFFERING report in between.
     */
    public void seekTo(long positionMs) {
        if (mediaPlayer != null && (playbackState == STATE_READY || playbackState == STATE_ENDED)) {
            mediaPlayer.seekTo((int) Math.max(0, Math.min(positionMs, getDuration())));
            if (playbackState == STATE_ENDED) {
                playbackState = STATE_READY;
                if (playWhenReady) {
                    mediaPlayer.start();
                }
                notifyStateChanged();
            }
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public float getVolume() {
        return volume;
    }

    /**
     * Only the speed is carried in this stub; ExoPlayer's PlaybackParameters also hold a pitch and
     * a skip-silence flag, and reject a speed of zero or less.
     */
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters != null ? playbackParameters : new PlaybackParameters(1f);
        if (mediaPlayer != null && playbackState == STATE_READY) {
            applyPlaybackParameters();
        }
    }

    private void applyPlaybackParameters() {
        try {
            boolean wasPlaying = mediaPlayer.isPlaying();
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(playbackParameters.speed));
            if (!wasPlaying && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (RuntimeException ignored) {
            // The platform player refuses speeds it can't play; it keeps the current one.
        }
    }

    /** Shows video on this holder's surface (null to show none). */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        surfaceHolder = holder;
        if (holder != null) {
            holder.addCallback(surfaceCallback);
        }
        if (mediaPlayer != null) {
            boolean valid = holder != null && holder.getSurface() != null && holder.getSurface().isValid();
            mediaPlayer.setDisplay(valid ? holder : null);
        }
    }

    /** Stops playback and drops the media; the player goes back to IDLE. */
    public void stop() {
        releaseMediaPlayer();
        if (playbackState != STATE_IDLE) {
            playbackState = STATE_IDLE;
            notifyStateChanged();
        }
    }

    @Override
    public void release() {
        releaseMediaPlayer();
        setVideoSurfaceHolder(null);
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            player.release();
        }
    }
}
