package com.galvatro.domain.model;

import java.io.Serializable;

public class RejectReasonOption implements Serializable {
    public int icon;
    public String label;
}
