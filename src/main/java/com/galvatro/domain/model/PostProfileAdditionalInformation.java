/*
 * Serializable body that pairs billing address details, typed as ProfileAdditionalInformation,
 * with profile attributes.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PostProfileAdditionalInformation implements Serializable {
    public ProfileAdditionalInformation billingAddress;
    public ProfileAttributes profileAttributes;
}
