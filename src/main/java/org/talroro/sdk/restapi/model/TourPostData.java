package org.talroro.sdk.restapi.model;

/**
 * Data of a created or edited tour.
 */
public class TourPostData {
    public TourPostTour tour;
}
