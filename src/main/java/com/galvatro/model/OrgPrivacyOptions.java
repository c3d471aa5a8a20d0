/*
 * Three string settings: privacy policy, support email and terms of service.
 */
package com.galvatro.model;

public class OrgPrivacyOptions {
    public String privacy_policy;
    public String supportEmail;
    public String terms_of_service;
}
