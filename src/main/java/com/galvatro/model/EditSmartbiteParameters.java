/*
 * Request body that wraps a card together with three native-app flags, which Gson maps to the
 * snake_case keys in the annotations and holds as strings.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class EditSmartbiteParameters {
    public PostInsight card;
    @SerializedName("native_smartcard_contributor_allowed")
    public String isNativeSmartcardContributorAllowed;
    @SerializedName("enable_live_event_desc_update_from_native_app")
    public String isEnableLiveEventDescUpdateFromNativeApp;

    @SerializedName("enable_quiz_title_update_from_native_app")
    public String enableQuizTitleUpdateFromNativeApp;
}
