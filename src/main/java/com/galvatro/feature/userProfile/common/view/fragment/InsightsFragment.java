/*
 * Shows a paged list of cards in a RecyclerView and opens, updates or removes those cards as the
 * user and the rest of the app act on them. onCreateView takes the user, organization and
 * InsightListListener from the host activity and builds the empty adapter. onActivityCreated then
 * injects the presenters and calls loadContent, which picks one presenter request from the host's
 * screen type and this fragment's own screenType. Results come back through the InsightListView
 * callbacks into onCardsLoaded, which advances pageOffset and sets hasContent, and
 * updateEmptyState then swaps between the list and an empty view. EventBus handlers and the card
 * listener edit the same adapter, while selectedCard carries the tapped card into the later
 * asynchronous steps that launch its content.
 */
package com.galvatro.feature.userProfile.common.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.course.event.UpdateCourseEvent;
import com.galvatro.domain.feature.homeCustomTab.TabSelectedEvent;
import com.galvatro.domain.feature.homeCustomTab.TabUnSelectedEvent;
import com.galvatro.domain.feature.learningqueue.event.SyncBookmarkedSmartBitesEvent;
import com.galvatro.domain.feature.user.event.SyncInsightsEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.JciSumTotalActivityDetail;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.view.AssignmentView;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent;
import com.galvatro.feature.groupDetailsCardV2.view.activity.GroupDetailedV2Activity;
import com.galvatro.feature.groupDetailsCardV3.view.activity.GroupDetailedV3Activity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.userProfile.common.presenter.InsightPresenter;
import com.galvatro.feature.userProfile.common.view.InsightListListener;
import com.galvatro.feature.userProfile.common.view.InsightListView;
import com.galvatro.feature.userProfile.common.view.activity.InsightsActivity;
import com.galvatro.feature.userProfile.user.di.components.PublicProfileComponent;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.BrowserUtility;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.CustomSnackBarUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.MediaPlayerManager;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.amplitude.AmplitudeConstants;
import com.galvatro.util.amplitude.AmplitudeUtil;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Acts as the view for both InsightPresenter and AssignmentPresenter, so those presenters report
 * results by calling the overridden view methods below, such as showCards, updateInsight, showCard
 * and showActivitySummary.
 */
public class InsightsFragment extends LoadDataFragment implements
        InsightListView, AssignmentView {

    /**
     * Compared case-insensitively both with screenType and with the tab names carried by tab
     * selection events.
     */
    public static final String BOOKMARKS_TYPE = "bookmarks";
    /**
     * Static, so every instance shares it. loadCardDetails stores an id here before a delete
     * request, and setRefreshing(true) later removes that id from the list.
     */
    private static String pendingCardId;
    public static int defaultPosition = -1;
    /**
     * pageOffset counts the cards received so far and is the offset of the next request. For
     * example, after a first page of 10 cards it is 10, and after a second page of 4 cards it is
     * 14. refreshData resets it to 0.
     */
    public int pageSize = 10;
    public int pageOffset = 0;
    /**
     * Passed to most content queries. In loadCustomContent the request is flagged when this value
     * equals the signed-in user's id.
     */
    public int contentId;
    @BindString(R.string.card_payment_dialog_title)
    public String mCardPaymentTitle;
    @BindString(R.string.comments_text)
    public String mComentText;
    @BindString(R.string.likes_text)
    public String mLikesText;
    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;
    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;
    @BindString(R.string.card_unbookmark_successfully_label)
    public String mCardUnbookmarkLabel;
    @BindString(R.string.feed_constants_comingsoon_button)
    public String mComingSoonLabel;
    @Inject
    public GalvaTroAnalyticsService mGalvaTroAnalyticsService;
    @BindString(R.string.videostream_error_message)
    public String mVideoStreamErrorMessage;
    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotificationVideoStreamScheduledStream;
    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamResourceRecordingErrorMessage;
    @BindDrawable(R.drawable.ic_input_circle)
    public Drawable mMicInputCircle;
    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;
    @BindString(R.string.grant)
    public String mGrant;
    @BindString(R.string.cancel)
    public String mCancelMsg;
    @BindString(R.string.card_successfully_promoted)
    public String mCardSuccessfullyPromoted;
    @BindString(R.string.card_successfully_unpromoted)
    public String mCardSuccessfullyUnPromoted;
    @BindString(R.string.journey_delete_successfully_message)
    public String mJourneyDeleteSuccessfullMessage;
    @BindString(R.string.pathway_delete_successfully_message)
    public String mPathwayDeleteSuccessfullMessage;
    @BindString(R.string.branch_io_link_domain)
    public String mBranchIoLinkDomain;
    @BindString(R.string.no_pathways_message)
    public String mNoPathwaysMessage;
    @BindString(R.string.no_smartbites_message)
    public String mNoSmartBitesMessage;
    @BindString(R.string.no_Journey_title)
    public String mNoJourneyTitle;
    @BindString(R.string.no_dismissed_card)
    public String mNoDismissCardMessage;
    @BindString(R.string.no_featured_content_title)
    public String mNoFeaturedContentTitleMessage;
    @BindString(R.string.feature_no_content_description_label)
    public String mFeatureNoContentDescriptionLabel;
    @BindString(R.string.featured_no_content_empty_msg)
    public String mFeaturedNoContentEmptyMsg;
    @BindString(R.string.no_content_on_featured_tab)
    public String mNoContentOnFeaturedTabLabel;
    @BindDrawable(R.drawable.ic_file_alt)
    public Drawable mEmptyPrivateIcon;
    @BindString(R.string.dismiss_card)
    public String mDissmissCardString;
    @BindString(R.string.dismiss_assignment_success_message)
    public String mDismissAssignmentSuccessMessage;
    /**
     * Used without a null check in onPause, onResume and many handlers, so injection in
     * initPresenters must have run before any of them.
     */
    @Inject
    public InsightPresenter mInsightPresenter;
    @Inject
    public AssignmentPresenter mAssignmentPresenter;
    @BindString(R.string.no_streams_message)
    public String mNoStreamsMessage;
    /**
     * Not injected. initPresenters copies it from the host listener and it may be null, so every
     * fetchCardProgress call below checks it first.
     */
    public SessionManagerService sessionManager;
    @BindString(R.string.dismiss)
    public String mDismissLabel;
    @Inject
    public MarkAsCompletePresenter mMarkAsCompletePresenter;
    @BindDrawable(R.drawable.ic_file_alt)
    public Drawable mGroupEmptyIcon;
    @BindDimen(R.dimen.dimen_30dp)
    public int mDimen30Dp;
    @BindString(R.string.bookmark_msg)
    public String mBookmarkSmartCardMessage;
    @BindString(R.string.unbookmark_msg)
    public String mUnBookmarkSmartCardMessage;
    @BindString(R.string.delete_smart_card_insight_successful_message)
    public String mSmartCardDeleteSuccessfullMessage;
    @BindString(R.string.delete_stream_successful_message)
    public String mStreamDeleteSuccessfullMessage;
    @BindString(R.string.some_thing_wrong_message)
    public String mSomethingWentWrongMessage;
    @BindDrawable(R.drawable.ic_bookmark_v2)
    public Drawable mIcBookmarkV2;
    @BindString(R.string.jci_sum_total_content_not_optimized)
    public String mContentNotOptimizedMessage;
    @BindString(R.string.alert)
    public String mAlertTitleForSumTotal;
    @BindString(R.string.okay)
    public String mOkay;
    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;
    @BindString(R.string.card_payment_dialog_message)
    public String mCardPaymentMessage;
    @BindString(R.string.no_channel_message)
    public String mNoChannelMessage;
    @BindString(R.string.no_channel_smartbites_message)
    public String mNoChannelSmartBitesMessage;
    @BindString(R.string.no_content_on_custom_tab)
    public String mNoSharedContentLabel;
    @BindString(R.string.no_bookmarked_smartbits_message)
    public String mNoBookmarkedSmartbitsMessage;
    @BindString(R.string.no_channel_stream_message)
    public String mNoChannelStreamsMessage;
    @BindString(R.string.no_bookmarks_courses_message)
    public String mNoBookmarksCoursesMessage;
    @BindString(R.string.tap_the_Bookmark_icon_on_any_smartCard_to_add_to_your_list_of_bookmarks_message)
    public String mNoBookmarksMessage;
    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;
    @BindView(R.id.swipe_to_refresh_insights)
    public SwipeRefreshLayout mSwipeRefreshInsights;
    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewMessage;
    @BindView(R.id.empty_view_message1)
    public AppCompatTextView mEmptyViewMessage1;
    @BindView(R.id.insight_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.insight_list)
    public CustomBigCardRecyclerView mInsightRecyclerView;
    @BindView(R.id.empty_view_container)
    public RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_icon)
    public AppCompatImageView mEmptyIcon;
    @BindView(R.id.layout_channelListTabFragment_groupDetailEmptyScreen)
    public LinearLayout mGroupDetailEmptyScreenContainer;
    @BindView(R.id.group_empty_view_icon)
    public AppCompatImageView mGroupEmptyViewIconIV;
    @BindView(R.id.group_empty_view_message)
    public AppCompatTextView mGroupEmptyViewMessageIV;
    /**
     * Registered in onStart with priority 10 and unregistered only in onDestroy. While registered,
     * the onEventMainThread methods receive their event types on the main thread.
     */
    @Inject
    public EventBus mEventBus;
    /**
     * These views make up the custom snackbar that the CardActionDataEvent handler fills with a
     * message.
     */
    @BindView(R.id.creating_post_lottie_animation_view)
    public LottieAnimationView mCustomSnackBarAnimationView;
    @BindView(R.id.creating_post_acknowledgement_message_tv)
    public AppCompatTextView mCustomSnackBarMessageTV;
    @BindView(R.id.creating_post_secondary_action_btn)
    public AppCompatTextView mCustomSnackBarNegativeTV;
    @BindView(R.id.creating_post_primary_action_btn)
    public AppCompatTextView mCustomSnackBarPositiveTV;
    @BindView(R.id.layout_smartCardViewAll_customSnackBar)
    public View mCustomSnackBarContainer;
    @Inject
    public WebRiskMiddleware mWebRiskMiddleware;
    /**
     * Created in setupRecyclerView during onCreateView and null before that, so loadContent and
     * the handlers check it before use.
     */
    private BigCardAdapter adapter;
    /**
     * Set only through createFragment. onDetach clears it, so a SyncInsightsEvent that arrives
     * afterwards is ignored.
     */
    private boolean syncEnabled;
    private boolean isPublic;
    private String teamId;
    private String parentScreenType;
    private String screenType;
    private User user;
    private int organizationId;
    /**
     * Holds the connectivity result from when the fragment was created or refreshed, and is passed
     * to the presenter as its first-page or refresh flag. stopRefreshing and onCardsLoaded set it
     * back to false.
     */
    private boolean isLoading = false;
    /**
     * Set only when the host activity implements InsightListListener. initPresenters, loadContent
     * and trackCardEvent call it without a null check, so the host must implement it.
     */
    private InsightListListener listener;
    /**
     * Becomes false when a page comes back empty or null, and true again after a non-empty page.
     * clearCards checks it so that no further page is requested once the list is exhausted.
     */
    private boolean hasContent = true;
    /**
     * The host activity, captured in onCreateView. It is used as the Context for navigation,
     * dialogs, preferences and the media receiver.
     */
    private Context context;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Cleared in onDestroyView. unsubscribeAll adds the single subscription field to it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The organization's primary color parsed in onCreateView. It is used to tint the group
     * empty-screen icon.
     */
    private int themeColor;
    /**
     * Holds the last instance built by createFragment on this object.
     */
    private InsightsFragment childFragment;
    /**
     * Gates the autoplay calls (playVisibleVideo, pauseMedia, stopPlayback). It is true when the
     * host is InsightsActivity or after a tab selection event for "learn" or bookmarks, and false
     * after the matching unselect event.
     */
    private boolean isInsightsActivity = false;
    /**
     * The card whose content is being opened. onCardItemClicked sets it, and later asynchronous
     * callbacks (showActivitySummary, showMessage, showToast, addCardToSession, launchSumTotal)
     * read it, so it must be set before those callbacks fire.
     */
    private Card selectedCard;
    private boolean isEditable = false;
    /**
     * When this is "defaultClick", tapping a SCORM or media-link card opens its content from this
     * fragment instead of handing the card to the host.
     */
    private String action;
    private Unbinder unbinder;
    private Organization organization;
    /**
     * The adapter calls back through this object. Each method forwards an adapter action to the
     * presenter, the session manager, the navigator or the host listener.
     */
    private BigCardListener cardListener = new BigCardListener() {

        @Override
        public void applyDefaults() {
        }

        // On the bookmarks screen it first logs an Amplitude card-viewed event with the bookmark
        // destination name. It then asks the presenter to show the card's detail.
        @Override
        public void removeCard(Card card) {
            if (BOOKMARKS_TYPE.equalsIgnoreCase(screenType)) {
                AmplitudeUtil.Companion.trackCardViewedEvent(card, user, AmplitudeConstants.AmplitudeScreenType.Bookmark.getDestinationName());
            }

            if (mInsightPresenter != null) {
                mInsightPresenter.showCardDetail(card);
            }
        }

        // Logs impressions of the card for the given ids through the analytics service. Nothing is
        // logged before injection has filled that service.
        @Override
        public void shareCardWithUsers(Context context, String cardId, ArrayList<String> ids) {
            if (mGalvaTroAnalyticsService != null) {
                mGalvaTroAnalyticsService.logCardImpressions(context, cardId, ids);
            }
        }

        // Returns the offline-access check for this user and card. user must be non-null because
        // user.uid is read directly.
        @Override
        public Single<Integer> requestCardCount(Card card) {
            return PresentationUtility.checkOfflineAccess(context, user.uid, card.id);
        }

        // Returns the local offline file path for the card, not a type name.
        @Override
        public String getCardType(Card card) {
            return PresentationUtility.getOfflineFilePath(context, user.uid, card);
        }

        // Only records the bookmark or unbookmark in CleverTap. The actual request goes through
        // bookmarkCard.
        @Override
        public void setCardSelected(Card card, boolean isSelected) {
            CleverTapUtil.Companion.trackCardBookMarkUnBookMark(card, isSelected);
        }

        // Shows the no-internet snackbar.
        @Override
        public void hideCardMenu() {
            showSnackBar();
        }

        // Saves the card's state through the session manager. A null card is ignored there.
        @Override
        public void onCardSelected(@Nullable Card card) {
            saveCardUpdate(card);
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManager;
        }

        // Video stream cards go through the status checks in handleVideoStreamCard, and every
        // other card goes to the host's onCardClicked with its adapter position. Nothing happens
        // when there is no listener.
        @Override
        public void updateCardPosition(Card card, int position) {
            if (listener != null) {
                if ("video_stream".equalsIgnoreCase(card.cardType)) {
                    handleVideoStreamCard(card);
                } else {
                    listener.onCardClicked(card, position);
                }
            }
        }

        @Override
        public void showMessage(String message) {
            InsightsFragment.super.showMessage(message);
        }

        @Override
        public Card copyCard(Card card) {
            return PresentationUtility.resolveCardUrls(context, card, user);
        }

        // Sends the like as a "Card" target with the id turned into a string. For a null card no
        // request is made, so the callback is never called.
        @Override
        public void likeCard(@Nullable Card card, boolean isLiked, @NotNull ApiRequestCallback callback) {
            if (card != null) {
                mInsightPresenter.executeLike(String.valueOf(card.id), "Card", isLiked, callback);
            }
        }

        // Same shape as likeCard, but for a bookmark request. A null card means the callback never
        // runs.
        @Override
        public void bookmarkCard(@Nullable Card card, boolean isLiked, @NotNull ApiRequestCallback callback) {
            if (card != null) {
                mInsightPresenter.executeBookmark(String.valueOf(card.id), "Card", isLiked, callback);
            }
        }

        @Override
        public void openCardDetail(String commentCardUrl, String message) {
            CardNavigator.openJourneyConsumption(context, commentCardUrl, 0, null, message);
        }

        // Integer.valueOf throws NumberFormatException for an id that is not numeric. Otherwise it
        // returns the presenter's follow-toggle Single for that id and the signed-in user.
        @Override
        public Single requestChannelLike(String cardId, boolean isLiked) {
            return mInsightPresenter.toggleChannelFollow(Integer.valueOf(cardId), user.uid, isLiked);
        }

        @Override
        public void openCardShare(String cardId, String message) {
            CardNavigator.openPathwayConsumption(context, cardId, 0, message);
        }

        // After the session manager's progress fetch succeeds, it opens pathway detail whatever
        // Boolean came back. A failure is only logged, and only when EdDataConstant.enableFlag is
        // set.
        @Override
        public void setJourneySectionExpanded(Card card, boolean isComplete) {
            if (card != null && sessionManager != null) {
                sessionManager.fetchCardProgress(new SingleSubscriber<Boolean>() {

                    @Override
                    public void onSuccess(Boolean result) {
                        CardNavigator.openPathwayDetail(context, card.id, "home_today_learning_screen_type", isComplete, user, null, null);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Error inside InsightsFragment -> in onJourneySubItem() Clicked : " + error.getMessage());
                        }
                    }
                }, card, user != null ? user.uid : 0);
            }
        }

        // Refreshes the card's votes at its adapter position first, then saves the card through
        // the session manager.
        @Override
        public void updateCardProgress(Card card, int position) {
            if (adapter != null) {
                adapter.updateCardVotes(card, position);
            }
            saveCardUpdate(card);
        }

        // After the progress fetch, it opens pathway consumption at the tapped position with the
        // given comment URL. Errors are only logged.
        @Override
        public void onCardPositionClicked(Card card, int position, String commentCardUrl) {
            if (card != null && sessionManager != null) {
                sessionManager.fetchCardProgress(new SingleSubscriber<Boolean>() {

                    @Override
                    public void onSuccess(Boolean result) {
                        CardNavigator.openPathwayConsumption(context, card.id, position, commentCardUrl);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception caught in onPathwaySubItemClicked : " + error.getMessage());
                        }
                    }
                }, card, user != null ? user.uid : 0);
            }
        }

        // A missing user is sent as uid 0. The callback receives the pathway info.
        @Override
        public void openPathwayCardInfo(String cardId, PathwayCardInfoViewCallback callback) {
            mInsightPresenter.getPathwayCardInfo(cardId, user != null ? user.uid : 0, callback);
        }

        @Override
        public void hideCard(Card card) {
            saveCardUpdate(card);
        }

        // Only a non-null channel that allows following opens its detail screen. Any other channel
        // shows the coming-soon message.
        @Override
        public void openChannel(Channel channel, String titleString) {
            if (channel != null && channel.allowFollow) {
                CardNavigator.openChannelDetail(context, channel, titleString, user);
            } else {
                InsightsFragment.super.showMessage(mComingSoonLabel);
            }
        }

        @Override
        public void trackCardEvent(Card card, String screenType, String fromPage) {
            // The three-dot menu opens the host's card options. The screenType argument is not
            // used, so the sheet always gets insight_screen_type. listener must be non-null.
            listener.showCardOptions(card, "insight_screen_type", fromPage);
        }

        // Builds a UserOnClickListener and fires its click on the given view right away, so the
        // popup opens without a real tap.
        @Override
        public void showUserPopup(View view, Context context, User user, String source) {
            InsightsFragment.this.createUserClickListener(context, sessionManager, user, source).onClick(view);
        }

        // Updates the empty state only once the adapter holds no cards.
        @Override
        public void refreshCards() {
            if (adapter.getCardsCollection().isEmpty()) {
                updateEmptyState();
            }
        }

        // Works as load-more. It appends the progress footer and requests the next page at the
        // current pageOffset. hasContent stops it after an empty page, and the presenter and
        // adapter must exist.
        @Override
        public void clearCards() {
            if (hasContent && mInsightPresenter != null && adapter != null) {
                adapter.addProgressItem();
                loadContent();
            }
        }

    };
    /**
     * Registered in onStart and unregistered in onStop. It reacts only to the media-state-changed
     * action.
     */
    private BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("media_broadcast_receiver_action");
            if (action != null && action.equals("action_media_state_changed")) {
                Media.MediaState currentMediaState = (Media.MediaState) intent.getSerializableExtra("state_changed_bundle_key");
                Media notifyingMedia = (Media) intent.getSerializableExtra("media");
                if (mInsightRecyclerView == null) {
                    return;
                }
                // Playback in the list stops only when the notifying media has type 1 and its
                // state is INTERRUPTED. Other changes are ignored.
                if (notifyingMedia != null && notifyingMedia.getType() == 1 && currentMediaState == Media.MediaState.INTERRUPTED) {
                    if (mInsightRecyclerView != null) {
                        mInsightRecyclerView.stopPlayback();
                    }
                }
            }

        }
    };

    /**
     * Builds a new fragment and writes the arguments straight into its fields instead of an
     * arguments Bundle. The instance this is called on only keeps a reference to the result.
     */
    public InsightsFragment createFragment(boolean syncEnabled, boolean isPublic, String teamId, String parentScreenType, String screenType, int contentId, boolean isEditable, String action) {
        childFragment = new InsightsFragment();
        childFragment.syncEnabled = syncEnabled;
        childFragment.isPublic = isPublic;
        childFragment.teamId = teamId;
        childFragment.parentScreenType = parentScreenType;
        childFragment.screenType = screenType;
        childFragment.contentId = contentId;
        childFragment.isEditable = isEditable;
        childFragment.action = action;
        return childFragment;
    }

    /**
     * Needs listener, context, user and organization to be set, so it runs from onCreateView after
     * they are read. The adapter starts with an empty list and is given the org primary color
     * string.
     */
    private void setupRecyclerView() {
        mInsightRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(CommonAdapterMethods.getDefaultPadding(context)));
        adapter = new BigCardAdapter(getActivity(), mInsightRecyclerView,
                new ArrayList<Card>(), listener.getScreenType(), PresentationUtility.getOrgPrimaryColorString(context, organizationId), user, organization, false);
        adapter.setBigCardListener(cardListener);
        mInsightRecyclerView.setAdapter(adapter);
        // The cast assumes the list's item animator is a SimpleItemAnimator. Turning off change
        // animations keeps replaceCard updates from animating the item.
        RecyclerView.ItemAnimator animator = mInsightRecyclerView.getItemAnimator();
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    }

    /**
     * The layout manager must be set before the adapter. The view listener hands the recycler view
     * the current user and organization on each call.
     */
    private void setupLayout() {
        final WrapContentLinearLayoutManager insightLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mInsightRecyclerView.setLayoutManager(insightLayoutManager);
        mInsightRecyclerView.setListener(new CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener() {

            @Nullable
            @Override
            public User getUser() {
                return user;
            }

            @Nullable
            @Override
            public Organization getOrganization() {
                return organization;
            }

            // Playback is allowed only while the fragment's user-visible hint is true.
            @Override
            public boolean isReadyToPlay() {
                return getUserVisibleHint();
            }

        });
        setupRecyclerView();

    }

    /**
     * Presenters are injected and attached before the first loadContent. showLoading comes from
     * the base class.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initPresenters();
        // Offline, the first request is sent with this flag false.
        isLoading = SystemUtil.hasInternetConnection(context);
        showLoading();
        loadContent();
    }

    /**
     * Fragments hosted by either group-detail activity are injected from GroupDetailsComponent.
     * All others are injected from PublicProfileComponent, which the host must provide.
     */
    private void initPresenters() {
        if (getActivity() instanceof GroupDetailedV3Activity || getActivity() instanceof GroupDetailedV2Activity) {
            getComponent(GroupDetailsComponent.class).injectInsightsFragment(InsightsFragment.this);
        } else {
            getComponent(PublicProfileComponent.class).inject(InsightsFragment.this);
        }
        mInsightPresenter.attachView(InsightsFragment.this);
        mAssignmentPresenter.attachView(InsightsFragment.this);
        sessionManager = listener.getSessionManager();
    }

    /**
     * Picks the request from two keys. For example, host type "profile_screen_type" with
     * screenType "shared" calls getSharedCards with "user_share", and "team_shared" uses
     * "team_share". A host type not listed loads nothing.
     */
    private void loadContent() {
        switch (listener.getScreenType()) {
            case "bookmark_screen_type":
                // This case also needs the adapter, so it does nothing before onCreateView has
                // run.
                if (user != null && adapter != null) {
                    loadBookmarks(user, pageSize, pageOffset, isLoading);
                }
                break;
            case "insight_screen_type":
            case "profile_screen_type":
                if (mInsightPresenter != null && screenType != null && user != null) {
                    // Checked again on every load, so a page requested while offline is sent with
                    // false.
                    isLoading = SystemUtil.hasInternetConnection(context);
                    switch (screenType) {
                        case "private":
                            mInsightPresenter.getPrivateCards("",
                                    user.id,
                                    user.uid, pageSize, pageOffset, isLoading, true,
                                    "me", "private", System.currentTimeMillis());
                            break;
                        case "shared": {
                            mInsightPresenter.getSharedCards(pageSize, pageOffset, isLoading, user.id, user.uid,
                                    "me", "shared", "user_share");
                            break;
                        }
                        case "team_shared": {
                            mInsightPresenter.getSharedCards(pageSize, pageOffset, isLoading, user.id, user.uid,
                                    "me", "team_shared", "team_share");
                            break;
                        }
                        case "completed":
                            mInsightPresenter.getCompletedCards(user.id, user.uid,
                                    pageSize, pageOffset, isLoading, "me", "completed");
                            break;
                        case "inProgress":
                            // The in-progress tab asks only for courses, packs and journeys.
                            ArrayList<String> cardTypes = new ArrayList<>();
                            cardTypes.add("course");
                            cardTypes.add("pack");
                            cardTypes.add("journey");
                            mInsightPresenter.getUserInsightCards(contentId, user.uid, pageSize, pageOffset, isLoading, "me", cardTypes);
                            break;
                        case "dismissed":
                            mInsightPresenter.getDismissedCards(user.uid, pageSize, pageOffset, isLoading, "me", "dismissed", false);
                            break;
                        case "Featured":
                            // teamId is parsed as an int, so a null or non-numeric team id throws
                            // NumberFormatException here.
                            mInsightPresenter.getChannelFeaturedCards(Integer.parseInt(teamId), "Team", pageSize, pageOffset);
                            break;
                        case "group":
                            mInsightPresenter.getMyGroups(pageSize, pageOffset, isLoading);
                            break;
                        case "channel":
                            mInsightPresenter.getMyChannels(pageSize, pageOffset, isLoading);
                            break;
                        case "carouselcard":
                        case "carouselchannel":
                        case "carouselUser": {
                            mInsightPresenter.getCarouselsChannelCards(contentId, pageSize, pageOffset, PresentationUtility.isFeatureEnabled(context,
                                    "multilingualContent", user.organizationId), user.uid, isLoading, teamId
                                    , parentScreenType, screenType);
                            break;
                        }
                        default:
                            // Any other screenType goes to the general content query. Multilingual
                            // content is requested only when the parent screen is not "me" and the
                            // organization has the feature enabled.
                            loadCustomContent(user, pageSize, pageOffset, isLoading, parentScreenType, screenType, !"me".equalsIgnoreCase(parentScreenType) && PresentationUtility.isFeatureEnabled(context, "multilingualContent", user.organizationId));
                            break;
                    }
                }
                break;
            case "channel_screen_type": {
                // The host's starting position is passed as the first argument. loadChannelContent
                // skips the request unless it is above zero.
                loadChannelContent(listener.getStartingPosition(), pageSize, pageOffset, isLoading);
                break;
            }
        }
    }

    /**
     * Sets the secondary empty-view line before the request, so an empty result already shows the
     * bookmark hint.
     */
    private void loadBookmarks(User user, int pageSize, int offset, boolean isFirstPage) {
        if (user != null) {
            mEmptyViewMessage1.setText(mNoBookmarksMessage);
            mInsightPresenter.getBookmarkedCards(contentId,
                    user.uid,
                    pageSize,
                    offset, isFirstPage, "learn", BOOKMARKS_TYPE);
        }
    }

    /**
     * Nothing is requested without a user or presenter. The card types come from getCardTypes for
     * the current screenType.
     */
    private void loadCustomContent(User user, int pageSize, int pageOffsrt, boolean isRefreshData, String parentScreenType, String screenType, boolean multillanguage) {
        if (user != null && mInsightPresenter != null)
            mInsightPresenter.getContentCards(contentId,
                    pageSize,
                    pageOffsrt,
                    getCardTypes(), user.uid, isRefreshData, isPublic, teamId, parentScreenType, screenType, contentId == user.id, multillanguage);
    }

    /**
     * Picks the empty message that goes with the request: stream-type screens get the
     * channel-streams text and every other screen gets the channel-SmartBites text.
     */
    private void loadChannelContent(int startingPosition, int pageSize, int offset, boolean isFirstPage) {
        if (startingPosition > 0 && screenType != null) {
            String emptyMessage;
            if ("stream_screen_type".equalsIgnoreCase(screenType)) {
                emptyMessage = mNoChannelStreamsMessage;
            } else {
                emptyMessage = mNoChannelSmartBitesMessage;
            }
            mInsightPresenter.getChannelCards(startingPosition, getCardTypes(), pageSize, offset,
                    isFirstPage, emptyMessage);
        }
    }

    /**
     * Order matters here. The listener, user and organization are read before bind and setupLayout
     * because the adapter and recycler listener use them. Without a listener, user stays null and
     * organizationId falls back to 0.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();
        if (context instanceof InsightListListener) {
            listener = (InsightListListener) context;
        }

        if (context instanceof InsightsActivity) {
            isInsightsActivity = true;
        }

        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
        }

        organizationId = user != null ? user.organizationId : 0;

        View view = inflater.inflate(R.layout.insight_fragment_list, container, false);

        unbinder = ButterKnife.bind(InsightsFragment.this, view);

        // Color.parseColor throws IllegalArgumentException if the org color string is not a valid
        // color.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organizationId));

        setupLayout();

        showSkillLimit(organizationId);
        mSwipeRefreshInsights.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organizationId)));
        // A pull gesture runs the same path as refreshData.
        mSwipeRefreshInsights.setOnRefreshListener(() -> refreshData());
        return view;
    }

    /**
     * Retries at the current pageOffset without resetting it.
     */
    @OnClick(R.id.button_retry)
    public void onButtonRetryClick() {
        loadContent();
    }

    /**
     * Offline, it shows the snackbar and stops the spinner without requesting anything. Online, it
     * rewinds to offset 0, and onCardsLoaded then clears the old cards only when the new first
     * page is non-empty.
     */
    public void refreshData() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar();
            stopRefreshing();
        } else {
            isLoading = SystemUtil.hasInternetConnection(context);
            if (adapter != null) {
                adapter.resetLoadMoreRequested();
            }
            pageOffset = 0;
            loadContent();
        }
    }

    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    /**
     * On the bookmark screen, bookmark changes insert or remove cards. On other screens the card
     * is replaced where it already is. The card is saved and the empty state is updated even when
     * the adapter is not ready.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        if ((event != null) && (event.card != null) && (adapter != null)) {
            if ("bookmark_screen_type".equalsIgnoreCase(listener.getScreenType())) {
                handleBookmarkUpdate(event);
            } else {
                adapter.replaceCard(event.card);
            }
        }
        if (event != null) {
            saveCardUpdate(event.card);
        }
        updateEmptyState();
    }

    /**
     * This is the only place the bus is unregistered, so events keep arriving between
     * onDestroyView and onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        CustomSnackBarUtil.dismiss();
    }

    /**
     * Ids are matched case-insensitively. A bookmarked card already in the list is replaced, and a
     * new one is put at the top. An unbookmarked card is removed with an empty removal message.
     * The recycler view's own card list is kept in step in each case.
     */
    private void handleBookmarkUpdate(UpdateCardEvent event) {
        if (adapter != null && event.card != null) {
            final List<Card> cards = adapter.getCardsCollection();
            if (event.card.isBookmarked && cards != null) {
                boolean isPresent = false;
                for (final Card card : cards) {
                    if (card != null && (card.id != null) && card.id.equalsIgnoreCase(event.card.id)) {
                        isPresent = true;
                        break;
                    }
                }
                if (isPresent) {
                    adapter.replaceCard(event.card);
                   refreshCardItem(event.card);
                } else {
                    // The card is put at index 0 of the collection returned by the adapter, and
                    // that whole list is then resolved and passed back through addCards and
                    // setCardList.
                    cards.add(0, event.card);
                    insertCardItem(event.card);
                }
                adapter.addCards(PresentationUtility.resolveCardList(context, cards, user));
                mInsightRecyclerView.setCardList(cards);
            } else {
                adapter.removeCardById(event.card.id, "");
                removeCardItem(event.card.id);
            }
        }
        updateEmptyState();
    }

    /**
     * Does nothing while offline. Online, an upcoming stream plays only for its author and shows
     * the scheduled message to anyone else. A past stream plays only with a recording that has an
     * HLS location. A live stream plays, and any other status or a missing stream shows the
     * generic error.
     */
    private void handleVideoStreamCard(Card card) {
        // Starting the video stream
        if (SystemUtil.hasInternetConnection(context)) {
            if (card != null && card.videoStream != null && "upcoming".equalsIgnoreCase(card.videoStream.status)
                    && card.author != null && user != null && user.id == card.author.id) {
                listener.playVideoStream(card);
            } else if (card != null && card.videoStream != null && "upcoming".equalsIgnoreCase(card.videoStream.status)) {
                InsightsFragment.super.showMessage(mNotificationVideoStreamScheduledStream);
            } else if (card != null && card.videoStream != null && "past".equalsIgnoreCase(card.videoStream.status)) {
                if (card.videoStream.recording != null) {
                    if (card.videoStream.recording.hlsLocation != null) {
                        listener.playVideoStream(card);
                    } else {
                        InsightsFragment.super.showMessage(mVideoStreamResourceRecordingErrorMessage);
                    }
                } else {
                    InsightsFragment.super.showMessage(mVideoStreamResourceRecordingErrorMessage);
                }
            } else if (card != null && card.videoStream != null && "live".equalsIgnoreCase(card.videoStream.status)) {
                listener.playVideoStream(card);
            } else {
                InsightsFragment.super.showMessage(mVideoStreamErrorMessage);
            }
        }
    }

    /**
     * The source argument is not passed on. The listener gets parentScreenType instead, together
     * with the clicked user and the signed-in user.
     */
    private UserOnClickListener createUserClickListener(Context context, SessionManagerService service, User user, String source) {
        return new UserOnClickListener(context, service, user, this.user, parentScreenType);
    }

    /**
     * Chooses the removal message from screenType. Only the smartbite and insight types also
     * remove the card from the recycler view's own list. Any unlisted type passes a null message
     * to the adapter.
     */
    private void removeDeletedCard(String cardId) {
        if (adapter != null) {
            String removalMessage = null;
            if ("smartbite".equalsIgnoreCase(screenType) ||
                    "insight_screen_type".equalsIgnoreCase(screenType)) {
                removalMessage = mSmartCardDeleteSuccessfullMessage;
                removeCardItem(cardId);
            } else if ("pathways".equalsIgnoreCase(screenType)) {
                removalMessage = mPathwayDeleteSuccessfullMessage;
            } else if ("livestream".equalsIgnoreCase(screenType) || "pitches".equalsIgnoreCase(screenType)
                    || "stream_screen_type".equalsIgnoreCase(screenType) ||
                    "videos".equalsIgnoreCase(screenType)) {
                removalMessage = mStreamDeleteSuccessfullMessage;
            } else if ("journey".equalsIgnoreCase(screenType)) {
                removalMessage = mJourneyDeleteSuccessfullMessage;
            }
            adapter.removeCardById(cardId, removalMessage);
        }
    }

    /**
     * Only the pull-to-refresh spinner stops; the list and its empty state stay as they are.
     */
    @Override
    public void hideProgress() {
        stopRefreshing();
    }

    /**
     * Stops the spinner, drops the progress footer and re-enables load-more, then updates the
     * empty view.
     */
    @Override
    public void hideLoading() {
        stopRefreshing();
        if (adapter != null) {
            adapter.removeProgressItem();
            adapter.resetLoadMoreRequested();
        }

        updateEmptyState();
    }

    /**
     * When the card is used in no pathway and no journey, a confirm dialog is shown whose positive
     * action deletes it. Otherwise an alert is shown that only dismisses. A null analytics detail
     * shows nothing.
     */
    @Override
    public void showPathwayAnalytics(Card card, PathwayJourneyAnalyticsDetail pathwayJourneyAnalyticsDetail, String alertMessage) {
        if (pathwayJourneyAnalyticsDetail != null) {
            if (pathwayJourneyAnalyticsDetail.pathwayCount == 0 && pathwayJourneyAnalyticsDetail.journeyCount == 0) {
                DialogBuilderUtil.showConfirmCardDeleteDialog(context, (dialog, which) -> onDeleteConfirmed(card, dialog, which),
                        (dialog, which) -> dismissAlert(dialog, which), false, user != null ? user.organizationId : 0, card);
            } else {
                DialogBuilderUtil.showDeleteCardAlert(context,
                        (dialog, which) -> dismissPrompt(dialog, which), false, user != null ? user.organizationId : 0, card);
            }
        }
    }

    /**
     * user must be non-null because its uid is read directly.
     */
    private void onDeleteConfirmed(Card card, DialogInterface dialog, int which) {
        mInsightPresenter.deleteCardById(card.id, user.uid, false);
    }

    /**
     * These four helpers are the dialog click handlers. Each one only dismisses its dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissAlert(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissPrompt(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissOkay(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Sets isOfficial from the flag, then posts PROMOTE or UN_PROMOTE on the default EventBus
     * rather than the injected one, and shows the matching promoted or unpromoted message.
     */
    @Override
    public void setCardCompleted(Card card, boolean isCompleted) {
        card.isOfficial = isCompleted;
        postCardUpdate(card, card.isOfficial ? UpdateCardEvent.CardUpdateState.PROMOTE : UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        InsightsFragment.super.showMessage(card.isOfficial ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);
    }

    /**
     * Only records the change in CleverTap; the list is not changed here.
     */
    @Override
    public void setCardBookmarked(Card card, boolean isEnabled) {
        if (card != null) {
            CleverTapUtil.Companion.trackCardBookMarkUnBookMark(card, isEnabled);
        }
    }

    /**
     * Presenters are detached, subscriptions released and media paused before unbind nulls the
     * bound views. Media is paused only in autoplay mode.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMarkAsCompletePresenter != null) {
            mMarkAsCompletePresenter.unsubscribe();
        }
        if (mAssignmentPresenter != null) {
            mAssignmentPresenter.detachView();
        }
        // release presenter's subscriptions
        if (mInsightPresenter != null) {
            mInsightPresenter.releaseSubscriptions();
        }
        if (subscriptions != null) {
            subscriptions.clear();
        }
        if(mInsightRecyclerView!=null && isInsightsActivity){
            mInsightRecyclerView.pauseMedia();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * One special message string is not shown. Instead it opens the SumTotal render for
     * selectedCard, so a card must have been selected first.
     */
    @Override
    public void showMessage(String messageType) {

        if (EdDataConstant.jciUnauthorizedMessage.equalsIgnoreCase(messageType)) {
            CardNavigator.openRenderJciSumTotal(context, selectedCard.id);
        } else {
            InsightsFragment.super.showMessage(messageType);
        }

    }

    /**
     * Routes on the launch method id. The first two codes open the launch URL rebuilt by
     * buildJcmTotalUrl, minusFourCode opens the launch URL unchanged, and minusNineteenCode goes
     * through the storage-permission check. Any other id shows the not-optimized dialog.
     */
    @Override
    public void showActivitySummary(JciSumTotalActivityDetail detail) {
        if (detail != null) {
            if (EdDataConstant.minusEighteenCode.equalsIgnoreCase(detail.getCbtLaunchMethodId())
                    || EdDataConstant.minusTwentyFiveCode.equalsIgnoreCase(detail.getCbtLaunchMethodId())) {
                BrowserNavigator.openInAppBrowser(context, PresentationUtility.buildJcmTotalUrl(detail.getLaunchUrl(), organization),
                        PresentationUtility.getCardTitle(selectedCard), false, organizationId, true);
            } else if (EdDataConstant.minusFourCode.equalsIgnoreCase(detail.getCbtLaunchMethodId())) {
                BrowserNavigator.openInAppBrowser(context, detail.getLaunchUrl(), PresentationUtility.getCardTitle(selectedCard),
                        false, organizationId, true);
            } else if (EdDataConstant.minusNineteenCode.equalsIgnoreCase(detail.getCbtLaunchMethodId())) {
                checkStoragePermission();
            } else {
                showNotOptimizedDialog();
            }
        }
    }

    /**
     * A locked card shows the payment alert, whose only button dismisses it. Otherwise the click
     * goes on to handleCardClick.
     */
    private void checkPaymentAndOpen() {
        if (PresentationUtility.isCardLocked(selectedCard, organization, user)) {
            DialogBuilderUtil.showAlertDialog(context, mCardPaymentTitle,
                    mCardPaymentMessage, "", mDismissLabel, null,
                    (dialog, which) -> dismissDialog(dialog, which), true, organizationId);
        } else {
            handleCardClick();
        }
    }

    /**
     * Offline shows the snackbar. Cards that are neither SumTotal-sourced nor on an organization
     * URL open as SCORM, as a link checked by web risk first, or directly. Other cards follow the
     * SumTotal path only when the LaunchDarkly flag allows it, and otherwise show the
     * not-optimized dialog.
     */
    private void handleCardClick() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar();
        } else if (!(EdDataConstant.sumtotalLabel.equalsIgnoreCase(selectedCard.eclSourceTypeName)
                || PresentationUtility.isOrganizationUrl(selectedCard.link != null ? selectedCard.link.originalUrl : null, organization))) {
            if (CardTypeUtil.isScorm(selectedCard)) {
                // The card's language is sent only for multi-language SCORM cards. Otherwise null
                // is sent and the presenter gets the default launch URL.
                mInsightPresenter.getScormLaunchUrl(selectedCard.id, isMultiLanguageCard() ? selectedCard.language : null);
            } else if (selectedCard.link != null && PresentationUtility.hasText(selectedCard.link.originalUrl) && organization != null) {
                // The link opens only after the web-risk check calls back; the result goes to
                // onWebRiskChecked.
                mWebRiskMiddleware.checkLink(context, organizationId, selectedCard.link.originalUrl, (isSafeLink) -> onWebRiskChecked(isSafeLink));
            } else {
                openCardLink();
            }
        } else if (LaunchDarklyManager.isMobileHandleSumTotalAppIntegration(context, user)) {
            // The stored token is looked up per organization under the
            // "jci_sumtotal_access_token_" prefix and then decrypted. Without text in it, the card
            // is opened through addCardToSession instead.
            String accessToken = PresentationUtility.decryptAccessToken(PreferenceUtil.getInstance(context).getString(
                    "jci_sumtotal_access_token_" + organizationId, null));
            if (PresentationUtility.hasText(accessToken)) {
                mInsightPresenter.getJciSumTotalActivityDetail(
                        PresentationUtility.isDomainTypeU(organization.hostName) ? EdDataConstant.sumtotalStageHostUrl : EdDataConstant.sumtotalHostUrl,
                        accessToken, selectedCard.externalId);
            } else {
                addCardToSession(selectedCard);
            }
        } else {
            showNotOptimizedDialog();
        }
    }

    /**
     * True only when the card is SCORM, has a language, has at least one language code, and the
     * organization config enables multi-language cards.
     */
    private boolean isMultiLanguageCard() {
        return CardTypeUtil.isScorm(selectedCard) && PresentationUtility.hasText(selectedCard.language)
                && selectedCard.languageCodes != null && selectedCard.languageCodes.size() > 0 &&
                OrganizationUtil.isEnabledFromOrgConfig(Organization.ORG_CONFIG_MULTI_LANG_CARD, organization);
    }

    /**
     * When the check reports an unsafe link, nothing opens and nothing is shown.
     */
    private void onWebRiskChecked(boolean isSafeLink) {
        if (isSafeLink) {
            openCardLink();
        }
    }

    /**
     * Uses the title as the description, or the message when the title is empty. The URL is chosen
     * in order: an app link or Branch link as it is, then modifiedUrl, then the link title when it
     * is a web URL containing ".pdf". Otherwise nothing opens.
     */
    private void openCardLink() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar();
        } else if (selectedCard != null) {
            String message;
            if (selectedCard.title != null && !selectedCard.title.isEmpty()) {
                message = selectedCard.title;
            } else {
                message = selectedCard.message;
            }

            String url = null;
            boolean isPdfContent = false;

            if (selectedCard.link != null) {
                String originalUrl = selectedCard.link.originalUrl;
                if (PresentationUtility.isAppLink(originalUrl) || BrowserUtility.isBranchLink(originalUrl, mBranchIoLinkDomain)) {
                    url = originalUrl;
                } else if (PresentationUtility.hasText(selectedCard.link.modifiedUrl)) {
                    url = selectedCard.link.modifiedUrl;
                } else if (PresentationUtility.hasText(selectedCard.link.title) && PresentationUtility.isWebUrl(selectedCard.link.title)) {
                    // Lowercasing with Locale.US makes the match case-insensitive, so a title
                    // ending in ".PDF" also counts as a PDF.
                    if (selectedCard.link.title.toLowerCase(Locale.US).contains(".pdf")) {
                        isPdfContent = true;
                        url = selectedCard.link.title;
                    }
                }
            }

            if (url != null) {
                openLink(url, message, isPdfContent);
            }
        }
    }

    /**
     * A non-empty PDF URL that does not contain "sharepoint.com" goes to the browser navigator as
     * a PDF. Every other URL, including SharePoint PDFs, goes through redirectLink.
     */
    private void openLink(String url, String descriptionText, Boolean isPdf) {
        if (isPdf && url != null && !url.isEmpty() && !url.contains("sharepoint.com")) {
            BrowserNavigator.openBrowser(context, url, descriptionText, isPdf, organizationId);
        } else {
            PresentationUtility.redirectLink(context, url, descriptionText, organizationId);
        }
    }

    // request storage permissions
    private void requestStoragePermission() {
        // Asks for READ_EXTERNAL_STORAGE with request code 4, showing the denied-rationale text
        // and the grant and cancel labels in the organization's styling.
        SystemUtil.requestPermissionWithRationale(
                context, getActivity(), "android.permission.READ_EXTERNAL_STORAGE",
                4, mPermissionDeniedMessage,
                mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, organizationId);
    }

    /**
     * Below Android Q it launches only when READ_EXTERNAL_STORAGE is granted (0 is
     * PERMISSION_GRANTED) and requests it otherwise. On Q and later it launches without a check.
     */
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                requestStoragePermission();
            } else {
                launchSumTotal();
            }
        } else {
            launchSumTotal();
        }
    }

    /**
     * First picks the empty text for screenType and sets up the Featured and bookmark extra views.
     * Then it shows the list or the empty container depending on whether the adapter holds cards.
     * Finally, Featured and group-detail carousels swap to the group empty screen.
     */
    private void updateEmptyState() {
        String emptyContentMessage = null;
        if ("smartbite".equalsIgnoreCase(
                screenType) || "insight_screen_type".equalsIgnoreCase(screenType)) {
            emptyContentMessage = mNoSmartBitesMessage;
        } else if ("pathways".equalsIgnoreCase(screenType)) {
            emptyContentMessage = mNoPathwaysMessage;
        } else if ("livestream".equalsIgnoreCase(screenType) || "pitches".equalsIgnoreCase(screenType)
                || "videos".equalsIgnoreCase(screenType) || "stream_screen_type".equalsIgnoreCase(screenType)) {
            emptyContentMessage = mNoStreamsMessage;
        } else if ("channel".equalsIgnoreCase(screenType)) {
            emptyContentMessage = mNoChannelMessage;
        } else if ("journey".equalsIgnoreCase(screenType)) {
            emptyContentMessage = mNoJourneyTitle;
        } else if ("dismissed".equalsIgnoreCase(screenType)) {
            emptyContentMessage = mNoDismissCardMessage;
        } else if ("Featured".equalsIgnoreCase(screenType)) {
            emptyContentMessage = mNoFeaturedContentTitleMessage;
            mEmptyViewMessage1.setText(mNoContentOnFeaturedTabLabel);
            mEmptyViewMessage1.setVisibility(View.VISIBLE);
            mEmptyViewMessage.setVisibility(View.GONE);
            mEmptyIcon.setPadding(mDimen30Dp, mDimen30Dp, mDimen30Dp, mDimen30Dp);
            mEmptyIcon.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageDrawable(mEmptyPrivateIcon);
            mEmptyIcon.setBackground(mMicInputCircle);

        } else if (BOOKMARKS_TYPE.equalsIgnoreCase(screenType)) {
            emptyContentMessage = mNoBookmarksCoursesMessage;
            mEmptyViewMessage1.setText(mNoBookmarksMessage);
            mEmptyViewMessage1.setVisibility(View.VISIBLE);
            mEmptyIcon.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageDrawable(mIcBookmarkV2);
        } else {
            emptyContentMessage = mNoBookmarksCoursesMessage;
            mEmptyIcon.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageDrawable(mIcBookmarkV2);
        }
        // Also needs the empty container to be bound, so after unbind this is false and the empty
        // branch does nothing.
        boolean hasCard = (adapter != null && adapter.getCardsCollection().size() > 0 && mEmptyViewContainer != null);
        if (hasCard) {
            mEmptyViewContainer.setVisibility(View.GONE);
            mEmptyViewMessage1.setVisibility(View.GONE);
            mEmptyIcon.setVisibility(View.GONE);
        } else {
            if (mEmptyViewContainer != null && mEmptyViewMessage != null) {
                mEmptyViewMessage.setText(emptyContentMessage);
                mEmptyViewContainer.setVisibility(View.VISIBLE);
            }
        }

        // Featured always hides the normal empty views set up above and uses the tinted group
        // empty screen when there are no cards.
        if ("Featured".equalsIgnoreCase(screenType)) {
            mEmptyViewContainer.setVisibility(View.GONE);
            mEmptyViewMessage1.setVisibility(View.GONE);
            mEmptyIcon.setVisibility(View.GONE);
            if (hasCard) {
                mGroupDetailEmptyScreenContainer.setVisibility(View.GONE);
            } else {
                mGroupEmptyViewIconIV.setImageDrawable(DrawableUtil.tintDrawable(mGroupEmptyIcon, themeColor));
                mGroupEmptyViewMessageIV.setText(mFeaturedNoContentEmptyMsg);
                mGroupDetailEmptyScreenContainer.setVisibility(View.VISIBLE);
            }
        } else if (parentScreenType.equals("group_details_screen_type") && ("carouselcard".equalsIgnoreCase(screenType) || "carouselchannel".equalsIgnoreCase(screenType)
                || "carouselUser".equalsIgnoreCase(screenType))) {
            mEmptyViewContainer.setVisibility(View.GONE);
            mEmptyViewMessage1.setVisibility(View.GONE);
            mEmptyIcon.setVisibility(View.GONE);
            if (hasCard) {
                mGroupDetailEmptyScreenContainer.setVisibility(View.GONE);
            } else {
                mGroupEmptyViewIconIV.setImageDrawable(DrawableUtil.tintDrawable(mGroupEmptyIcon, themeColor));
                mGroupEmptyViewMessageIV.setText(mNoSharedContentLabel);
                mGroupDetailEmptyScreenContainer.setVisibility(View.VISIBLE);
            }
        }
        stopRefreshing();
    }

    /**
     * Also clears isLoading, so every caller that ends a load resets that flag.
     */
    public void stopRefreshing() {
        isLoading = false;
        if (mSwipeRefreshInsights != null && mSwipeRefreshInsights.isRefreshing()) {
            mSwipeRefreshInsights.setRefreshing(false);
        }
    }

    /**
     * Maps screenType to the card types to request. For example, "pathways" gives pack and
     * pack_draft, "journey" gives journey, and stream screens give video_stream. Any other value
     * gets the shared filter list.
     */
    private ArrayList<String> getCardTypes() {
        ArrayList<String> types = new ArrayList<>();

        if ("pathways".equalsIgnoreCase(screenType)) {
            types.add("pack");
            types.add("pack_draft");
        } else if ("journey".equalsIgnoreCase(screenType)) {
            types.add("journey");
        } else if ("stream_screen_type".equalsIgnoreCase(screenType) ||
                "videos".equalsIgnoreCase(screenType) || "pitches".equalsIgnoreCase(screenType)) {
            types.add("video_stream");
        } else {
            types.addAll(CardTypeUtil.getFilterCardTypes());
        }
        return types;
    }

    /**
     * Despite its name, a non-null URL opens as a link described by the card's title or message,
     * and a null URL shows the something-went-wrong message. Nothing happens without a selected
     * card.
     */
    @Override
    public void showToast(String downloadUrl) {
        if (selectedCard != null) {
            if (downloadUrl != null) {
                String message;
                if (selectedCard.title != null && !selectedCard.title.isEmpty()) {
                    message = selectedCard.title;
                } else {
                    message = selectedCard.message;
                }
                openLink(downloadUrl, message, false);
            } else {
                InsightsFragment.super.showMessage(mSomethingWentWrongMessage);

            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bus is unregistered only in onDestroy while onStart runs on every start, and
        // EventBus throws when the same subscriber registers twice.
        if (!mEventBus.isRegistered(this))
            mEventBus.register(this, 10);

        if(context!=null){
            // Registered on every start and paired with the unregister in onStop.
            context.registerReceiver(mediaReceiver, new IntentFilter("media_controller_broadcast_receiver"));
        }

        if(mInsightRecyclerView != null && isInsightsActivity){
            mInsightRecyclerView.playVisibleVideo();
        }
    }

    /**
     * Stops the presenter, pauses the shared media player and, in autoplay mode, pauses and stops
     * the list's playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        mInsightPresenter.onStop();
        MediaPlayerManager.getInstance().pausePlayer();
        pauseRecycler();
    }

    private void pauseRecycler() {
        if (mInsightRecyclerView != null && isInsightsActivity) {
            mInsightRecyclerView.pauseMedia();
            mInsightRecyclerView.stopPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mInsightPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        if(context!=null){
            context.unregisterReceiver(mediaReceiver);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when both the request code and the result code are 103 and the result carries
        // a non-empty cardId.
        if (requestCode == 103 && resultCode == 103 && data != null) {
            String cardId = data.getStringExtra("cardId");
            if (cardId != null && cardId.length() > 0) {
                onCardDeleted(cardId);
            }
        }
    }

    private void onCardDeleted(String cardId) {
        removeDeletedCard(cardId);
    }

    /**
     * On the bookmark screen it reloads the first bookmark page from offset 0, passing false for
     * the first-page flag. Any exception is caught and only logged.
     */
    public void onEventMainThread(SyncBookmarkedSmartBitesEvent event) {
        try {
            if (listener != null && listener.getScreenType() != null && listener.getScreenType().equalsIgnoreCase("bookmark_screen_type")) {
                int count = event.count;
                isLoading = false;
                pageOffset = 0;
                if (user != null) {
                    loadBookmarks(user, pageSize, 0, false);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught while updating Bookmarked Smartbite in UI ==>> " + e.getMessage());
        }
    }

    /**
     * When sync is on and count is above zero, it fetches the newest count cards from offset 0 on
     * the io scheduler and delivers them on the main thread. For example, a count of 3 replaces
     * the whole list with those 3 cards. An empty result and errors leave the list unchanged.
     */
    public void onEventMainThread(SyncInsightsEvent event) {
        try {
            int count = event.count;
            // Get the latest card and add to the adapter if sync if the count is valid
            if (syncEnabled && (count > 0 && sessionManager != null)) {
                mInsightPresenter.getUserInsightsObservable(contentId, count, 0,
                        getCardTypes(), contentId, false, parentScreenType, screenType, PresentationUtility.isFeatureEnabled(context, "multilingualContent", user != null ? user.organizationId : 0)).subscribeOn(
                        Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<List<Card>>() {
                    @Override
                    public void onSuccess(List<Card> cards) {
                        if (cards != null && cards.size() > 0 && adapter != null) {
                            adapter.replaceAllCards(PresentationUtility.resolveCardList(context, cards, user));
                        }

                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });

            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught while updating insights in UI ==>> " + e.getMessage());
        }
    }

    /**
     * Only deletions of the insight card type are handled. The card is removed and the empty state
     * is updated.
     */
    public void onEventMainThread(SmartBiteDeleteEvent event) {
        String smartBiteId = event.cardId;
        if (EdDataConstant.insightType.equalsIgnoreCase(event.cardType) && (event.cardId != null)) {
            removeDeletedCard(smartBiteId);
            updateEmptyState();
        }
    }

    /**
     * Any course update reloads the list from the first page.
     */
    public void onEventMainThread(UpdateCourseEvent event) {
        try {
            refreshData();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught while updating courses count in UI ==>> " + e.getMessage());
        }
    }

    @Override
    public void onDetach() {
        syncEnabled = false;
        super.onDetach();
    }

    /**
     * A non-empty first page clears the old cards before appending. Each non-empty page advances
     * pageOffset by its size and keeps hasContent true. An empty or null page sets hasContent
     * false. An empty page received while offline also shows the snackbar.
     */
    private void onCardsLoaded(List<Card> cards) {
        stopRefreshing();
        if (cards != null && cards.size() > 0) {
            if (adapter != null && pageOffset == 0) {
                adapter.clearCards();
                if (mInsightRecyclerView != null) {
                    mInsightRecyclerView.clearCards();
                }
            }
            pageOffset += cards.size();
        }
        isLoading = false;

        if (adapter != null) {
            adapter.removeProgressItem();
        }

        if (adapter != null && cards != null) {
            if (cards.size() > 0) {
                adapter.resetLoadMoreRequested();
                hasContent = true;
                cards = PresentationUtility.resolveCardList(context, cards, user);
                adapter.addCards(cards);
                mInsightRecyclerView.setCardList(cards);
            } else {
                hasContent = false;
            }
        } else {
            hasContent = false;
        }

        if (cards != null && !(cards.size() >= 1) && !SystemUtil.hasInternetConnection(context)) {
            showSnackBar();
        }
    }

    @Override
    public void showCards(List<Card> cards, boolean refreshData) {
        // Duplicates are removed only on a refresh. Appended pages are passed through as they are.
        onCardsLoaded(refreshData ? DataUtils.removeDuplicateCards(cards) : cards);
        updateEmptyState();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Removes the id that loadCardDetails stored in the static field. Because that field is
        // static, the id may have been set by another instance.
        if (isRefreshing) {
            onCardDeleted(pendingCardId);
        }
    }

    /**
     * Shows the dismiss-assignment message and posts a DISMISS_ASSIGNMENT update for the card on
     * the default EventBus.
     */
    @Override
    public void showCard(Card card) {
        InsightsFragment.super.showMessage(mDismissAssignmentSuccessMessage);
        UpdateCardEvent updateCardEvent = new UpdateCardEvent();
        updateCardEvent.cardUpdateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT;
        updateCardEvent.card = card;
        EventBus.getDefault().post(updateCardEvent);
    }

    @Override
    public void showInfoMessage(String message) {
        InsightsFragment.super.showMessage(message);
    }

    /**
     * In "defaultClick" mode, SCORM and media-link cards become selectedCard and open through the
     * payment check. Every other card goes to the host, tagged with the bookmark screen type only
     * when the host is the bookmark screen.
     */
    public void onCardItemClicked(Card card) {
        if (listener != null) {
            if ("defaultClick".equalsIgnoreCase(action) &&
                    (CardTypeUtil.isScorm(card) || CardTypeUtil.isMediaLink(card))) {
                selectedCard = card;
                checkPaymentAndOpen();
            } else {
                listener.openCard(card, !"bookmark_screen_type".equalsIgnoreCase(listener.getScreenType()) ?
                        "insight_screen_type" : "bookmark_screen_type");
            }
        }
    }

    @Override
    public void showError(String errorMessage) {
        InsightsFragment.super.showMessage(errorMessage);
    }

    @Override
    public void displayFile(InputStream inputStream) {
        // A null stream is ignored. Otherwise it is saved as a PDF and opened.
        if (inputStream != null)
            PresentationUtility.downloadPdfAndOpen(context, inputStream, false);
    }

    /**
     * Removes duplicates only when refreshing, then feeds the card list into the same paging path
     * as showCards. The empty state is updated even for a null insight.
     */
    @Override
    public void updateInsight(Insight insight, boolean refreshData) {
        if (insight != null) {
            if (refreshData) {
                insight.cardList = DataUtils.removeDuplicateCards(insight.cardList);
            }
            onCardsLoaded(insight.cardList);
        }
        updateEmptyState();
    }

    /**
     * Forwards the card to the presenter's unPromoteCard.
     */
    public void updateCardOnList(Card card) {
        mInsightPresenter.unPromoteCard(card);
    }

    /**
     * Forwards the card to the presenter's markCardIncomplete.
     */
    public void markCardAction(Card card) {
        mInsightPresenter.markCardIncomplete(card);
    }

    /**
     * Forwards the card to the presenter's promoteCard.
     */
    public void onCardMarked(Card card) {
        mInsightPresenter.promoteCard(card);

    }

    /**
     * Stores the id first so that setRefreshing(true) can remove it later, then asks the presenter
     * to delete the card, passing the position as the second argument.
     */
    public void loadCardDetails(String cardId, int position) {
        if (mInsightPresenter != null) {
            pendingCardId = cardId;
            mInsightPresenter.deleteCardById(cardId, position, false);
        }
    }

    /**
     * Without a user the request is sent with uid 0.
     */
    public void assignCard(Card card) {
        if (mAssignmentPresenter != null) {
            mAssignmentPresenter.dismissAssignment(card, user != null ? user.uid : 0, context);
        }
    }

    /**
     * Needs organization and selectedCard to be non-null. The stage host URL is used when the
     * organization's host name is domain type U, and the regular host URL otherwise.
     */
    private void launchSumTotal() {
        String accessToken = PresentationUtility.decryptAccessToken(PreferenceUtil.getInstance(context).getString(
                "jci_sumtotal_access_token_" + organizationId, null));
        mInsightPresenter.getJciSumTotalActivityContent(
                PresentationUtility.isDomainTypeU(organization.hostName) ? EdDataConstant.sumtotalStageHostUrl : EdDataConstant.sumtotalHostUrl,
                accessToken, selectedCard.externalId);
    }

    private void showNotOptimizedDialog() {
        DialogBuilderUtil.showAlertDialog(context, mAlertTitleForSumTotal,
                mContentNotOptimizedMessage, mOkay, null, (dialog, which) -> dismissOkay(dialog, which), null, true, organizationId);
    }

    /**
     * These three helpers keep the recycler view's own card list in step with the adapter and do
     * nothing once the view is unbound.
     */
    private void refreshCardItem(Card card) {
        if (mInsightRecyclerView != null) {
            mInsightRecyclerView.updateCard(card);
        }
    }

    private void insertCardItem(Card card) {
        if (mInsightRecyclerView != null) {
            mInsightRecyclerView.addCard(card);
        }
    }

    private void removeCardItem(String cardId) {
        if (mInsightRecyclerView != null) {
            mInsightRecyclerView.removeCard(cardId);
        }
    }

    /**
     * Whatever the fetch returns, success opens the SumTotal render for selectedCard, read when
     * the callback runs, not for the card argument. Errors are only logged.
     */
    private void addCardToSession(Card card) {
        if (sessionManager != null) {
            sessionManager.fetchCardProgress(new SingleSubscriber<Boolean>() {

                @Override
                public void onSuccess(Boolean isDone) {
                    CardNavigator.openRenderJciSumTotal(context, selectedCard.id);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("executed onError of the Addcard %s", error.getMessage());
                    }
                }
            }, card, user != null ? user.uid : 0);
        }
    }

    /**
     * Fire-and-forget: the result is only logged, and only when EdDataConstant.enableFlag is set.
     * A null card or missing session manager skips the call.
     */
    private void saveCardUpdate(Card card) {
        if (sessionManager != null && card != null) {
            sessionManager.fetchCardProgress(new SingleSubscriber<Boolean>() {

                @Override
                public void onSuccess(Boolean isDone) {
                    if (isDone && EdDataConstant.enableFlag) {
                        Timber.d("Got True from the updateCard ");
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("executed onError of the updateCard %s", error.getMessage());
                    }
                }
            }, card, user != null ? user.uid : 0);
        }
    }

    /**
     * Posts on the default EventBus. A null card posts nothing.
     */
    private void postCardUpdate(Card card, UpdateCardEvent.CardUpdateState status) {
        if (card != null) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            updateCardEvent.cardUpdateState = status;
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    /**
     * Adds the single subscription field to the composite, so that clear in onDestroyView also
     * covers it.
     */
    private void unsubscribeAll() {
        if (subscriptions != null) {
            if (subscription != null) {
                subscriptions.add(subscription);
            }
        }
    }

    /**
     * Starts the bookmark request through the presenter, which reports back by its own means. The
     * returned value is null.
     */
    public Single setCardBookmark(Card card, boolean isLiked) {
        if (card != null) {
            mInsightPresenter.bookmarkCard(String.valueOf(card.id), "Card", isLiked);
        }

        return null;
    }

    public void requestCardDetails(Card card, String firstLine, String secondLine) {
        // Requests the first page of 10 analytics rows for the card with firstLine. secondLine is
        // not sent.
        mInsightPresenter.getJourneyPathwayAnalytics(card, firstLine, 10, 0, false);
    }

    public Single getCardSingle(String cardId) {
        // Returns the presenter's Single for the card id with 0 as the second argument.
        return mInsightPresenter.getCardObservable(cardId, 0);
    }

    /**
     * Marks the card matching currentCardId with the event's state and the card matching
     * previousCardId as ENDED, using case-insensitive id matches. The ended card is replaced
     * first, then the current one. Any exception is caught and logged.
     */
    public void onEventMainThread(MediaCardEvent mediaCardEvent) {
        if (mediaCardEvent != null) {
            try {
                if (adapter != null) {
                    List<Card> cards = adapter.getCardsCollection();
                    if (cards != null && cards.size() > 0) {
                        Card mediaCard = null;
                        Card endedCard = null;
                        for (Card card : cards) {

                            if (card != null) {
                                if (mediaCardEvent.currentCardId != null && mediaCardEvent.currentCardId.equalsIgnoreCase(card.id)) {
                                    mediaCard = card;
                                    mediaCard.mediaState = mediaCardEvent.mediaState;
                                } else if (mediaCardEvent.previousCardId != null && mediaCardEvent.previousCardId.equalsIgnoreCase(card.id)) {
                                    endedCard = card;
                                    endedCard.mediaState = Media.MediaState.ENDED;
                                }

                            }

                        }

                        if (endedCard != null) {
                            adapter.replaceCard(PresentationUtility.resolveCardUrls(context, endedCard, user));
                        }

                        if (mediaCard != null) {
                            adapter.replaceCard(PresentationUtility.resolveCardUrls(context, mediaCard, user));
                        }
                    }

                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception inside onEventMainThread of MediaCardEvent : %s", e.getMessage());
                }
            }
        }

    }

    /**
     * Leaving the "learn" or bookmarks tab pauses playback and turns off autoplay, so onStart and
     * onDestroyView stop touching media.
     */
    public void onEventMainThread(TabUnSelectedEvent event) {
        if(event != null){
            if(("learn".equalsIgnoreCase(event.tabName)) || (BOOKMARKS_TYPE.equalsIgnoreCase(event.tabName))){
                pauseRecycler();
                isInsightsActivity = false;
            }
        }
    }

    /**
     * Returning to the "learn" or bookmarks tab turns autoplay back on and starts the visible
     * video.
     */
    public void onEventMainThread(TabSelectedEvent event) {
        if(event != null){
            if(("learn".equalsIgnoreCase(event.tabName)) || (BOOKMARKS_TYPE.equalsIgnoreCase(event.tabName))){
                isInsightsActivity = true;
                if(mInsightRecyclerView!=null){
                    mInsightRecyclerView.playVisibleVideo();
                }
            }
        }
    }

    /**
     * A self-assign on the dismissed screen removes the card and shows no message. Otherwise
     * status 2 builds the toast text with true and status 1 builds it with false, and any other
     * status gives no text.
     */
    public void onEventMainThread(CardActionDataEvent cardActionDataEvent) {
        String message = null;
        int status = cardActionDataEvent.status;
        boolean isSelfAssign = cardActionDataEvent.isSelfAssign;
        if (isSelfAssign && (cardActionDataEvent.card != null) && "card_action_type_assign".equalsIgnoreCase(cardActionDataEvent.action)
                && "dismissed".equalsIgnoreCase(screenType)) {
            adapter.removeCardById(cardActionDataEvent.card.id, "");
        } else if (status == 2) {
            message = AdapterItemCommonMethod.getActionToastMessage(context, cardActionDataEvent.action, cardActionDataEvent.toastMsg, true);
        } else if (status == 1) {
            message = AdapterItemCommonMethod.getActionToastMessage(context, cardActionDataEvent.action, cardActionDataEvent.toastMsg, false);
        }

        // The message built above is shown when it has text. No snackbar is shown in
        // HomeV2Activity.
        if (PresentationUtility.hasText(message) && !(context instanceof HomeV2Activity)) {
            Context context = this.context;
            CustomSnackBarUtil.showCustomSnackBar(message, mCustomSnackBarContainer, mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, context,
                    listener != null ? listener.getContainerLayout() : null);
        }
    }


}
