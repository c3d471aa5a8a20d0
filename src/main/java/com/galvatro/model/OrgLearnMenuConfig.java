/*
 * Three learn-menu entries, each an OrgLabelMenuConfig that Gson fills from the slash-separated
 * key given in its @SerializedName annotation.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class OrgLearnMenuConfig {
    @SerializedName("mobile/learn/assignments")
    public OrgLabelMenuConfig assignments;
    @SerializedName("mobile/learn/bookmarks")
    public OrgLabelMenuConfig bookmarks;
    @SerializedName("mobile/learn/courses")
    public OrgLabelMenuConfig courses;
}
