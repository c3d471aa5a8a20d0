package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable record of three authentication strings and two boolean flags that default to false.
 */
public class AuthInfo implements Serializable {
    public String authAccessTokenOrEmail;
    public String authProviderOrPassword;
    public String authUserId;
    public boolean isTermsConditionAcceptedRequired;
    public boolean socialLogin;
}
