package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * Spoken guide title: the audio clip as base64 MP3.
 */
public class AudioFileData {
    @SerializedName("audio")
    public String audio;
}
