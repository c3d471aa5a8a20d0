/*
 * Onboarding step settings. Each is an int mapped from a snake_case key and is 0 when absent.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class OnBoardingOptions {

    /**
     * The Java name adds an add prefix that the additional_details key lacks.
     */
    @SerializedName("additional_details")
    public int addAdditionalDetails;

    @SerializedName("contact_details")
    public int contactDetails;

    @SerializedName("profile_setup")
    public int profileSetup;

    @SerializedName("add_address")
    public int addAddress;

    @SerializedName("add_occupation")
    public int addOccupation;

    @SerializedName("add_expertise")
    public int addExpertise;

    @SerializedName("add_interests")
    public int addInterests;
}
