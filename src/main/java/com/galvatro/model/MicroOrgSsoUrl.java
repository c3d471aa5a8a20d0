/*
 * Holds a URL with its origin URL and a companyPIN string.
 */
package com.galvatro.model;

public class MicroOrgSsoUrl {
    public String companyPIN;
    public String originURL;
    public String url;
}
