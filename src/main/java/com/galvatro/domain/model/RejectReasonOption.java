package com.galvatro.domain.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class RejectReasonOption implements Serializable {
    public Drawable icon;
    public String label;
}
