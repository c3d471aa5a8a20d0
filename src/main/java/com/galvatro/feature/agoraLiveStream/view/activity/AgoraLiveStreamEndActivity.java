/*
 * Shows the end-of-stream summary screen. onCreate goes full screen, copies the stream's summary
 * values out of the launching Intent's extras and builds the dependency component. It then fetches
 * the logged-in user asynchronously and adds the end fragment only after that request returns. The
 * fragment reads everything back through the listener getters and getComponent, so those values
 * are already set when it exists. A failed user fetch still shows the fragment, with getUser
 * returning null.
 */
package com.galvatro.feature.agoraLiveStream.view.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraLiveStreamEndFragment;
import com.galvatro.feature.publishVideoStreaming.di.components.DaggerPublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class AgoraLiveStreamEndActivity extends BaseActivity
        implements AgoraLiveStreamEndFragment.AgoraLiveStreamEndFragmentListener, HasComponent<PublishVideoStreamingComponent> {

    private AgoraLiveStreamEndFragment endFragment;
    private PublishVideoStreamingComponent streamingComponent;
    private String screenType, authorImage, authorName, authorJobTitle, liveStreamTitle, totalStreamTime;
    private User user;
    private int totalCommentCount, totalLikesCount, joinedUserList;

    /**
     * Carries no extras, so a screen started only with this intent leaves every summary field null
     * or 0.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AgoraLiveStreamEndActivity.class);
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras at all, every String field stays null and every int field stays 0.
        if (extras != null) {
            screenType = extras.getString("screen_type");
            totalStreamTime = extras.getString("total_stream_time");
            // Bundle.getInt returns 0 for a missing key, so an absent count shows as zero rather
            // than failing.
            totalCommentCount = extras.getInt("total_comment_count");
            totalLikesCount = extras.getInt("total_likes_count");
            joinedUserList = extras.getInt("joined_user_list");
            authorImage = extras.getString("author_image");
            authorName = extras.getString("author_name");
            authorJobTitle = extras.getString("author_job_title");
            liveStreamTitle = extras.getString("live_stream_title");
        }
    }

    @Override
    public String getScreenType() {
        return screenType;
    }

    @Override
    public String getTotalStreamTime() {
        return totalStreamTime;
    }

    @Override
    public int getTotalLikesCount() {
        return totalLikesCount;
    }

    @Override
    public int getTotalCommentCount() {
        return totalCommentCount;
    }

    @Override
    public int getJoinedUserList() {
        return joinedUserList;
    }

    @Override
    public String getAuthorImage() {
        return authorImage;
    }

    @Override
    public String getAuthorName() {
        return authorName;
    }

    @Override
    public String getAuthorJobTitle() {
        return authorJobTitle;
    }

    @Override
    public String getLiveStreamTitle() {
        return liveStreamTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar();
        setContentView(R.layout.activity_publish_iris_videostreaming);
        ButterKnife.bind(this);
        // Extras are read before the fragment can exist, because the fragment is only added later
        // from the user callback, so its getters already hold these values.
        readIntentExtras();
        initComponent();
        loadUser();
    }

    private void loadUser() {
        // When the session service is null no request is made and showEndFragment is never called,
        // which leaves the container empty.
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchList(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    // The user is stored before showEndFragment so that getUser returns it once
                    // the fragment queries the listener.
                    AgoraLiveStreamEndActivity.this.user = user;
                    showEndFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error in getting LoggedInUser in AgoraLiveStreamEndActivity : " + error.getMessage());
                    }
                    // The screen still opens on failure, and getUser then returns null.
                    showEndFragment();
                }
            });
        }
    }

    private void initComponent() {
        PublishVideoStreamingModule publishVideoStreamingModule = new PublishVideoStreamingModule(this);
        streamingComponent = DaggerPublishVideoStreamingComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .publishVideoStreamingModule(publishVideoStreamingModule)
                .build();
    }

    private void showEndFragment() {
        // Each call creates a new fragment instance that replaces whatever the container holds.
        endFragment = AgoraLiveStreamEndFragment.newInstance();
        replaceFragment(R.id.publish_iris_video_streaming_fragment_container, endFragment);
    }

    public void hideStatusBar() {
        try {
            if (EdDataConstant.enableFlag)
                Timber.d("Build version is greater than 16");
            // Sets the full-screen system UI flag and hides the action bar; any exception is only
            // logged so onCreate carries on.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            ActionBar actionBar = getActionBar();
            if (actionBar != null)
                actionBar.hide();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught ==>> " + e.getMessage());
        }
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public PublishVideoStreamingComponent getComponent() {
        // Null until initComponent has run in onCreate.
        return streamingComponent;
    }
}
