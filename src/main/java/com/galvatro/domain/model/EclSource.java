package com.galvatro.domain.model;

import java.io.Serializable;

public class EclSource implements Serializable {
    public String displayName;
    public String id;
    public String sourceId;
}
