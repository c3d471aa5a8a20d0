// Stand-in for the app maker's player module (com.media.controller, not published): plays a list
// of Media, one at a time, through the ExoPlayer stand-in (android.media.MediaPlayer underneath),
// shows video on the PlayerView it is given, and reports to its listeners: the item changing,
// STARTED once an item is ready (with its length), PLAYING / PAUSED, ENDED (then the next item
// plays), the position every second while playing, loading and errors.
package com.media.controller;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaController {
    private static final long POSITION_INTERVAL_MS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MediaPlayerEventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Media> mediaList = new ArrayList<>();
    private int currentIndex = -1;
    private SimpleExoPlayer player;
    private PlayerView playerView;
    private boolean autoPlay;
    private boolean muted;
    private boolean started;
    private Media.PlayBackSpeed playBackSpeed = Media.PlayBackSpeed.PLAYBACK_SPEED_1_X;
    private PendingIntent contentIntent;

    private final Runnable positionTicker = new Runnable() {
        @Override
        public void run() {
            Media media = getCurrentMedia();
            if (player != null && media != null && isPlaying()) {
                long position = player.getCurrentPosition();
                media.setProgress((int) position);
                for (MediaPlayerEventListener listener : listeners) {
                    listener.onPositionChanged(position);
                    listener.onProgressChanged(position);
                }
                handler.postDelayed(this, POSITION_INTERVAL_MS);
            }
        }
    };

    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Media media = getCurrentMedia();
            if (media == null) {
                return;
            }
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    notifyLoading(true);
                    break;
                case Player.STATE_READY:
                    notifyLoading(false);
                    if (!started) {
                        started = true;
                        media.setLength((int) player.getDuration());
                        for (MediaPlayerEventListener listener : listeners) {
                            listener.onDurationChanged(media.getLength());
                            listener.onMediaLengthChanged(media.getLength());
                        }
                        notifyState(Media.MediaState.STARTED, media);
                    }
                    Media.MediaState state = playWhenReady ? Media.MediaState.PLAYING : Media.MediaState.PAUSED;
                    if (media.getMediaState() != state) {
                        notifyState(state, media);
                    }
                    handler.removeCallbacks(positionTicker);
                    if (playWhenReady) {
                        handler.post(positionTicker);
                    }
                    break;
                case Player.STATE_ENDED:
                    handler.removeCallbacks(positionTicker);
                    media.setProgress((int) media.getLength());
                    notifyState(Media.MediaState.ENDED, media);
                    if (currentIndex + 1 < mediaList.size()) {
                        playIndex(currentIndex + 1);
                    }
                    break;
                default:
                    handler.removeCallbacks(positionTicker);
                    break;
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            notifyLoading(false);
            String message = error.getMessage();
            for (MediaPlayerEventListener listener : listeners) {
                listener.onError(message);
                listener.onPlayerError(message);
            }
        }
    };

    public MediaController(Context context) {
        this.context = context;
    }

    /** Makes the player, once. */
    public void initialize() {
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(context);
            player.addListener(playerListener);
            player.setVolume(muted ? 0f : 1f);
            player.setPlaybackParameters(new PlaybackParameters(playBackSpeed.getSpeed()));
            if (playerView != null) {
                playerView.setPlayer(player);
            }
        }
    }

    public void initPlayer() {
        initialize();
    }

    /** Replaces the list and loads its first item, playing it at once when autoPlay is set. */
    public void setMediaList(List<Media> list, boolean autoPlay) {
        this.autoPlay = autoPlay;
        mediaList.clear();
        if (list != null) {
            mediaList.addAll(list);
        }
        for (MediaPlayerEventListener listener : listeners) {
            listener.onMediaListChanged(mediaList, 0);
            listener.onPlaylistChanged(mediaList, 0);
            listener.onPlaylistLoaded(mediaList, 0);
            listener.onPlaylistUpdated(mediaList, 0);
        }
        currentIndex = -1;
        if (!mediaList.isEmpty()) {
            playIndex(0);
        }
    }

    public List<Media> getMediaList() {
        return mediaList;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public Media getCurrentMedia() {
        return currentIndex >= 0 && currentIndex < mediaList.size() ? mediaList.get(currentIndex) : null;
    }

    /** Loads the item at this index of the list, from its start. */
    public void playIndex(int index) {
        if (index < 0 || index >= mediaList.size()) {
            return;
        }
        Media last = getCurrentMedia();
        currentIndex = index;
        Media media = mediaList.get(index);
        media.setProgress(0);
        media.setMediaState(null);
        media.setPlayBackSpeed(playBackSpeed);
        started = false;
        for (MediaPlayerEventListener listener : listeners) {
            listener.onMediaChanged(last != null ? last.getId() : null, media, index);
        }
        initialize();
        handler.removeCallbacks(positionTicker);
        player.stop();
        player.setPlayWhenReady(autoPlay);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "MediaController");
        player.prepare(new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(toUri(media)));
    }

    private static Uri toUri(Media media) {
        String url = media.getUrl() != null ? media.getUrl() : "";
        Uri uri = Uri.parse(url);
        return media.getUrlType() == 1 && uri.getScheme() == null ? Uri.fromFile(new File(url)) : uri;
    }

    public void attachPlayerView(PlayerView view) {
        setPlayerView(view);
    }

    public void setPlayerView(PlayerView view) {
        if (playerView != null && playerView != view) {
            playerView.setPlayer(null);
        }
        playerView = view;
        if (view != null && player != null) {
            view.setPlayer(player);
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (player != null) {
            player.setVolume(muted ? 0f : 1f);
        }
    }

    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY;
    }

    public void play() {
        autoPlay = true;
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void pause() {
        autoPlay = false;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void pausePlayer() {
        pause();
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
            long position = player.getCurrentPosition();
            Media media = getCurrentMedia();
            if (media != null) {
                media.setProgress((int) position);
            }
            for (MediaPlayerEventListener listener : listeners) {
                listener.onSeek(position);
                listener.onPositionChanged(position);
                listener.onProgressChanged(position);
            }
        }
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public void setPlayBackSpeed(Media.PlayBackSpeed speed) {
        playBackSpeed = speed != null ? speed : Media.PlayBackSpeed.PLAYBACK_SPEED_1_X;
        Media media = getCurrentMedia();
        if (media != null) {
            media.setPlayBackSpeed(playBackSpeed);
        }
        if (player != null) {
            player.setPlaybackParameters(new PlaybackParameters(playBackSpeed.getSpeed()));
        }
        for (MediaPlayerEventListener listener : listeners) {
            listener.onPlaybackSpeedChanged(playBackSpeed);
        }
    }

    /** Stops playback; the current item reports ENDED. */
    public void stop() {
        handler.removeCallbacks(positionTicker);
        Media media = getCurrentMedia();
        if (player != null) {
            player.stop();
        }
        if (media != null && media.getMediaState() != null && media.getMediaState() != Media.MediaState.ENDED) {
            notifyState(Media.MediaState.ENDED, media);
        }
    }

    /** Stops and forgets the list. */
    public void reset() {
        stop();
        mediaList.clear();
        currentIndex = -1;
        started = false;
    }

    /** Frees the player; a later list makes a new one. */
    public void release() {
        handler.removeCallbacks(positionTicker);
        if (playerView != null) {
            playerView.setPlayer(null);
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void releasePlayer() {
        release();
    }

    public void addEventListener(MediaPlayerEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addMediaEventListener(MediaPlayerEventListener listener) {
        addEventListener(listener);
    }

    public void addMediaPlayerEventListener(MediaPlayerEventListener listener) {
        addEventListener(listener);
    }

    /** Makes this the only listener. */
    public void setEventListener(MediaPlayerEventListener listener) {
        listeners.clear();
        addEventListener(listener);
    }

    public void setMediaPlayerEventListener(MediaPlayerEventListener listener) {
        setEventListener(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    /** The intent a notification about this controller's playback opens. */
    public void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    private void notifyState(Media.MediaState state, Media media) {
        media.setMediaState(state);
        for (MediaPlayerEventListener listener : listeners) {
            listener.onMediaStateChanged(state, media);
        }
    }

    private void notifyLoading(boolean loading) {
        for (MediaPlayerEventListener listener : listeners) {
            listener.onLoadingChanged(loading);
        }
    }
}
