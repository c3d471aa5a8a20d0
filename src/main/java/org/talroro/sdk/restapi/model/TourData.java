package org.talroro.sdk.restapi.model;

import java.io.Serializable;

/**
 * Data of one tour with its steps.
 */
public class TourData implements Serializable {
    public TourPostTour tour;
}
