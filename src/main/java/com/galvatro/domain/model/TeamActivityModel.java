package com.galvatro.domain.model;

import java.io.Serializable;

public class TeamActivityModel implements Serializable {
    public String onlyConversation;
    public boolean visible;

    public TeamActivityModel() {
    }

    public TeamActivityModel(boolean visible, String onlyConversation) {
        this.visible = visible;
        this.onlyConversation = onlyConversation;
    }
}
