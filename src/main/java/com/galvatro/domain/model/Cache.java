package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable record of credential and cookie strings plus two int ids that default to 0.
 */
public class Cache implements Serializable {
    public String accessToken;
    public String authProvider;
    public String authUserId;
    public String cookies;
    public int oid;
    public int uid;
}
