// Stand-in for filestack-java's Config (not served): the account key a Client uploads with.
package com.filestack;

import java.io.Serializable;

public class Config implements Serializable {
    private final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }
}
