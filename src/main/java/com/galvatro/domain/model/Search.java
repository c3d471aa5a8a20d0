/*
 * Groups search results by kind: cards, channels, users, topic strings and aggregations, with
 * journeys and pathways also held as Card lists.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Search implements Serializable {
    public List<Aggregation> aggregations;
    public List<Card> cards;
    public List<Channel> channels;
    public List<Card> journeys;
    public List<Card> pathways;
    public List<String> topics;
    public List<User> users;
}
