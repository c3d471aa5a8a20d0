package com.galvatro.domain.model;

import java.io.Serializable;

public class RejectOption implements Serializable {
    public String curateState;
    public String label;
}
