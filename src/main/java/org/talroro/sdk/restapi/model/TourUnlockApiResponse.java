/*
 * Carries the outcome of an unlock request as an error flag, message strings and a status code.
 */
package org.talroro.sdk.restapi.model;

public class TourUnlockApiResponse {
    public boolean error;

    public String[] message;

    public int code;
}
