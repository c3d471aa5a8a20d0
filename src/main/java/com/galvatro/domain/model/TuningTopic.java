package com.galvatro.domain.model;

import java.io.Serializable;

public class TuningTopic implements Serializable {
    public String id;
    public String label;
}
