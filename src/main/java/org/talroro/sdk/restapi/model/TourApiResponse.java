/*
 * Reply carrying one tour's data, with code, messages and error.
 */
package org.talroro.sdk.restapi.model;

import java.io.Serializable;

public class TourApiResponse implements Serializable{

    public int code;
    public String[] message;
    public boolean error;
    public TourData data;

}
