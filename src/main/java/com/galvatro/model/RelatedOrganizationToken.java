/*
 * Holds one token string for a related organization.
 */
package com.galvatro.model;

public class RelatedOrganizationToken {
    public String token;
}
