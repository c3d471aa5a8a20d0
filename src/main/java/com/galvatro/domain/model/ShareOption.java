package com.galvatro.domain.model;

import java.io.Serializable;

public class ShareOption implements Serializable {
    public String imageResource;
    public String label;
    public int selectedCount;
}
