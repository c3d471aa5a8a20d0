/*
 * Holds a single reason string behind a getter and a setter. The reason is null until it is set.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CurateCardState implements Serializable {
    private String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
