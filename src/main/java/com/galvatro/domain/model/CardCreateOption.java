package com.galvatro.domain.model;

import android.graphics.drawable.Drawable;

/**
 * One entry of the create menu: its label, icon, kind and position (options are shown in
 * ascending mIndex).
 */
public class CardCreateOption {

    public enum CardTypeOption {
        TEXT, TEXT_LINK_VIDEO, LINK, UPLOAD, GALLERY, CAMERA, POLL, QUIZ, PODCAST, LIVE_STREAM,
        LIVE_EVENT, AMA, PYP, PATHWAY
    }

    public String mLabel;
    public Drawable mDrawable;
    public CardTypeOption mCardTypeOption;
    public int mIndex;

    public CardCreateOption(String label, Drawable drawable, CardTypeOption cardTypeOption, int index) {
        this.mLabel = label;
        this.mDrawable = drawable;
        this.mCardTypeOption = cardTypeOption;
        this.mIndex = index;
    }
}
