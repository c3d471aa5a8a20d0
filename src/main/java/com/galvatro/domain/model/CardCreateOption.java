package com.galvatro.domain.model;

import java.io.Serializable;

public class CardCreateOption implements Serializable {
    public CardTypeOption CardTypeOption;
    public String mCardTypeOption;
    public int mIndex;
}
