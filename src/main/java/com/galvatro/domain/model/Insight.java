/*
 * A bundle of insight data: card lists, card type and subtype, message, title, files, a resource
 * and users, with limit, offset and total ints.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Insight implements Serializable {
    public List<Card> cardList;
    public String cardSubtype;
    public String cardType;
    public List<Card> cards;
    public List fileResourceIds;
    public List<Filestack> filestack;
    public int limit;
    public String message;
    public int offset;
    public Resource resourceAttributes;
    public String resourceId;
    public String title;
    public int total;
    public User user;
    public List<Manager> users;
}
