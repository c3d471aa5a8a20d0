/*
 * Seven int counts for discover sections such as channels, courses and users; each stays 0 when
 * unset, so absent and zero look the same.
 */
package com.galvatro.model;

public class DiscoverItemsCount {
    public int channels_count;
    public int courses_count;
    public int pathways_count;
    public int suggested_users_count;
    public int total_suggested_users_count;
    public int total_users_count;
    public int video_streams_count;
}
