/*
 * Holds an organization's id, name, host URL, suspended flag and access token as public fields;
 * its one setter replaces only the token.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class RelatedOrganization implements Serializable {
    public String accessTokenForOrganization;
    public String hostUrl;
    public int id;
    public String name;
    public boolean suspended;

    public void setAccessTokenForOrganization(String accessTokenForOrganization) {
        this.accessTokenForOrganization = accessTokenForOrganization;
    }
}
