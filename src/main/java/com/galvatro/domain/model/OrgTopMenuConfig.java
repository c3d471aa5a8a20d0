package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OrgTopMenuConfig implements Serializable {
    public List<Channel> channels;
    public String create;
    public String discover;
    public String home;
    public String learn;
    public String me;
}
