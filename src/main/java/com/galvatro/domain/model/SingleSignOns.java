/*
 * Describes one sign-in option: its display name, label, icon, list position, and app and web
 * authentication URLs. The constants hold provider name strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class SingleSignOns implements Serializable {

    public static final String LXP_OAUTH_STRING = "lxp_oauth";
    public static final String ORG_OAUTH_STRING = "org_oauth";
    public static final String GOOGLE = "google";
    public static final String FACEBOOK = "facebook";
    public static final String OFFICE_365 = "office365";
    public static final String LINKEDIN = "linkedin";
    public static final String APPLE = "apple";
    public static final String SSO_NAME_EMAIL = "email";

    public String ssoName;
    public String name;
    public String labelName;
    public String iconUrl;
    /**
     * A primitive int, so it reads zero when the key is absent from the data.
     */
    public int position;
    public String authenticationUrl;
    public String webAuthenticationUrl;
}
