/*
 * Serializable set of three strings for the privacy policy, the terms of service and the support
 * email.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgPrivacyOptions implements Serializable {
    public String orgPrivacyPolicy;
    public String orgTermsOfService;
    public String supportEmail;
}
