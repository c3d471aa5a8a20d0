package com.galvatro.domain.model;

import java.io.Serializable;

public class RestrictToData implements Serializable {
    public String userCollection;
}
