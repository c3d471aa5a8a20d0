package com.galvatro.model;

import java.util.List;

public class Search {
    public List<Aggregation> aggregations;
    public List<Card> cards;
    public List<Channel> channels;
    public List<PathwayJourneyInnerInfo> journeys;
    public List<PathwayJourneyInnerInfo> pathways;
    public List<User> users;
}
