package com.galvatro.model;

import java.util.List;

public class OrgDiscoverMenuConfig {
    public List<Channel> channels;
    public List<String> courses;
    public List<String> featuredProviders;
    public List<PathwayJourneyInnerInfo> pathways;
    public String trending;
    public List<User> users;
    public List<String> videos;
}
