/*
 * Reply to a tour edit, with its result in data.
 */
package org.talroro.sdk.restapi.model;

public class TourEditApiResponse {
    public int code;
    public String[] message;
    public boolean error;
    public TourEditData data;


}
