/*
 * Login request fields, keyed in JSON by their own names under Gson's default naming.
 */
package org.talroro.sdk.restapi.model;

public class LogInBody {
    public String token;
    public String email_id;
    public String keep_login;
    public String password;
}
