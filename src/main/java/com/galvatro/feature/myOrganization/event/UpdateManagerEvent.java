package com.galvatro.feature.myOrganization.event;

import com.galvatro.domain.model.User;

/**
 * Posted when the user's manager was added or changed, so the profile screens show the new one.
 */
public class UpdateManagerEvent {

    private User manager;

    public User getManager() {
        return manager;
    }

    public void setManager(User manager) {
        this.manager = manager;
    }
}
