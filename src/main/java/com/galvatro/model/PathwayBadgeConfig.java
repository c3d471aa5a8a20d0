/*
 * Wrapper around a single PathwayWebBadgeConfig.
 */
package com.galvatro.model;

public class PathwayBadgeConfig {
    public PathwayWebBadgeConfig pathwayWebBadgeConfig;
}
