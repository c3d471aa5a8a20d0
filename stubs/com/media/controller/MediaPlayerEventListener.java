// Stand-in for the app maker's player module (com.media.controller, not published): what a
// MediaController reports. Listeners override the callbacks they need. Some events are reported
// under each of the names the app's listeners use for them (position: onPositionChanged and
// onProgressChanged; length: onDurationChanged and onMediaLengthChanged; list: onMediaListChanged,
// onPlaylistChanged, onPlaylistLoaded and onPlaylistUpdated; error: onError and onPlayerError).
package com.media.controller;

import java.util.List;

public interface MediaPlayerEventListener {
    default void onMediaStateChanged(Media.MediaState state, Media media) {
    }

    default void onMediaChanged(String lastMediaId, Media currentMedia, int currentIndex) {
    }

    default void onMediaListChanged(List<Media> mediaList, int currentIndex) {
    }

    default void onPlaylistChanged(List<Media> mediaList, int currentIndex) {
    }

    default void onPlaylistLoaded(List<Media> mediaList, int currentIndex) {
    }

    default void onPlaylistUpdated(List<Media> mediaList, int currentIndex) {
    }

    default void onPositionChanged(long position) {
    }

    default void onProgressChanged(long position) {
    }

    default void onBufferedPositionChanged(long bufferedPosition) {
    }

    default void onSeek(long position) {
    }

    default void onDurationChanged(long totalLength) {
    }

    default void onMediaLengthChanged(long totalLength) {
    }

    default void onLoadingChanged(boolean isLoading) {
    }

    default void onPlaybackSpeedChanged(Media.PlayBackSpeed playBackSpeed) {
    }

    default void onError(String message) {
    }

    default void onPlayerError(String message) {
    }

    default void onAdError(String adError, Media media, int playBackPosition) {
    }
}
