package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Search implements Serializable {
    public List<Aggregation> aggregations;
    public List<Card> cards;
    public List<Channel> channels;
    public List<PathwayJourneyInnerInfo> journeys;
    public List<PathwayJourneyInnerInfo> pathways;
    public List<User> users;
}
