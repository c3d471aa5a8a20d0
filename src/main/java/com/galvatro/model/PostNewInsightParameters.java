/*
 * Request body that wraps a new card and one native-app flag, which is sent as a string.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class PostNewInsightParameters {

    public PostInsight card;

    @SerializedName("enable_live_event_desc_update_from_native_app")
    public String isEnableLiveEventDescUpdateFromNativeApp;
}
