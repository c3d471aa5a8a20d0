/*
 * Search results by kind: cards, journeys, pathways, channels and users, plus aggregations;
 * journeys and pathways reuse the Card type.
 */
package com.galvatro.model;

import java.util.List;

public class Search {
    public List<Aggregation> aggregations;
    public List<Card> cards;
    public List<Channel> channels;
    public List<Card> journeys;
    public List<Card> pathways;
    public List<User> users;
}
