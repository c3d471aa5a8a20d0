package org.talroro.sdk.restapi.model;

import java.util.List;

/**
 * One page of tours and the total the query matches.
 */
public class TourListItemList {
    public List<TourPostTour> tours;
    public int total;
}
