/*
 * Hosts the viewer and acts as the fragment's source of session data. Through its listener and
 * HasComponent methods it hands out the card, the user, the organization, the session manager and
 * the video player component. onCreate builds the component synchronously and then starts an
 * asynchronous chain: first the user, then the organization, and finally adding the fragment. If
 * mSessionManagerService is null or the user lookup fails, the chain stops and no fragment is
 * added. After a restore, the fragment comes back without waiting for that chain, so
 * getCurrentUser and getOrganization can still return null while it runs.
 */
package com.galvatro.feature.agoraLiveSteamViewer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.agoraLiveSteamViewer.view.fragment.LiveStreamViewerFragment;
import com.galvatro.feature.videoplayer.di.components.DaggerVideoPlayerComponent;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Hosts the Agora live stream viewer. The stream card comes in the "videoStream" extra; the user,
 * then the user's organization, are loaded before the viewer fragment is added. When the stream
 * ends the end overview screen opens.
 */
public class LiveStreamViewerActivity extends BaseActivity
        implements HasComponent<VideoPlayerComponent>, LiveStreamViewerFragment.LiveStreamViewerFragmentV2Listener {

    private VideoPlayerComponent playerComponent;
    private LiveStreamViewerFragment fragment;
    private Card card;
    private User user;
    private Organization organization;

    /**
     * The returned intent carries no extras. The caller must add the card under "videoStream", or
     * getCard returns null.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, LiveStreamViewerActivity.class);
    }

    /**
     * Returns the same bare intent as getCallingIntent.
     */
    public static Intent createIntent(Context context) {
        return getCallingIntent(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null. A value of another Serializable type makes the cast throw
        // ClassCastException.
        card = (Card) getIntent().getSerializableExtra("videoStream");
        setContentView(R.layout.activity_videostreamingplayer);
        // Built before loading, so the fragment finds it once it is added.
        playerComponent = DaggerVideoPlayerComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .videoPlayerModule(new VideoPlayerModule(this))
                .build();
        // With no session manager, neither lookup runs and the viewer fragment is never added.
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchList(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User loggedInUser) {
                    user = loggedInUser;
                    // The same savedInstanceState is handed down the chain so that the last step
                    // can tell a fresh start from a restore.
                    fetchOrganization(savedInstanceState);
                }

                @Override
                public void onError(Throwable error) {
                    // The error is only logged. The chain ends here, so the viewer fragment is not
                    // added.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get user from session manager %s", error.getMessage());
                    }
                }
            });
        }
    }

    /**
     * The viewer is added whether or not the organization lookup succeeds.
     */
    private void fetchOrganization(Bundle savedInstanceState) {
        // Stops the chain when fetchList succeeded with a null user, which would otherwise throw
        // at user.organizationId.
        if (user == null) {
            return;
        }
        mSessionManagerService.fetchByCode(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization loggedInOrganization) {
                organization = loggedInOrganization;
                addViewerFragment(savedInstanceState);
            }

            @Override
            public void onError(Throwable error) {
                // On this path organization stays null, so getOrganization returns null to the
                // fragment.
                addViewerFragment(savedInstanceState);
            }
        }, user.organizationId);
    }

    /**
     * With a saved state the fragment manager restores the earlier fragment.
     */
    private void addViewerFragment(Bundle savedInstanceState) {
        // After a restore the fragment field keeps its null value, because only this branch
        // assigns it.
        if (savedInstanceState == null) {
            fragment = LiveStreamViewerFragment.newInstance();
            addFragment(R.id.videostreamingplayer_fragment_container, fragment);
        }
    }

    @Override
    public VideoPlayerComponent getComponent() {
        return playerComponent;
    }

    @Override
    public User getCurrentUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void navigateToEndOverview(String cardId) {
        // Only the card id and the screen tag are passed. All the other arguments are null.
        BaseNavigator.navigateToLiveStreamEndOverview(this, cardId, null,
                "live_stream_viewer_end_overview_screen", null, null);
    }
}
