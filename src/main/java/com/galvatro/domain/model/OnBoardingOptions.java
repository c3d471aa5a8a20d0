/*
 * Holds one int per onboarding submenu option, each 0 when unset. What the values mean is not
 * shown here.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * This class holds OnBoarding submenu options
 */

public class OnBoardingOptions implements Serializable {

    public int addAddress;
    public int addExpertise;
    public int addInterests;
    public int addOccupation;
    public int addAdditionalDetails;
    public int profileSetup;
    public int contactDetails;

}
