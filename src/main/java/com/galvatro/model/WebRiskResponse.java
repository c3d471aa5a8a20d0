/*
 * Carries a single threat string and has no other fields.
 */
package com.galvatro.model;

public class WebRiskResponse {
    public String threat;
}
