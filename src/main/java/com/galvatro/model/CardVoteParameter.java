package com.galvatro.model;

public class CardVoteParameter {
    public int cardId;
    public String cardType;
}
