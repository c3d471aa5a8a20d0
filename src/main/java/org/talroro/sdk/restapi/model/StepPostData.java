package org.talroro.sdk.restapi.model;

/**
 * Data of a created or updated step.
 */
public class StepPostData {
    public TourSteps step;
}
