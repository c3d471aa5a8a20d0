/*
 * Holds an app id, a base URL and a message history token, all Strings.
 */
package com.galvatro.domain.model.agora;

import java.io.Serializable;

public class AgoraDetails implements Serializable {
    public String appId;
    public String baseUrl;
    public String messageHistoryToken;
}
