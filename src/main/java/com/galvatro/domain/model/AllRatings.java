package com.galvatro.domain.model;

import java.io.Serializable;

public class AllRatings implements Serializable {
    public String five;
    public String four;
    public String one;
    public String three;
    public String totalRating;
    public String two;
}
