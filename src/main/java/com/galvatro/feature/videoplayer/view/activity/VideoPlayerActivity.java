/*
 * Shows VideoPlayerFragment full-screen after loading, in a fixed chain, the data the fragment
 * reads back through the VideoPlayerListner getters. onCreate reads the url, id and title extras
 * and calls fetchUser. A successful user load triggers fetchOrganization with user.organizationId.
 * That result, success or failure, triggers fetchCard with the id handle, and the card result adds
 * the fragment either way. A failed user load skips the organization and card and adds the
 * fragment at once. Each subscriber is kept in a field so onDestroy can unsubscribe it.
 */
package com.galvatro.feature.videoplayer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.videoplayer.view.fragment.VideoPlayerFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class VideoPlayerActivity extends BaseActivity implements
        VideoPlayerFragment.VideoPlayerListner {

    /**
     * Filled by ButterKnife.bind in onCreate and used as the status bar color.
     */
    @BindColor(R.color.black)
    public int mBlackColor;
    private String id;
    private String title;
    private String url;
    private VideoPlayerFragment fragment;
    private Organization organization;
    private User user;
    private Card card;
    /**
     * Set when their requests start, and left null if mSessionManagerService is null, which is why
     * onDestroy null-checks them.
     */
    private SingleSubscriber<User> userSubscriber;
    private SingleSubscriber<Organization> organizationSubscriber;

    /**
     * On success the card is stored before the fragment is added, so getCard already returns it
     * when the fragment asks.
     */
    private SingleSubscriber cardSubscriber = new SingleSubscriber<Card>() {

        @Override
        public void onSuccess(Card card) {
            VideoPlayerActivity.setCard(VideoPlayerActivity.this, card);
            VideoPlayerActivity.showFragment(VideoPlayerActivity.this);
        }

        @Override
        public void onError(Throwable e) {
            // When the card fails to load, the error is logged and the fragment is still added.
            if (EdDataConstant.enableFlag) {
                Timber.e("Error inside VideoPlayerActivity ==> GetCard() : %s", e.getMessage());
            }
            VideoPlayerActivity.showFragment(VideoPlayerActivity.this);
        }
    };


    /**
     * It returnd the Intent for the Navigate the User to VideoPlayerActivity
     */
    public static Intent getCallingIntent(Context context) {

        if (EdDataConstant.enableFlag) {
            Timber.d("called getCallingIntent !");
        }
        return new Intent(context, VideoPlayerActivity.class);
    }

    /**
     * Without a session manager service no request runs, and this path does not add the fragment.
     */
    private void fetchCard() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchByHandle(cardSubscriber, id);
        }
    }

    /**
     * A user failure jumps straight to addFragment, so the fragment starts with a null user,
     * organization and card.
     */
    private void fetchUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchList(userSubscriber = new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    VideoPlayerActivity.setUser(VideoPlayerActivity.this, user);
                    VideoPlayerActivity.onUserReady(VideoPlayerActivity.this);
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get user from session manager "
                                + e.getMessage());
                    }
                    VideoPlayerActivity.showFragment(VideoPlayerActivity.this);
                }
            });
        }
    }

    /**
     * Creates a new fragment on each call and keeps it for onBackPressed.
     */
    private void addFragment() {
        fragment = VideoPlayerFragment.newInstance();
        super.addFragment(R.id.videoplayer_fragment_container, fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (EdDataConstant.enableFlag) {
            Timber.d("called onCreate !");
        }
        super.onCreate(savedInstanceState);

        // Full Screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window features are requested before setContentView, as Android requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A missing extra leaves its field null. The id is the handle later passed to
        // fetchByHandle.
        url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        setContentView(R.layout.activity_videoplayer);
        ButterKnife.bind(this);
        ActionBarUtil.setStatusBarColor(this, mBlackColor);
        fetchUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The user, organization and card subscribers are unsubscribed here.
        if (cardSubscriber != null) {
            cardSubscriber.unsubscribe();
        }
        if (userSubscriber != null) {
            userSubscriber.unsubscribe();
        }
        if (organizationSubscriber != null) {
            organizationSubscriber.unsubscribe();
        }
    }

    /**
     * Static helpers the anonymous subscribers use to store results and move the chain forward;
     * each setter returns the value it stored.
     */
    public static User setUser(VideoPlayerActivity source, User user) {
        source.user = user;
        return user;
    }

    public static void onUserReady(VideoPlayerActivity source) {
        source.fetchOrganization();
    }

    public static Organization setOrganization(VideoPlayerActivity source, Organization organization) {
        source.organization = organization;
        return organization;
    }

    public static void onOrganizationReady(VideoPlayerActivity source) {
        source.fetchCard();
    }

    public static Card setCard(VideoPlayerActivity source, Card card) {
        source.card = card;
        return card;
    }

    public static void showFragment(VideoPlayerActivity source) {
        source.addFragment();
    }

    /**
     * Runs only after fetchUser has stored the user, since it reads user.organizationId.
     */
    private void fetchOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchByCode(organizationSubscriber = new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    VideoPlayerActivity.setOrganization(VideoPlayerActivity.this, organization);
                    VideoPlayerActivity.onOrganizationReady(VideoPlayerActivity.this);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to getLoggedInUserOrganization from session manager %s",
                                error.getMessage());
                    }
                    // The card is still fetched when the organization fails to load.
                    VideoPlayerActivity.this.fetchCard();
                }
            }, user.organizationId);
        }
    }

    /**
     * These getters serve the fragment and can return null while loads are pending or after one
     * has failed.
     */
    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public String getVideoTitle() {
        return title;
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Default back handling runs first, then the fragment is told.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (fragment != null) {
            fragment.onBackPressed();
        }
    }

}
