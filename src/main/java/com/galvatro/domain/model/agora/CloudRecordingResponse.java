/*
 * Holds a resourceId and sid pair, both Strings and null until set.
 */
package com.galvatro.domain.model.agora;

import java.io.Serializable;

public class CloudRecordingResponse implements Serializable {
    public String resourceId;
    public String sid;
}
