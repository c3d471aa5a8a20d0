package com.galvatro.model;

public class OnBoardingMicroServiceConfig {
    public OrganizationConfig configs;
}
