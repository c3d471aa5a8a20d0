/*
 * Describes one stored file by URL, key, handle, mime type, size, name, source, status and
 * thumbnail. The constants give a base URL, a source value, a status value and a metadata path
 * suffix.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Model class for Filestack
 */

public class Filestack implements Serializable {
    public static final String FILE_STACK_BASE_URL = "https://cdn.filestackcontent.com/";
    public static final String LOCAL_FILE_SYSTEM = "local_file_system";
    public static final String STORED = "Stored";
    /**
     * Ends with a question mark, so query parameters can be appended directly.
     */
    public static final String META_DATA = "/metadata?";
    public String url;
    public boolean isCoverImage;
    public String source;
    public String mimetype;
    public long size;
    public String filename;
    public String key;
    public String handle;
    public String status;
    public String thumbnailUrl;
    public String thumbnailKey;


}
