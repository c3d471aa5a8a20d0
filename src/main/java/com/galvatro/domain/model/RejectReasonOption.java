/*
 * Pairs a Drawable icon with a label; it holds an Android Drawable and is not Serializable.
 */
package com.galvatro.domain.model;

import android.graphics.drawable.Drawable;

public class RejectReasonOption {
    public Drawable icon;
    public String label;
}
