/*
 * Holds recording and storage configs as Strings, with resourceExpiredHour as an int.
 */
package com.galvatro.domain.model.agora;

import java.io.Serializable;

public class ClientRequestParameter implements Serializable {
    public String recordingConfig;
    public int resourceExpiredHour;
    public String storageConfig;
}
