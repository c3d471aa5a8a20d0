package org.talroro.sdk.restapi.model;

/**
 * Data of an edited tour.
 */
public class TourEditData {
    public TourEdit tour;
}
