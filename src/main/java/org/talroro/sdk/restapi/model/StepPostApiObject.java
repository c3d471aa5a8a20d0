/*
 * Step post result with error flag and messages, without code.
 */
package org.talroro.sdk.restapi.model;

public class StepPostApiObject {

    public StepPostData data;
    public boolean error;
    public String[] message;
}
