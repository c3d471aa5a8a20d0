/*
 * One selectable language with its name, id, enabled flag and server and local language codes.
 */
package com.galvatro.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class for Language list views
 */

public class LanguageListItemsEntity implements Serializable {

    public String name;
    /**
     * With Gson these annotations map snake_case JSON keys onto the camel case fields.
     */
    @SerializedName("server_language_code")
    public String serverLanguageCode;
    @SerializedName("local_language_code")
    public String localLanguageCode;
    public Boolean isEnabled;
    public int id;

}
