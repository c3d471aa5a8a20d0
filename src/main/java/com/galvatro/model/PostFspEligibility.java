/*
 * Request wrapper around one FspEligibilityDetails object.
 */
package com.galvatro.model;

public class PostFspEligibility {
    public FspEligibilityDetails fspEligibilityDetails;
}
