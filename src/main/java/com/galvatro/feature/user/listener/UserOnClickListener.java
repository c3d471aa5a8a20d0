/*
 * Opens a user's profile when a view is tapped, after first having the session manager fetch or
 * cache that user asynchronously. Control runs from onClick through cacheUserAndNavigate to
 * navigateToProfile, and navigation happens only inside the success callback; an error leaves the
 * screen unchanged. All state arrives through the constructor and is read later by that callback.
 */
package com.galvatro.feature.user.listener;

import android.content.Context;
import android.view.View;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.navigator.ProfileNavigator;

import rx.SingleSubscriber;

import timber.log.Timber;

public class UserOnClickListener implements View.OnClickListener {

    private Context context;
    private User user, currentUser;
    private SessionManagerService sessionManager;
    private String source;


    public UserOnClickListener(Context context, SessionManagerService sessionManager, User user, User currentUser, String source) {
        this.context = context;
        this.user = user;
        this.currentUser = currentUser;
        this.sessionManager = sessionManager;
        // A null source becomes EdDataConstant.unknownKind, so the comparison in onClick and the
        // navigator never receive null.
        this.source = source == null ? EdDataConstant.unknownKind : source;
    }

    @Override
    public void onClick(final View v) {
        // Clicks do nothing when the user is null or the source is the public profile page,
        // matched ignoring case, so "Public_Profile_Page" is also blocked.
        if (user != null && !"public_profile_page".equalsIgnoreCase(source)) {
            cacheUserAndNavigate(context, user);
        } else {
            if (EdDataConstant.enableFlag)
                Timber.d("User is Null or user profile cannot navigate to user screen");
        }
    }

    private void cacheUserAndNavigate(Context context, User user) {
        // Without a session manager the click is dropped silently and nothing is logged.
        if (user != null && sessionManager != null) {
            sessionManager.fetchUserProfile(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean userCached) {
                    if (EdDataConstant.enableFlag) {
                        if (userCached) {
                            Timber.d("User saved in Cache");
                        } else {
                            Timber.d("User already exists in Cache");
                        }
                    }
                    // Navigation happens whether the user was newly cached or already present; the
                    // boolean only selects the log message. isSameUser compares the viewer with
                    // the tapped user.
                    navigateToProfile(context, user.id, EdDataUtility.isSameUser(currentUser, user), source);
                }

                @Override
                public void onError(Throwable error) {
                    // A failed fetch stops here, so the profile screen is never opened.
                    if (EdDataConstant.enableFlag)
                        Timber.d("Unable to add user in cache so could not able to retrieve user after navigation.");
                }
            }, user);
        }
    }

    private void navigateToProfile(Context context, int userId, boolean isSameUser, String source) {
        // The flag is checked for the viewer (currentUser), not the tapped user, and chooses
        // between two profile screens that take the same arguments.
        if(LaunchDarklyManager.isPicassoEnabled(this.context, currentUser)){
            ProfileNavigator.openUserProfileV2(context, userId, isSameUser, source);
        }else {
            ProfileNavigator.openProfileV5(context, userId, isSameUser, source);
        }
    }
}
