package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CardLevel implements Serializable {
    public int id;
    public boolean isHtmlContent;
    public String level;
    public List<String> plan;
}
