package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ContentRatingItem implements Serializable {
    public List<?> level;
    public List<String> rating;
}
