package com.galvatro.model;

import java.util.List;

public class CardLevel {
    public boolean isHtmlContent;
    public String level;
    public List<String> plan;
}
