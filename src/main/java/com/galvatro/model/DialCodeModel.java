/*
 * One dial code; valid_length is read as a string, not a number.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class DialCodeModel {
    public Integer id;

    @SerializedName(value = "valid_length")
    public String validLength;
    public String code;
}
