/*
 * An access token with its token type.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class JciSumTotalAccessTokenInfo implements Serializable {
    public String tokenType;
    public String accessToken;
}
