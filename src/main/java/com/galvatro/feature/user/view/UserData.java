package com.galvatro.feature.user.view;

import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;

/**
 * Keeps the signed-in user's stored copy up to date: screens that change the user (profile,
 * interests, skills, settings) hand the changed user here to be saved in the session.
 */
public final class UserData {

    private static final UserData INSTANCE = new UserData();

    private UserData() {
    }

    public static UserData getInstance() {
        return INSTANCE;
    }

    /**
     * Saves the user in the session; nothing is saved without a session manager or a user.
     */
    public void saveUser(SessionManagerService sessionManagerService, User user) {
        if (sessionManagerService != null && user != null) {
            sessionManagerService.saveUser(user);
        }
    }
}
