package com.galvatro.domain.model.agora;

import java.io.Serializable;

public class ClientRequestParameter implements Serializable {
    public String recordingConfig;
    public String resourceExpiredHour;
    public String storageConfig;
}
