package com.galvatro.model;

import java.util.List;

public class OnBoardingMicroServiceConfig {
    public List<OrganizationConfig> configs;
}
