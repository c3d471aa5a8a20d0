/*
 * Holds the details of one stored file: url, handle, size, mime type, source and thumbnail.
 * isCoverImage reads false when the JSON leaves it out.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class Filestack {
    public String status;
    public String url;
    public String handle;
    public long size;
    public String filename;
    public String key;
    public String mimetype;
    public String source;
    public String thumbnail;
    @SerializedName("is_cover_image")
    public boolean isCoverImage;
    @SerializedName("thumbnail_key")
    public String thumbnailKey;
}
