package com.galvatro.domain.model;

import java.io.Serializable;

public class InfluxEvent implements Serializable {
    public String setAttributes;
    public String setEvent;
}
