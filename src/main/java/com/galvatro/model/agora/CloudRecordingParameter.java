/*
 * A cloud recording request: the channel name, a uid string and ClientRequestParameter settings.
 */
package com.galvatro.model.agora;

public class CloudRecordingParameter {
    public String channelName;
    public ClientRequestParameter clientRequest;
    public String uid;
}
