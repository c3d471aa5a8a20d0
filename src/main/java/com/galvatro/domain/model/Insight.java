package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Insight implements Serializable {
    public List<Card> cardList;
    public List<Card> cards;
    public int limit;
    public int offset;
    public int total;
    public User user;
    public List<Manager> users;
}
