/*
 * Wraps the onboarding configs object.
 */
package com.galvatro.model;

public class OnBoardingMicroServiceConfig {
    public OnBoardingConfigs configs;
}
