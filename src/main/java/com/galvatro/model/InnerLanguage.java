/*
 * Describes one language entry. isEnabled is boxed, so a missing key leaves it null.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class InnerLanguage {
    public String name;
    public String code;
    @SerializedName("is_enabled")
    public Boolean isEnabled;
}
