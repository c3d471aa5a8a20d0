/*
 * Login response envelope; a missing code or error key leaves 0 or false, since both are
 * primitives.
 */
package org.talroro.sdk.restapi.model;

public class LogInResponse {
    public int code;
    public LogInData data;
    public boolean error;
    public String[] message;
}
