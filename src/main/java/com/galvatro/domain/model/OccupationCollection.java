package com.galvatro.domain.model;

import java.io.Serializable;

public class OccupationCollection implements Serializable {
    public String occupationMap;
}
