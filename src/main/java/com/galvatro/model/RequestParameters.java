/*
 * Loose set of request values: a user, handle, id, host name and step.
 */
package com.galvatro.model;

public class RequestParameters {
    public UserInfoRequest user;
    public String handle;
    public int id;
    public String host_name;
    public int step;
}
