/*
 * Response that carries FspEligibilityDetails together with a message string.
 */
package com.galvatro.model;

public class PostFspEligibilityResponse {
    public FspEligibilityDetails fspEligibilityDetails;
    public String message;
}
