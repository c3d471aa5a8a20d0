// Stand-in for the app maker's player module (com.media.controller, not published): one item to
// play. type is 0 for audio and 1 for video; urlType is 0 for a remote URL and 1 for a local file.
// The player fills in length (ms), lengthText, progress (ms), mediaState and playBackSpeed.
// Serializable, because the audio service sends it in broadcasts.
package com.media.controller;

import java.io.Serializable;

public class Media implements Serializable {

    /** Where an item's playback stands. */
    public enum MediaState {
        STARTED, PLAYING, PAUSED, ENDED, INTERRUPTED, MINICARD_STARTED, MINICARD_PAUSED, MINICARD_ENDED
    }

    /** The playback speeds offered. */
    public enum PlayBackSpeed {
        PLAYBACK_SPEED_1_X(1f), PLAYBACK_SPEED_1_25_X(1.25f), PLAYBACK_SPEED_1_5_X(1.5f);

        private final float speed;

        PlayBackSpeed(float speed) {
            this.speed = speed;
        }

        public float getSpeed() {
            return speed;
        }

        /** The offered speed nearest to the given one. */
        public static PlayBackSpeed of(float speed) {
            PlayBackSpeed nearest = PLAYBACK_SPEED_1_X;
            for (PlayBackSpeed value : values()) {
                if (Math.abs(value.speed - speed) < Math.abs(nearest.speed - speed)) {
                    nearest = value;
                }
            }
            return nearest;
        }
    }

    private String id;
    private String name;
    private String url;
    private int urlType;
    private int type;
    private String image;
    private Artist artist;
    private long length;
    private String lengthText;
    private int progress;
    private MediaState mediaState;
    private PlayBackSpeed playBackSpeed = PlayBackSpeed.PLAYBACK_SPEED_1_X;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Artist getArtist() {
        return artist;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    public long getLength() {
        return length;
    }

    /** Sets the length in ms, and its text. */
    public void setLength(int length) {
        this.length = length;
        this.lengthText = Utils.formatDuration(length);
    }

    public String getLengthText() {
        return lengthText;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public MediaState getMediaState() {
        return mediaState;
    }

    public void setMediaState(MediaState mediaState) {
        this.mediaState = mediaState;
    }

    public PlayBackSpeed getPlayBackSpeed() {
        return playBackSpeed;
    }

    public void setPlayBackSpeed(PlayBackSpeed playBackSpeed) {
        this.playBackSpeed = playBackSpeed;
    }
}
