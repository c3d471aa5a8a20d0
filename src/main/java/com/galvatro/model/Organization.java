/*
 * Organization record: identity, branding images, host and domain names, onboarding options, SSO
 * entries, standard types, quarters, and a list of name and value configuration entries.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Organization {

    public int id;
    public boolean memberPay;
    public String name;
    public String customDomain;
    public String description;
    public String coBrandingLogo;
    public String homePage;
    public boolean isClcActive;
    public AllowedMediaMimeTypes allowedMediaMimeTypes;
    /**
     * Raw configuration entries, each holding a name and a value in OrganizationConfig.
     */
    public List<OrganizationConfig> configs;
    public String imageUrl;
    public String hostName;
    public String eclUrl;
    public String bannerUrl;
    public boolean isOcgEnabled;
    public OnBoardingOptions onboardingOptions;

    /**
     * Read from the ssos key, while the other fields here use their Java names.
     */
    @SerializedName("ssos")
    public List<SingleSignOns> singleSignOns;

    public List<OrganizationStandardTypes> organizationStandardTypes;
    public List<QuartersInformation> quarters;
}
