package com.galvatro.domain.feature.session.event;

import com.galvatro.domain.model.User;

/**
 * Reports that the session ended (token expired or invalid, account not active, logout), with the reason.
 */
public class SessionExpiredEvent {
    public int logoutType;
    public String message;
    public User user;
}
