/*
 * Serializable record for stored content: its id and type, create and modify timestamps as
 * strings, an int status and an int uid.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OfflineContent implements Serializable {
    public String contentID;
    public String contentType;
    public String createTimestamp;
    public String modifyTimestamp;
    public int status;
    public int uid;
}
