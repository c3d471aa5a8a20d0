package com.galvatro.model.agora;

/**
 * The clientRequest part of an Agora cloud recording request.
 */
public class ClientRequestParameter {
    public String recordingConfig;
    public int resourceExpiredHour;
    public String storageConfig;
}
