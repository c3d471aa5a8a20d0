/*
 * Plain reply model: status code, error flag and message strings.
 */
package org.talroro.sdk.restapi.model;

public class ForgotPasswordResponse {

    public int code;
    public boolean error;
    public String [] message;

    }
