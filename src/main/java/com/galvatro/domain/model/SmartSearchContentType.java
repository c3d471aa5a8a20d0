package com.galvatro.domain.model;

import java.io.Serializable;

public class SmartSearchContentType implements Serializable {
    public String contentType;
    public int docCount;
}
