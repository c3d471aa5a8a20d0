package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable holder of two token strings, both null until assigned.
 */
public class AccessToken implements Serializable {
    public String accessToken;
    public String token;
}
