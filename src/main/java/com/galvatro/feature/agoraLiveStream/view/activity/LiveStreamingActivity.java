/*
 * Hosts the live broadcast screen and decides whether it may start. In go-live mode with a stream
 * id it first fetches the card; if that card is already live but its id is not in the locally
 * stored list of stream ids, it shows an alert whose callback closes the screen. Otherwise, and on
 * any card fetch failure, it chains the user fetch, the organization fetch and then adds the
 * streaming fragment, so the fragment sees whatever user, organization and card were fetched by
 * then. The fragment calls back for close, offline and end events, and ending collects the
 * fragment's counts and navigates to the end screen.
 */
package com.galvatro.feature.agoraLiveStream.view.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.agoraLiveStream.view.fragment.LiveStreamingFragment;
import com.galvatro.feature.publishVideoStreaming.di.components.DaggerPublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;

import rx.SingleSubscriber;

import timber.log.Timber;

public class LiveStreamingActivity extends BaseActivity
        implements HasComponent<PublishVideoStreamingComponent>, LiveStreamingFragment.LiveStreamingListener {
    private LiveStreamingFragment liveStreamingFragment;
    private PublishVideoStreamingComponent streamingComponent;
    private User user;
    private Organization organization;
    private Card card;
    private boolean goLive;
    private String videoRolePlayScreenType;
    /**
     * Holds this activity and is used as the Context for dialogs, connectivity checks and
     * PresentationUtility lookups.
     */
    private Context context;
    /**
     * Recomputed on each exit confirmation from the organization's primary color string.
     */
    private int accentColor = 0;

    /**
     * These strings are filled when ButterKnife.bind runs in onCreate, so they are null before
     * that call.
     */
    @BindString(R.string.alert)
    public String mAlertText;

    @BindString(R.string.ok)
    public String mOk;

    @BindString(R.string.already_broadcasting_alert_message)
    public String mAlreadyBroadcastingAlertMessage;

    @BindString(R.string.internet_disconnected_label)
    public String mInternetDisconnectedLabel;

    @BindString(R.string.internet_disconnected_description_label)
    public String mInternetDisconnectedDescriptionLabel;

    @BindString(R.string.assign_confirm_text)
    public String mConfirmLiveStreamTitle;

    @BindString(R.string.are_you_sure_want_cancel_label)
    public String mCancelLiveStreamMessage;

    @BindString(R.string.yes)
    public String mYesStr;

    @BindString(R.string.no)
    public String mNoStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        hideStatusBar();
        setContentView(R.layout.activity_publish_iris_videostreaming);
        ButterKnife.bind(this);
        initComponent();
        // Both extras are optional: a missing screen type leaves getScreenSource null, and a
        // missing go_live flag defaults to false, which also makes isEditMode false.
        videoRolePlayScreenType = getIntent().getStringExtra("video_role_play_screen_type");
        String idString = getIntent().getStringExtra("videoStreamId");
        goLive = getIntent().getBooleanExtra("go_live", false);
        // The card check runs only for go-live with a non-empty stream id; every other launch goes
        // straight to the user fetch.
        if (goLive && idString != null && idString.length() > 0) {
            mSessionManagerService.fetchByHandle(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card card) {
                    if (card != null) {
                        LiveStreamingActivity.this.card = card;
                        // Example: status "LIVE" (compared ignoring case) with the id found in the
                        // stored list continues to loadUser, while the same status with the id
                        // absent shows the alert instead, and no fragment is added.
                        if (getCard() != null && getCard().videoStream != null && "live".equalsIgnoreCase(getCard().videoStream.status)) {
                            if (isCardIdInList(getCard().id)) {
                                loadUser();
                            } else {
                                showAlreadyBroadcastingAlert();
                            }
                        } else {
                            loadUser();
                        }
                    } else {
                        loadUser();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("getVideoStream onError ==>> " + error.getMessage());
                    }
                    // A failed card fetch does not block the screen; card stays null.
                    loadUser();
                }
            }, idString);
        } else {
            loadUser();
        }
    }

    private boolean isCardIdInList(String cardId) {
        ArrayList<String> list = PresentationUtility.getLiveStreamIdList(context);
        // A null list counts as not containing the id.
        return list != null && list.contains(cardId);
    }

    private void showAlreadyBroadcastingAlert() {
        // The dialog callback finishes the activity and then dismisses the dialog.
        DialogBuilderUtil.showAlertDialog(context, mAlertText, mAlreadyBroadcastingAlertMessage, mOk,
                null, (positive, listener) -> closeOnAlert(positive, listener), null, false, 0);
    }

    private void loadUser() {
        // With a null session service neither fetch runs and the fragment is never added.
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchList(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    LiveStreamingActivity.this.user = user;
                    if (getUser() != null) {
                        // The avatar URL is written into the user's picture field before the
                        // fragment can read the user.
                        getUser().picture = ImageUtil.getUserAvatarUrl(getUser());
                    }
                    if (getUser() != null) {
                        // The organization lookup needs user.organizationId, so it only runs once
                        // a non-null user is known; with no user the fragment opens without an
                        // organization.
                        loadOrganization();
                    } else {
                        showLiveStreamingFragment();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    showLiveStreamingFragment();
                }
            });
        }
    }

    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchByCode(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    // Stored before the fragment is created so that getOrganization returns it.
                    LiveStreamingActivity.this.organization = organization;
                    showLiveStreamingFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
                    }
                    // On failure the fragment still opens and getOrganization returns null.
                    showLiveStreamingFragment();
                }
            }, user.organizationId);
        }
    }

    private void initComponent() {
        // Built in onCreate before any fetch starts, so getComponent is already non-null by the
        // time the fragment is added.
        PublishVideoStreamingModule publishVideoStreamingModule = new PublishVideoStreamingModule(this);
        streamingComponent = DaggerPublishVideoStreamingComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .publishVideoStreamingModule(publishVideoStreamingModule)
                .build();
    }

    private void showLiveStreamingFragment() {
        // Each call adds a new instance and updates the field that the back, touch and end
        // handlers use.
        liveStreamingFragment = LiveStreamingFragment.newInstance();
        replaceFragment(R.id.publish_iris_video_streaming_fragment_container, liveStreamingFragment);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LiveStreamingActivity.class);
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public PublishVideoStreamingComponent getComponent() {
        return streamingComponent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the fragment only once it exists; before the fetch chain adds it,
        // they reach only the superclass.
        if (liveStreamingFragment != null) {
            liveStreamingFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Portrait is forced after every result, whatever the request code.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onBackPressed() {
        // With no connection the back press is ignored entirely.
        if (SystemUtil.hasInternetConnection(context)) {
            // While the stream is preparing, back acts only once live has started, by calling the
            // fragment's isEndStreamDialogShown; before that it does nothing. When the stream is
            // not preparing, or before the fragment exists, the exit confirmation appears.
            if (liveStreamingFragment != null && liveStreamingFragment.isStreamPreparing()) {
                if (liveStreamingFragment.isLiveStarted()) {
                    liveStreamingFragment.isEndStreamDialogShown();
                }
            } else {
                showExitConfirmation();
            }
        }
    }

    public void hideStatusBar() {
        try {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught in hideStatusBar ==>> " + e.getMessage());
        }
    }

    @Override
    public String getScreenSource() {
        return videoRolePlayScreenType;
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public boolean isEditMode() {
        // Edit mode is simply the go_live launch flag, regardless of the outcome of the card
        // check.
        return goLive;
    }

    private void closeOnDisconnect(DialogInterface dialog, int button) {
        // Finishes the screen, then closes the offline alert that triggered it.
        finish();
        dialog.dismiss();
    }

    private void closeOnAlert(DialogInterface dialog, int button) {
        // Finishes the screen, then closes the already-broadcasting alert that triggered it.
        finish();
        dialog.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            View w = getCurrentFocus();
            if (w != null) {
                // Touch outside the focused text field resets the fragment's bottom view
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                        && w instanceof EditText && !w.getClass().getName().startsWith(EdDataConstant.androidWebkitPackagePrefix)) {
                    final int[] scrcoords = new int[2];
                    w.getLocationOnScreen(scrcoords);
                    // Screen coordinates are shifted into the field's parent space: raw position
                    // minus the field's on-screen origin plus its left or top. Example: a field at
                    // screen x 100 with left 20 and a touch at raw x 50 gives x = 50 + 20 - 100 =
                    // -30, which is below left 20, so the touch counts as outside.
                    final float x = event.getRawX() + w.getLeft() - scrcoords[0];
                    final float y = event.getRawY() + w.getTop() - scrcoords[1];
                    if (x < w.getLeft() || x > w.getRight() || y < w.getTop() || y > w.getBottom()) {
                        liveStreamingFragment.resetBottomView();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the check is only logged.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught in dispatchTouchEvent ==>> " + e.getMessage());
        }
        // The event is always dispatched normally, so this check never consumes a touch.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onEndStreamOffline() {
        // Without a loaded user the organization id 0 is passed; the dialog callback finishes the
        // screen.
        DialogBuilderUtil.showAlertDialog(context, mInternetDisconnectedLabel, mInternetDisconnectedDescriptionLabel, mOk, null,
                (positive, listener) -> closeOnDisconnect(positive, listener), null, false, user != null ? user.organizationId : 0);
    }

    @Override
    public void onCloseClicked() {
        showExitConfirmation();
    }

    private void exitStream(DialogInterface dialogInterface, int buttons) {
        finish();
        // The transition is overridden right after finish so that it becomes this activity's exit
        // animation.
        this.overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out);
    }

    private static void dismissDialog(DialogInterface dialogInterface, int buttons) {
        // Only dismisses the confirmation, and the screen stays open.
        dialogInterface.dismiss();
    }

    /**
     * Without a loaded user the organization id 0 picks the color. Color.parseColor throws
     * IllegalArgumentException on an unparseable color string. One button only dismisses; the
     * other finishes with a slide-up transition.
     */
    private void showExitConfirmation() {
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user != null ? user.organizationId : 0));
        DialogBuilderUtil.showLogoutDialogWithTexts(context, mConfirmLiveStreamTitle, mCancelLiveStreamMessage, mNoStr,
                mYesStr, accentColor, (positive, listener) -> dismissDialog(positive, listener),
                (positive, listener) -> exitStream(positive, listener));
    }

    @Override
    public void onStreamEnded(String cardId) {
        // The card id is not used; the summary comes from the fragment's state at this moment.
        navigateToLiveStream();
    }

    private void navigateToLiveStream() {
        // The title, elapsed time text and counts are read from the fragment when the stream ends.
        // They are handed to the navigator with the user's avatar, name and job title and the
        // fixed screen type "agora_live_stream_screen".
        String streamTitle = liveStreamingFragment.getStreamTitle();
        String endTime = liveStreamingFragment.getElapsedTimeText();
        int userCount = liveStreamingFragment.getAllUsersCount();
        int commentCount = liveStreamingFragment.getCommentCount();
        int likesCount = liveStreamingFragment.getLikeCount();
        String authorImage = ImageUtil.getUserAvatarUrl(user);
        mBaseNavigator.navigateToAgoraLiveStreamEnd(context, "agora_live_stream_screen", streamTitle,
                authorImage, user.name, user.jobTitle, endTime, userCount, commentCount, likesCount);
    }
}
