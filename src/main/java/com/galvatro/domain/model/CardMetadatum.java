package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CardMetadatum implements Serializable {
    public String contentPlatform;
    public int id;
    public boolean isHtmlContent;
    public List<String> plan;
}
