package com.galvatro.model;

import java.util.List;

public class OrgTopMenuConfig {
    public List<Channel> channels;
    public String create;
    public String discover;
    public String home;
    public String learn;
    public String me;
}
