/*
 * Holds an Agora app id, a base URL and a message history token as strings.
 */
package com.galvatro.model.agora;

public class AgoraDetails {
    public String appId;
    public String baseUrl;
    public String messageHistoryToken;
}
