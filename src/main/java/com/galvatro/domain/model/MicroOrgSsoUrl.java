/*
 * Serializable set of three strings that pairs a company PIN and an origin URL with a target URL.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class MicroOrgSsoUrl implements Serializable {
    public String companyPIN;
    public String originURL;
    public String url;
}
