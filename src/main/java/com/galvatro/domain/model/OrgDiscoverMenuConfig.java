package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OrgDiscoverMenuConfig implements Serializable {
    public List<Channel> channels;
    public List<String> courses;
    public List<String> featuredProviders;
    public List<PathwayJourneyInnerInfo> pathways;
    public String trending;
    public List<User> users;
    public List<String> videos;
}
