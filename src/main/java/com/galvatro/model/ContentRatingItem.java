package com.galvatro.model;

import java.util.List;

public class ContentRatingItem {
    public List<?> level;
    public List<String> rating;
}
