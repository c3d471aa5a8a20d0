package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data of an accepted analytics push: how many events the server took.
 */
public class PushClientApiData {

    @SerializedName("accepted")
    @Expose
    private Integer accepted;

    public Integer getAccepted() {
        return accepted;
    }

    public void setAccepted(Integer accepted) {
        this.accepted = accepted;
    }
}
