/*
 * Hosts one insights list fragment, gives it the signed-in user, organization and session service,
 * and carries out the card actions it reports. onCreate reads the intent extras, binds views,
 * builds the dependency component and then loads the user. On success it fetches the organization,
 * sets the toolbar title and only then adds or reuses the fragment, so the fragment can start
 * without a user or organization when a fetch fails. A media bottom sheet in the layout is wired
 * to a BottomSheetBehavior, and a card options sheet sends its actions back to the fragment. The
 * stopped flag, set in onStart and onStop, keeps the media sheet from being collapsed while the
 * activity is hidden.
 */
package com.galvatro.feature.userProfile.common.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.userProfile.common.view.InsightListListener;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment;
import com.galvatro.feature.userProfile.user.di.components.DaggerPublicProfileComponent;
import com.galvatro.feature.userProfile.user.di.components.PublicProfileComponent;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.VideoUtil;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Activity class for all insights.
 */

public class InsightsActivity extends BaseActivity implements HasComponent<PublicProfileComponent>, InsightListListener {

    /**
     * Created in setupBottomSheet only when the media fragment is found in the layout; otherwise
     * it stays null.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    private Unbinder unbinder;

    private User user;

    private Organization organization;

    /**
     * Assigned in addInsightsFragment once the load chain ends. onActivityResult, updateCardStatus
     * and onCardPreview check it for null.
     */
    private InsightsFragment insightsFragment;

    private String carouselId;

    private String carouselIdTitle;

    /**
     * True between onStop and onStart; the media sheet listener reads it before posting a
     * collapse.
     */
    private boolean stopped;

    /**
     * Holds this activity, set in onCreate before any load starts; used as the Context for
     * navigation, dialogs, video playback and toolbar setup.
     */
    public Context context;

    /**
     * Last source passed to showCardOptions. playVideoStream also uses it as the tab title when it
     * falls back to opening the card screen.
     */
    private String source;

    private boolean trending;

    private String tabName;

    private String subTabName;

    private String carouselDesignValue;

    /**
     * Card whose options sheet is open. The permission result reads it to share an invite link,
     * and clearSelectedCard resets it to an empty Card instead of null.
     */
    private Card selectedCard;

    /**
     * Read from the intent with a default of 0 and handed to the fragment unchanged.
     */
    private int userId;

    /**
     * When true, and neither trending nor a carousel title applies, the toolbar title comes from
     * getTabTitle.
     */
    private boolean fromPublicProfile;

    /**
     * Bound by ButterKnife in onCreate; onEventMainThread shows it after a successful
     * post-to-channel task, as it does the assignment label for an assignment task.
     */
    @BindString(R.string.post_to_channel_successful)
    public String mPostToChannelSuccessfulMsg;

    @BindString(R.string.successful_assignment_label)
    public String mSuccessfulAssignmentLabel;

    /**
     * With the confirm, cancel and please-note strings, this text builds the confirmation dialog
     * in onCardShare.
     */
    @BindString(R.string.mark_as_incomplete_message_text)
    public String mMarkAsIncompleteMessageStr;

    @BindString(R.string.cancel_label)
    public String mCancelLabel;

    @BindString(R.string.dismissed_label)
    public String mDismissedLabel;

    @BindString(R.string.assign_confirm_text)
    public String mConfirmStr;

    @BindString(R.string.please_note)
    public String mPleaseNoteStr;

    @BindString(R.string.user_assign_to)
    public String mTypeOfAssignmentString;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;


    /**
     * This string and the header strings below supply the toolbar titles chosen by
     * computeActionBarTitle and getTabTitle.
     */
    @BindString(R.string.discover_trending_content)
    public String mTrendingContentActionBarTitle;

    @BindString(R.string.screen_label_featured)
    public String mFeaturedTitle;

    @BindString(R.string.pathways)
    public String mPathwaysHeaderText;

    @BindString(R.string.pitches_label)
    public String mPitchesTitle;

    @BindString(R.string.assign_group_list_title)
    public String mMyGroupsHeaderText;

    @BindString(R.string.my_channels_label)
    public String mMyChannelsHeaderText;

    @BindString(R.string.smartcards)
    public String mSmartCardHeaderText;

    @BindString(R.string.streams)
    public String mStreamsHeaderText;

    @BindString(R.string.profile_screen_pathway)
    public String mPathwayActionBarTitle;

    @BindString(R.string.journeys)
    public String  mJourneysHeaderText;


    /**
     * Container of the media bottom sheet. The media listener toggles its visibility, and the
     * BottomSheetBehavior is built over it.
     */
    @BindView(R.id.layout_common_media_bottom_sheet)
    public ConstraintLayout mLayoutMediaBottomSheet;

    /**
     * Built in setupComponent and handed out through getComponent.
     */
    private PublicProfileComponent component;

    /**
     * creates and returns intent
     *
     * @param context activity context
     * @return intent
     */
    public static Intent createIntent(final Context context) {
        // Carries no extras, so each value read in onCreate takes its default (false, null or 0)
        // unless the caller adds it.
        return new Intent(context, InsightsActivity.class);
    }

    /**
     * Chooses the toolbar title by precedence: trending first, then the mapped carousel title,
     * then the public-profile tab label, then an organization-based label. It returns null when
     * none apply, for example when not trending, with no carousel title, not from a public profile
     * and with no organization loaded.
     */
    @Nullable
    private String computeActionBarTitle() {
        String label = null;
        if (trending) {
            label = mTrendingContentActionBarTitle;
        } else if (carouselIdTitle != null) {
            label = PresentationUtility.mapChannelTitle(carouselIdTitle, mFeaturedTitle);
        } else if(fromPublicProfile){
            label = getTabTitle(subTabName);
        }else if (organization != null) {
            // A channel sub tab uses the fixed channel label instead of the organization lookup.
            // Calling equalsIgnoreCase on the literal lets a null subTabName fall through to
            // getMyContentLabel.
            if ("channel".equalsIgnoreCase(subTabName)) {
                label = mMyChannelsHeaderText;
            } else {
                label = CustomTabConfigUtil.getMyContentLabel(organization, subTabName, context);
            }
        }
        return label;
    }

    /**
     * Maps a sub tab key to its header string. The label starts as the smart card header, so any
     * unknown key, for example "bookmarks", also yields the smart card text.
     */
    private String getTabTitle(String subTabName){
        String label=mSmartCardHeaderText;
        switch (subTabName){
            case "pathways":
                label=mPathwaysHeaderText;
                break;
            case "videos":
                label=mStreamsHeaderText;
                break;
            case "channel":
                label=mMyChannelsHeaderText;
                break;
            case "pitches":
                label=mPitchesTitle;
                break;
            case "group":
                label=mMyGroupsHeaderText;
                break;
            case "journey":
                label=mJourneysHeaderText;
                break;
            case "smartbite":
                label=mSmartCardHeaderText;
                break;
            default:
                        break;

        }
        return label;
    }

    /**
     * Returns the ButterKnife-bound media sheet layout, which is set only after onCreate has bound
     * the views.
     */
    @Override
    public ConstraintLayout getContainerLayout() {
        return mLayoutMediaBottomSheet;
    }

    /**
     * Shared by openCard and the playVideoStream fallback. It passes the current user, which is
     * still null if the user load has not finished or has failed.
     */
    public void openCardScreen(Card card, String tabTitle) {
        CardNavigator.openCardNavigation(context, card, tabTitle, user, null, mSessionManagerService);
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
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    /**
     * Does nothing unless card, user and organization are all loaded. With video auto-play enabled
     * for the organization and a recording on the card, it fetches card progress and then starts
     * the player on the HLS location. Otherwise it opens the card screen with the last stored
     * source.
     */
    @Override
    public void playVideoStream(Card card) {
        if (card != null && user != null && organization != null) {
            if (OrganizationUtil.isVideoAutoPlayEnabled(organization) && card.videoStream != null && card.videoStream.recording != null) {
                // With no session service, an auto-play card is neither played nor opened.
                if (mSessionManagerService != null) {
                    mSessionManagerService.fetchCardProgress(new SingleSubscriber<Boolean>() {
                        @Override
                        public void onSuccess(Boolean bookMarkEnable) {
                            // The fetched Boolean is ignored; any success starts playback.
                            VideoUtil.startVideoPlayer(context, card.videoStream.recording.hlsLocation, card.message, card.id, user);
                        }

                        @Override
                        public void onError(Throwable error) {
                            // A failed progress fetch is logged only when the data constant's flag
                            // is on; the user sees nothing.
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error inside addCard() in InsightsActivity");
                            }
                        }
                    }, card, user.uid);
                }
            } else {
                openCardScreen(card, source);
            }
        }

    }

    @Override
    public void openCard(Card card, String tabTitle) {
        if (card != null) {
            openCardScreen(card, tabTitle);
        }
    }

    @Override
    public void shareCard(Card card) {
        if (card != null) {
            CardNavigator.openComments(context, card);
        }
    }

    /**
     * Stores the card and source in fields before building the sheet, because
     * showBottomSheetDialog and its callbacks read selectedCard and source from there.
     */
    @Override
    public void showCardOptions(Card card, String source, String comment) {
        selectedCard = new Card();
        this.source = source;
        selectedCard = card;
        showBottomSheetDialog(comment);
    }


    /**
     * Fetches card progress and navigates to play the card only on success, using uid 0 when no
     * user has loaded. Errors are swallowed, so a failed fetch leaves the click with no visible
     * result.
     */
    @Override
    public void onCardClicked(Card card, int position) {
        if (card != null && mSessionManagerService != null) {
            mSessionManagerService.fetchCardProgress(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    VideoNavigator.navigateToPlayCard(context, card, position, user, mSessionManagerService, false);
                }

                @Override
                public void onError(Throwable error) {
                    //Do Nothing
                }
            }, card, user != null ? user.uid : 0);
        }
    }

    /**
     * Internal links, and external links whose URL contains the sharepoint.com host, go through
     * redirectLink; other external links open in the browser. For example, external=true with a
     * plain site URL reaches openBrowser. The organization id falls back to 0 without a user.
     */
    @Override
    public void openDocument(String url, String title, boolean external, String filename) {
        if (!external || url.contains("sharepoint.com")) {
            PresentationUtility.redirectLink(this, url, title, user != null ? user.organizationId : 0);
        } else {
            BrowserNavigator.openBrowser(this, url, title, external, user != null ? user.organizationId : 0);
        }
    }

    /**
     * Passes each result to the insights fragment once it exists; before the fragment is added,
     * only the superclass sees the result.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (insightsFragment != null) {
            insightsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The custom exit animation applies only to back presses; the toolbar home button finishes
        // without it.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get intent parameters
        trending = getIntent().getBooleanExtra("trending", false);
        // Missing extras default to null here, and to false or 0 for the boolean and int extras.
        carouselId = getIntent().getStringExtra("carouselId");
        carouselIdTitle = getIntent().getStringExtra("carouselIdTitle");
        tabName = getIntent().getStringExtra("tab_name");
        subTabName = getIntent().getStringExtra("sub_tab_name");
        carouselDesignValue = getIntent().getStringExtra("carouselDesignValue");
        userId= getIntent().getIntExtra("userId",0);
        fromPublicProfile=getIntent().getBooleanExtra("is_from_public_profile",false);

        // The layout must be set before ButterKnife binds, because binding looks up the toolbar
        // and media sheet views in it.
        setContentView(R.layout.activity_common_coordinatior_toolbar);
        // Set before the loads start, since their callbacks use context for the toolbar and
        // navigation.
        context = this;
        unbinder = ButterKnife.bind(this);

        // Setup components
        setupComponent();

        // Load logged in user
        loadUser();

        //setup bottom sheet
        setupBottomSheet();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the views bound in onCreate after the superclass teardown.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Receives task update events and, only for successful events with a known task name, shows
     * the matching message through the superclass showMessage. Other task names are ignored.
     */
    public void onEventMainThread(TaskUpdateEvent taskUpdateEvent) {
        if (taskUpdateEvent != null && taskUpdateEvent.success && taskUpdateEvent.taskName != null) {
            if (taskUpdateEvent.taskName.equals("assignment_task")) {
                InsightsActivity.super.showMessage(mSuccessfulAssignmentLabel);
            } else if (taskUpdateEvent.taskName.equals("post_to_channel_task")) {
                InsightsActivity.super.showMessage(mPostToChannelSuccessfulMsg);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar home arrow finishes the activity; every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Handles only request code 2. It shares an invite link for selectedCard when the first result
     * is granted and the user has an organization host name. Any exception is logged under the
     * flag, not rethrown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==2){
            try {
                if(user!=null && user.organizationHostName!=null) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PresentationUtility.shareAmaInviteLink(context, selectedCard, user.organizationHostName, user);
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult "+e.getMessage());
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * Matches the sub tab case-insensitively; a null or any other sub tab gives the insight screen
     * type.
     */
    @Override
    public String getScreenType() {
        return "bookmarks".equalsIgnoreCase(subTabName) ?
                "bookmark_screen_type" : "insight_screen_type";
    }

    @Override
    public PublicProfileComponent getComponent() {
        return component;
    }

    /**
     * Always 0 for this screen.
     */
    @Override
    public int getStartingPosition() {
        return 0;

    }

    /**
     * Builds the Dagger component from the application component and this activity's module. It
     * runs after view binding and before loadUser.
     */
    private void setupComponent() {
        component = DaggerPublicProfileComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    /**
     * Finds the media sheet fragment in the layout, builds a BottomSheetBehavior over the sheet
     * container and listens for media events to show, collapse or hide that container. If the
     * fragment is not found nothing is wired. Any exception, such as a failed cast, is only
     * logged.
     */
    private void setupBottomSheet() {
        try {
            MediaBottomSheetFragment mediaBottomSheetFragment = (MediaBottomSheetFragment)
                    getSupportFragmentManager().findFragmentById(R.id.fragment_media_bottom_sheet);
            if (mediaBottomSheetFragment != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet);
                mediaBottomSheetFragment.setBottomSheetBehavior(bottomSheetBehavior);
                mediaBottomSheetFragment.setFragmentListener(new MediaBottomSheetFragment.MediaBottomSheetFragmentListener() {
                    @Override
                    public void onMediaReset() {
                        // After a reset, a hidden sheet is shown again and, unless the activity is
                        // stopped, collapsed 10 ms later through a Handler on the current thread's
                        // looper.
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                            if (!stopped) {
                                new Handler().postDelayed(this::collapseSheet, 10);
                            }
                        }
                    }

                    @Override
                    public void onSheetSlide(float slideOffset) {
                        // Nothing
                    }

                    @Override
                    public void onSheetClosed() {
                        // Closing hides the container; onMediaReset and onMediaLoaded make it
                        // visible again.
                        mLayoutMediaBottomSheet.setVisibility(View.GONE);
                    }

                    @Override
                    public void onMediaLoaded() {
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public User getUser() {
                        return user;
                    }

                    @Override
                    public SessionManagerService getSessionManager() {
                        return mSessionManagerService;
                    }

                    private void collapseSheet() {
                        if (bottomSheetBehavior != null) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside setupBottomSheet of InsightsActivity : " + e.getMessage());
            }
        }
    }

    /**
     * Starts the load chain. On success it stores the user and loads the organization; on failure
     * it still adds the fragment, with the user left null. With no session service nothing else
     * runs, and no fragment or toolbar title is set.
     */
    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchList(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    // Qualified with the outer class because the callback parameter shadows the
                    // field.
                    InsightsActivity.this.user = user;
                    loadOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get user from session manager %s", error.getMessage());
                    }
                    addInsightsFragment();
                }
            });
        }
    }

    /**
     * Fetches the organization by the user's organization id. On success the field is set before
     * computeActionBarTitle runs, so the title can use it, and the organization id for the toolbar
     * falls back to 0 without a user. Both outcomes then add the fragment. If the guard fails, for
     * example when the session returned a null user, no fragment is added.
     */
    private void loadOrganization() {
        if (mSessionManagerService != null && user != null) {
            mSessionManagerService.fetchByCode(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    InsightsActivity.this.organization = organization;
                    ActionBarUtil.setupToolbar(context, mToolbar, computeActionBarTitle(), true, true, null, getUser() != null ? getUser().organizationId : 0);
                    addInsightsFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get LoggedInUser Organization session manager %s", error.getMessage());
                    }
                    addInsightsFragment();
                }
            }, user.organizationId);
        }
    }


    /**
     * A fragment restored after recreation is reused; otherwise a new one is added. Only one of the
     * load callbacks calls this per onCreate.
     */
    private void addInsightsFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_common_container) instanceof InsightsFragment) {
            insightsFragment = (InsightsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_common_container);
            return;
        }
        insightsFragment = new InsightsFragment();
        // The arguments come from the intent extras read in onCreate, and the returned instance
        // replaces the one just built before it is added to the common container.
        insightsFragment = insightsFragment.createFragment(true, trending, carouselId, tabName, subTabName,userId,fromPublicProfile,carouselDesignValue);
        addFragment(R.id.fragment_common_container, insightsFragment);
    }

    //show my bottom action sheet
    private void showBottomSheetDialog(String query) {
        // Builds the card options sheet for selectedCard and source and sends most actions to the
        // fragment; query is what getQuery returns. The last lambda opens its first argument as an
        // internal document, with the sub tab value as both title and filename, so openDocument
        // always routes it through redirectLink.
        customBottomSheetDialog = new CustomBottomSheetDialog(context, selectedCard, source, user, organization,
                mSessionManagerService, null, new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {

            @Override
            public void onCardFavorite(Card card) {
            }

            @Override
            public void onCardRemove(Card card) {
            }

            @Override
            public void onCardAction(Card card, String source, String comment) {
                // insightsFragment has no null guard here, so this action expects the fragment to
                // have been added.
                insightsFragment.requestCardDetails(card, source, comment);
            }

            @Override
            public void onCardEdit(Card card) {
            }

            @Override
            public void onCardDetails(Card card) {
            }


            @Override
            public Single requestData(String comment) {
                // Gives the sheet the fragment's Single for the given comment; this call also
                // expects the fragment to exist.
                return insightsFragment.getCardSingle(comment);
            }

            @Override
            public void showMessage(String message) {
                InsightsActivity.super.showMessage(message);
            }

            @Override
            public void showPermissionError(String message) {
                InsightsActivity.super.showMessage(message);
            }

            @Override
            public void onCardOpen(Card card) {
                insightsFragment.onCardMarked(card);
            }

            @Override
            public void onCardDownload(Card card) {
                insightsFragment.updateCardOnList(card);
            }

            @Override
            public void onCardShare(Card card) {
                // Asks for confirmation with the mark-as-incomplete text. Only on confirm does it
                // dismiss the dialog and let the fragment mark the card; cancel has no listener.
                DialogInterface.OnClickListener confirmListener = (dialog, which) -> {
                    dialog.dismiss();
                    insightsFragment.markCardAction(card);
                };

                DialogBuilderUtil.showAlertDialog(context, mPleaseNoteStr,
                        mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel,
                        confirmListener, null, true, 0);
            }

            @Override
            public Single updateCardStatus(Card card, boolean success) {
                // Returns null when the card or the fragment is missing, so the sheet then gets no
                // Single.
                if (card != null && insightsFragment != null) {
                    return insightsFragment.setCardBookmark(card, success);
                }
                return null;
            }

            @Override
            public void onCardAssign(Card card, String type) {
                // After an assignment, the selected card's details are reloaded and the selection
                // is reset.
                clearSelectedCard();
            }

            @Override
            public void onCardPreview(Card card) {
                if (insightsFragment != null) {
                    insightsFragment.assignCard(card);
                }
            }

            @Override
            public void onDialogDismiss(CustomBottomSheetDialog dialog) {
                // Dismisses the dialog passed to the callback.
                dialog.dismiss();
            }

            @Override
            public String getQuery() {
                return query;
            }

        }, (query1, tabName1, subTabName1) -> openDocument(query1, subTabName1, false, subTabName1));
        customBottomSheetDialog.show();
    }

    /**
     * Reloads details only when the fragment, a non-empty card id and a positive uid are all
     * present; for example uid 0 skips the reload. In every case selectedCard becomes a new empty
     * Card, not null.
     */
    private void clearSelectedCard() {
        if (insightsFragment != null && selectedCard != null && selectedCard.id != null
                && selectedCard.id.length() > 0 && user != null && user.uid > 0) {
            insightsFragment.loadCardDetails(selectedCard.id, user.uid);
        }
        selectedCard = new Card();
    }

}
