package com.galvatro.domain.model;

import java.io.Serializable;

public class BottomSheetItem implements Serializable {
    public String imageId;
    public boolean isEnabled;
    public int titleId;
}
