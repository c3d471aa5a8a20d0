package com.galvatro.model;

import java.util.List;

public class CardMetadatum {
    public String contentPlatform;
    public int id;
    public boolean isHtmlContent;
    public List<String> plan;
}
