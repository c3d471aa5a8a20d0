/*
 * Holds two boolean flags, both false after the no-argument constructor.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class TeamActivityModel implements Serializable {
    public boolean onlyConversation;
    public boolean visible;

    public TeamActivityModel() {
    }

    /**
     * Takes visible first, so (true, false) sets visible and leaves onlyConversation false.
     */
    public TeamActivityModel(boolean visible, boolean onlyConversation) {
        this.visible = visible;
        this.onlyConversation = onlyConversation;
    }

    public boolean getOnlyConversation() {
        return onlyConversation;
    }
}
