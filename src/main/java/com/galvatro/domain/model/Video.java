package com.galvatro.domain.model;

import java.io.Serializable;

public class Video implements Serializable {
    public String site;
    public String url;
    public String videoUrl;
}
