/*
 * Serializable wrapper that holds a list of OrganizationConfig entries.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OnBoardingMicroServiceConfig implements Serializable {
    public List<OrganizationConfig> configs;
}
