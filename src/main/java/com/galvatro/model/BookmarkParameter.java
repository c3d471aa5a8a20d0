package com.galvatro.model;

public class BookmarkParameter {
    public int cardId;
    public String cardType;
}
