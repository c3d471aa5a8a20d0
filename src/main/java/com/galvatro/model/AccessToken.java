/*
 * Two public String fields with no logic; both are null until assigned.
 */
package com.galvatro.model;

public class AccessToken {
    public String accessToken;
    public String token;
}
