/*
 * Holds the skills screen configuration for onboarding.
 */
package com.galvatro.model;

public class OnBoardingConfigs {
    public SkillsScreenConfig skillsScreen;
}
