/*
 * Pairs a billing address, held as ProfileAdditionalInformation, with ProfileAttributes.
 */
package com.galvatro.model;

public class PostProfileAdditionalInformation {
    public ProfileAdditionalInformation billingAddress;
    public ProfileAttributes profileAttributes;
}
