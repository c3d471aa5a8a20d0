package com.galvatro.util;

import android.app.Application;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.User;

import timber.log.Timber;

/**
 * Intercom support messenger. The Intercom SDK is not part of this build: the signed-in user is
 * kept here as the identity the messenger would use, and opening the messenger only writes to the
 * log. Nothing is sent anywhere.
 */
public final class IntercomUtil {

    private static Application application;
    private static User registeredUser;

    private IntercomUtil() {
    }

    public static void initialize(Application app) {
        application = app;
    }

    /**
     * A null user clears the identity.
     */
    public static void updateUser(User user) {
        registeredUser = user;
    }

    public static void logoutUser(User user) {
        registeredUser = null;
    }

    public static void showMessenger() {
        if (EdDataConstant.enableFlag) {
            Timber.i("Intercom messenger not available; initialized=%s user=%s", application != null,
                    registeredUser != null ? registeredUser.id : null);
        }
    }
}
