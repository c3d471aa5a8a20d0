package com.galvatro.data.feature.onboarding.entity;

/**
 * An onboarding interest as the data layer holds it: its id and its title.
 */
public class OnBoardingEntity {
    public int id;
    public String title;
}
