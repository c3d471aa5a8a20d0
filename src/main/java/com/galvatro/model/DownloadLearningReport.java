/*
 * Holds the download URL of a learning report, read from "file_url".
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class DownloadLearningReport {

    @SerializedName(value = "file_url")
    public String fileUrl;
}
