/*
 * Holds a channel name and a uid, with the ClientRequestParameter that carries the recording
 * settings.
 */
package com.galvatro.domain.model.agora;

import java.io.Serializable;

public class CloudRecordingParameter implements Serializable {
    public String channelName;
    public ClientRequestParameter clientRequest;
    public String uid;
}
