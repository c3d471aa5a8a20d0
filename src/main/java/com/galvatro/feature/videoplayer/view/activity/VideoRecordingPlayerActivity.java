/*
 * Shows VideoRecordingPlayerFragment for the card found by a video stream id, and builds the
 * Dagger VideoPlayerComponent that the fragment obtains through HasComponent. onCreate takes
 * videoStreamId from saved state or the intent and builds the component. It then runs fetchUser,
 * fetchOrganization with user.organizationId, fetchCard, and an offline-access check on the card.
 * The check's result, success or failure, leads to setupView, which sets the action bar title and
 * adds the fragment. A failure, a null card or a null user at any earlier step only logs or stops,
 * and no fragment is added.
 */
package com.galvatro.feature.videoplayer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.videoplayer.di.components.DaggerVideoPlayerComponent;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule;
import com.galvatro.feature.videoplayer.view.fragment.VideoRecordingPlayerFragment;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class VideoRecordingPlayerActivity extends BaseActivity implements HasComponent<VideoPlayerComponent>,
        VideoRecordingPlayerFragment.VideoRecordingPlayerFragmentListener {

    /**
     * Set by fetchCard; its downloadStatus is then overwritten with the offline-access check
     * result.
     */
    public Card card;
    private User user;
    private Organization organization;
    /**
     * Holds this activity from onCreate onward, and serves as the Context for the offline-access
     * check.
     */
    private Context context;
    private VideoPlayerComponent component;
    /**
     * Static, so every instance of this activity shares it, and the latest onCreate or restore
     * sets it for all of them.
     */
    private static String videoStreamId;
    private VideoRecordingPlayerFragment fragment;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, VideoRecordingPlayerActivity.class);
    }

    /**
     * Runs in onCreate before any fetch, so getComponent returns a built component by the time
     * setupView adds the fragment.
     */
    private void setupComponent() {
        VideoPlayerModule configModule = new VideoPlayerModule(this);

        component = DaggerVideoPlayerComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .videoPlayerModule(configModule)
                .build();
    }

    /**
     * The card name is treated as markdown, converted to HTML and rendered as styled text for the
     * title. The fragment is added even when the title is skipped.
     */
    private void setupView() {
        if (getSupportActionBar() != null && card != null) {
            getSupportActionBar().setTitle(Html.fromHtml(MarkDownToHtmlUtil.toHtml(card.name).toString()));
        }
        addFragment();
    }

    private void fetchCard() {
        // A null or empty id makes no request, so the screen stays without a fragment.
        if (videoStreamId != null && videoStreamId.length() > 0) {
            mSessionManagerService.fetchByHandle(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card card) {
                    if (card != null) {
                        VideoRecordingPlayerActivity.this.card = card;
                        // With no user stored, both the offline check and setupView are skipped.
                        if (getUserOf(VideoRecordingPlayerActivity.this) != null) {
                            // The check runs on the io scheduler and reports on the main thread,
                            // so setupView and the fragment transaction happen on the UI thread.
                            // An error still sets up the view, keeping the card's earlier
                            // downloadStatus.
                            PresentationUtility.checkOfflineAccess(getContext(VideoRecordingPlayerActivity.this), getUserOf(VideoRecordingPlayerActivity.this).uid, card.id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleSubscriber<Integer>() {
                                        @Override
                                        public void onSuccess(Integer value) {
                                            VideoRecordingPlayerActivity.this.card.downloadStatus = value;
                                            onViewReady(VideoRecordingPlayerActivity.this);
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            onViewReady(VideoRecordingPlayerActivity.this);
                                        }
                                    });
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // A card failure only logs, and no fragment is added.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("executed onError of the getVideoStream "
                                + error.getMessage());
                    }
                }
            }, videoStreamId);
        }
    }

    private void fetchUser() {
        if (mSessionManagerService != null) {
            // On success the user is stored before fetchOrganization reads its organizationId. A
            // failure only logs and ends the chain.
            mSessionManagerService.fetchList(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    VideoRecordingPlayerActivity.setUser(VideoRecordingPlayerActivity.this, user);
                    VideoRecordingPlayerActivity.loadOrganization(VideoRecordingPlayerActivity.this);
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get user from session manager "
                                + e.getMessage());
                    }
                }
            });
        }
    }

    private void fetchOrganization() {
        if (mSessionManagerService != null) {
            // The stream id is checked again before loading the card, and fetchCard repeats the
            // same test. An organization failure only logs, whereas VideoPlayerActivity still
            // fetches the card in that case.
            mSessionManagerService.fetchByCode(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    VideoRecordingPlayerActivity.setOrganization(VideoRecordingPlayerActivity.this, organization);
                    if (VideoRecordingPlayerActivity.getVideoStreamId() != null && VideoRecordingPlayerActivity.getVideoStreamId().length() > 0) {
                        VideoRecordingPlayerActivity.loadCard(VideoRecordingPlayerActivity.this);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager "
                                + e.getMessage());
                    }
                }
            }, user.organizationId);
        }
    }

    /**
     * Static helpers the anonymous subscribers use to reach private state and continue the chain.
     */
    public static User setUser(VideoRecordingPlayerActivity source, User user) {
        source.user = user;
        return user;
    }

    public static User getUserOf(VideoRecordingPlayerActivity source) {
        return source.user;
    }

    public static void loadOrganization(VideoRecordingPlayerActivity source) {
        source.fetchOrganization();
    }

    public static Organization setOrganization(VideoRecordingPlayerActivity source, Organization organization) {
        source.organization = organization;
        return organization;
    }

    public static String getVideoStreamId() {
        return videoStreamId;
    }

    public static void loadCard(VideoRecordingPlayerActivity source) {
        source.fetchCard();
    }

    public static void onViewReady(VideoRecordingPlayerActivity source) {
        source.setupView();
    }

    public static Context getContext(VideoRecordingPlayerActivity source) {
        return source.context;
    }

    private void addFragment() {
        fragment = VideoRecordingPlayerFragment.newInstance();
        super.addFragment(R.id.videorecordingplayer_fragment_container, fragment);
    }

    /**
     * On re-creation, saved state takes priority over the intent extra. The component is built
     * before fetchUser starts the chain.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            videoStreamId = getIntent().getStringExtra("videoStreamId");
        } else {
            videoStreamId = savedInstanceState.getString("videoStreamId");
        }
        setContentView(R.layout.activity_videorecordingplayer);
        ButterKnife.bind(this);
        context = this;
        setupComponent();
        fetchUser();
    }

    /**
     * Runs after onCreate and sets videoStreamId again from the same bundle.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            super.onRestoreInstanceState(savedInstanceState);
            videoStreamId = savedInstanceState.getString("videoStreamId");
        }
    }

    /**
     * Stores the id under the same key that onCreate and onRestoreInstanceState read back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putString("videoStreamId", videoStreamId);
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public VideoPlayerComponent getComponent() {
        return component;
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    // Touch events reaching the activity itself are left unhandled.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * The fragment is told first, then default back handling runs, the reverse of
     * VideoPlayerActivity.
     */
    @Override
    public void onBackPressed() {
        if (fragment != null) {
            fragment.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    /**
     * Android calls this only for configuration changes the activity declares it handles. Only
     * landscape and portrait are forwarded to the fragment; any other orientation value is
     * ignored.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (fragment != null) {
            if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fragment.onOrientationChanged(Configuration.ORIENTATION_LANDSCAPE);
            } else if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                fragment.onOrientationChanged(Configuration.ORIENTATION_PORTRAIT);
            }
        }
    }
}
