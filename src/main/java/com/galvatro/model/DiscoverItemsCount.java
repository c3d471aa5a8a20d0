package com.galvatro.model;

public class DiscoverItemsCount {
    public String channels_count;
    public String courses_count;
    public String pathways_count;
    public String suggested_users_count;
    public String total_suggested_users_count;
    public String total_users_count;
    public String video_streams_count;
}
