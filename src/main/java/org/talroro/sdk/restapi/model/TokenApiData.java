/*
 * Access and refresh token pair from a token reply.
 */
package org.talroro.sdk.restapi.model;

public class TokenApiData {

    public String accesstoken;
    public String refreshtoken;

}
