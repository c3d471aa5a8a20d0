/*
 * Holds login session fields, keyed in JSON by their field names.
 */
package org.talroro.sdk.restapi.model;

public class LogInUser {
    public String organization_id;
    public String role;
    public String refreshtoken;
    public String accesstoken;
    public String cdn_signature;

}
