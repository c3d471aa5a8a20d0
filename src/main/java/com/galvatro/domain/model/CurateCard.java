package com.galvatro.domain.model;

import java.io.Serializable;

public class CurateCard implements Serializable {
    public int id;
    public String reason;
}
