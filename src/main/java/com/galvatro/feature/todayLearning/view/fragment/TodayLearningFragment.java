/*
 * Shows the "today's learning" cards in a swipe-to-refresh list and keeps that list in step with
 * card actions, bus events and connectivity. In onCreate the host activity supplies the session
 * service, user and organization through TodayListListener. onActivityCreated injects the
 * presenters, builds the adapter and starts the first load. The presenter then calls back through
 * the TodayLearningListView methods such as showTodayLearning and showEmptyListState. Taps from
 * the adapter arrive through cardListener, which hands them to the presenter, CardNavigator or the
 * host. Bus handlers registered in onStart replace, remove or reload cards until onDestroyView
 * unregisters them.
 */
package com.galvatro.feature.todayLearning.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.InsightDismissEvent;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.course.event.UpdateCourseEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.ScrollTopViewEvent;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.todayLearning.presenter.TodayLearningPresenter;
import com.galvatro.feature.todayLearning.view.TodayLearningListView;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Implements TodayLearningListView, so the injected TodayLearningPresenter renders its results
 * through the overridden view methods below.
 */
public class TodayLearningFragment extends LoadDataFragment implements TodayLearningListView {
    public static final String PROGRESS_TYPE = "progress";
    /**
     * Parent view for every snackbar the screen shows, both the no-internet one and the HTML
     * message one.
     */
    @BindView(R.id.fragment_coordinator_layout)
    public CoordinatorLayout mCoordinatorLayout;
    @BindDimen(R.dimen.dimen_16dp)
    public int dimen_16dp;
    /**
     * Fallback empty-state container; setListVisible uses it unless isV5Layout is set and the V5
     * container is bound.
     */
    @BindView(R.id.empty_view_container)
    public RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_container_v5)
    public ConstraintLayout mEmptyViewContainerV5;

    /**
     * Filled with mNoTodaysLearningTitle in onCreateView, and likewise the message view below with
     * mNoTodaysLearningMessage.
     */
    @BindView(R.id.empty_view_title_v5)
    public AppCompatTextView mEmptyViewTitle;

    @BindView(R.id.empty_view_message_v5)
    public AppCompatTextView mEmptyViewMessage;

    /**
     * Shown by openChannel when the channel is null or does not allow following.
     */
    @BindString(R.string.feed_constants_comingsoon_button)
    public String mComingSoonLabel;
    @BindView(R.id.swipe_refresh_feed_layout)
    public SwipeRefreshLayout mSwipeRefreshFeedLayout;
    @BindView(R.id.today_learning_list)
    public CustomBigCardRecyclerView mRecyclerView;
    @BindString(R.string.dismiss_successfully)
    public String mDismissSuccessfullMessage;
    @BindString(R.string.card_unbookmark_successfully_label)
    public String mCardUnbookmarkLabel;
    @BindString(R.string.card_rating_error_label)
    public String mCardRatingErrorLabel;
    @BindString(R.string.card_rating_successfully_label)
    public String mCardRatingSuccessLabel;
    /**
     * Copied from the host in onCreate; it stays null when the activity does not implement
     * TodayListListener, and then hideCard, onCardPositionClicked and setJourneySectionExpanded do
     * nothing.
     */
    public SessionManagerService sessionManagerService;
    /**
     * Taken from the user in onCreate, 0 when there is no user; it selects the organization color
     * and the multilingual feature flag.
     */
    private int organizationId;
    private User user;
    private Organization organization;
    private BigCardAdapter adapter;
    /**
     * The host activity when it implements TodayListListener, otherwise null; several card
     * callbacks forward to it.
     */
    private TodayListListener listener;
    /**
     * Last known connectivity. setupFragment and finishRefresh read it from the system; reloadData
     * and the UpdateCourseEvent handler force it to true. onResume reloads only while it is false
     * and the device is back online.
     */
    private boolean isConnected;
    /**
     * Created by ButterKnife.bind in onCreateView and released last in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Both presenters are injected in setupFragment through HomeComponent, so they are null until
     * onActivityCreated has run; that is why later methods check them for null.
     */
    @Inject
    public MarkAsCompletePresenter mMarkAsCompletePresenter;
    @Inject
    public TodayLearningPresenter mTodayLearningPresenter;
    @BindString(R.string.filestack_filetype_not_supported_message)
    public String mFileStackFileTypeNotSupportedMessage;
    @BindString(R.string.videostream_error_message)
    public String mVideoStreamErrorMessage;
    @BindString(R.string.notification_video_stream_scheduled_stream)
    public String mNotificationVideoStreamScheduledStream;
    @BindString(R.string.videostream_resource_recording_error_message)
    public String mVideoStreamResourceRecordingErrorMessage;
    @Inject
    public GalvaTroAnalyticsService mGalvaTroAnalyticsService;
    /**
     * Injected in onActivityCreated, which runs before onStart, where it is used without a null
     * check.
     */
    @Inject
    public EventBus mEventBus;
    /**
     * The hosting activity captured in onCreate; it is used for navigation, URL resolution,
     * connectivity checks and snackbars.
     */
    private Context context;
    @BindString(R.string.no_smartbites_message)
    public String mNoTodaysLearningTitle;
    @BindString(R.string.today_empty_learning_message)
    public String mNoTodaysLearningMessage;
    /**
     * Set from the feature flag in setupFragment only when both user and context are present,
     * otherwise false. It is passed to every load.
     */
    private boolean isMultilingualContent;
    /**
     * Each load asks for pageSize cards starting at pageOffset. Nothing in this class changes
     * either value, so every reload requests the same first page of 10.
     */
    private int pageSize = 10;
    private int pageOffset = 0;
    /**
     * Holds the most recent instance built by newInstance.
     */
    private TodayLearningFragment nextFragment;
    /**
     * Written only by newInstance on the new fragment and sent unchanged with each load request.
     */
    private boolean isFiltered;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Cleared in onDestroyView; addSubscription adds the single subscription field to it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Written only by newInstance; it decides which empty container setListVisible toggles.
     */
    private boolean isV5Layout;
    /**
     * Callback the adapter uses for every card action. Each method either delegates to a
     * presenter, CardNavigator or the host listener, or works on the adapter directly.
     */
    private BigCardListener cardListener = new BigCardListener() {
        @Override
        public void applyDefaults() {
        }

        @Override
        public void openPathwayCardInfo(String cardId, PathwayCardInfoViewCallback callback) {
            // A missing user is sent as uid 0; the presenter reports back through the given
            // callback.
            mTodayLearningPresenter.getPathwayCardInfo(cardId, user != null ? user.uid : 0, callback);
        }

        @Override
        public void openCardDetail(String cardId, String source) {
            // Opens the detail screen at position 0 with no extra data and the source given by the
            // adapter.
            CardNavigator.openCardDetail(context, cardId, 0, null, source);
        }

        @Override
        public void hideCard(Card card) {
            // Requests the card's progress from the session service and only logs the outcome; the
            // list itself is not changed here. onCardSelected also routes through this method.
            if (sessionManagerService != null && card != null) {
                sessionManagerService.fetchCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (aBoolean && EdDataConstant.enableFlag) {
                            Timber.d("Got True from the updateCard ");
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("executed onError of the updateCard " + error.getMessage());
                        }
                    }
                }, card, user != null ? user.uid : 0);
            }
        }

        @Override
        public void openCardShare(String cardId, String source) {
            // Sharing navigates to the pathway screen for the card, starting at position 0.
            CardNavigator.navigateToPathway(context, cardId, 0, source);
        }

        @Override
        public void onCardPositionClicked(Card card, int position, String screenType) {
            // Navigation waits for the progress fetch to succeed; on error it only logs and the
            // user stays on this screen.
            if (card != null && sessionManagerService != null) {
                sessionManagerService.fetchCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        CardNavigator.navigateToPathway(context, card.id, position, screenType);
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

        @Override
        public void updateCardPosition(Card card, int position) {
            // Video stream cards are handled locally by playVideoStream; any other type goes to
            // the host with its adapter position.
            if ("video_stream".equalsIgnoreCase(card.cardType)) {
                playVideoStream(card);
            } else if (listener != null) {
                listener.onCardItemClick(card, position);
            }
        }

        @Override
        public Card copyCard(Card card) {
            // Returns the card with its URLs resolved for the current user.
            return PresentationUtility.resolveCardUrls(context, card, user);
        }

        @Override
        public void bookmarkCard(@Nullable Card card, boolean shouldBookmark, @NotNull ApiRequestCallback callback) {
            if (card != null) {
                mTodayLearningPresenter.executeBookmark(String.valueOf(card.id), "Card", shouldBookmark, callback);
            }
        }

        @Override
        public void openChannel(Channel channel, String screenType) {
            // A null channel, or one that does not allow following, gets the "coming soon"
            // snackbar instead of navigation.
            if (channel != null && channel.allowFollow) {
                CardNavigator.navigateToChannel(context, channel, screenType, user);
            } else {
                showSnackMessage(mComingSoonLabel);
            }
        }

        @Override
        public void setJourneySectionExpanded(Card card, boolean isExpanded) {
            if (card != null && sessionManagerService != null) {
                sessionManagerService.fetchCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // Opens the journey with this screen's type as the source and the expanded
                        // state chosen in the card.
                        CardNavigator.navigateToJourney(context, card.id, "home_today_learning_screen_type", isExpanded, user, null, null);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Error inside TodayLearningFragment -> in onJourneySubItem() Clicked : " + error.getMessage());
                        }
                    }
                }, card, user != null ? user.uid : 0);
            }
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManagerService;
        }

        @Override
        public void removeCard(Card card) {
            // Removal is delegated to the host with this screen's type; the adapter is not changed
            // here.
            if (listener != null) {
                listener.onCardAction(card, "home_today_learning_screen_type");
            }
        }

        @Override
        public void hideCardMenu() {
            // Closing the card menu here shows the no-internet snackbar.
            showSnackBar();
        }

        @Override
        public void shareCardWithUsers(Context context, String cardId, ArrayList<String> arrayList) {
            if (mGalvaTroAnalyticsService != null) {
                // Logs card impressions for the given users through the analytics service when it
                // was injected.
                mGalvaTroAnalyticsService.logCardImpressions(context, cardId, arrayList);
            }
        }

        @Override
        public void showMessage(String message) {
            showSnackMessage(message);
        }

        @Override
        public void trackCardEvent(Card card, String cardId, String screenId) {
            listener.onCardShare(card, cardId, screenId);
        }

        @Override
        public void setCardSelected(Card card, boolean isSelected) {
            // Tracks the bookmark or unbookmark action with the card's new selected state.
            CleverTapUtil.Companion.trackCardBookMarkUnBookMark(card, isSelected);
        }

        @Override
        public Single<Integer> requestCardCount(Card card) {
            // Asks whether the card is available offline for this user; user must be non-null
            // here.
            return PresentationUtility.checkOfflineAccess(context, user.uid, card.id);
        }

        @Override
        public void updateCardProgress(Card card, int position) {
            if (adapter != null) {
                // Refreshes the vote display of the card at the given adapter position.
                adapter.updateCardVotes(card, position);
            }
        }

        @Override
        public Single requestChannelLike(String cardId, boolean isLiked) {
            return null;
        }

        @Override
        public void clearCards() {
        }

        @Override
        public void refreshCards() {
        }

        @Override
        public void onCardSelected(@Nullable Card card) {
            hideCard(card);
        }

        @Override
        public String getCardType(Card card) {
            // Returns the card's offline file path for the current user; like requestCardCount it
            // reads user.uid directly.
            return PresentationUtility.getOfflineFilePath(context, user.uid, card);
        }

        @Override
        public void likeCard(@Nullable Card card, boolean shouldLike, @NotNull ApiRequestCallback callback) {
            if (card != null) {
                mTodayLearningPresenter.executeLike(String.valueOf(card.id), "Card", shouldLike, callback);
            }
        }

        @Override
        public void showUserPopup(View v, Context context, User cardCreatorUser, String screenName) {
            // Builds a user click listener for the card creator and fires it at once on the tapped
            // view.
            newUserClickListener(context, sessionManagerService, cardCreatorUser, screenName).onClick(v);
        }

    };

    /**
     * Contract the host activity implements. onCreate reads the session service, user and
     * organization from it once, and card taps, removals, shares and video playback are forwarded
     * to it.
     */
    public interface TodayListListener {
        void onCardAction(Card card, String cardType);

        void onCardShare(Card card, String cardType, String source);

        void onCardItemClick(Card card, int adapterPosition);

        void onCardSelected(Card card);

        SessionManagerService getSessionManagerService();

        User getUser();

        Organization getOrganization();

        void playVideo(Card card);

        void onCardEvent(String smartMarker, String cardId, boolean isDetailOpened, String tabName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Setup runs only after the activity exists, because injection goes through the activity's
        // HomeComponent.
        super.onActivityCreated(savedInstanceState);
        setupFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as the context and, when it implements TodayListListener, as the
        // host for card actions.
        context = getActivity();
        if (context instanceof TodayListListener) {
            listener = ((TodayListListener) context);
        }
        if (listener != null) {
            sessionManagerService = listener.getSessionManagerService();
            user = listener.getUser();
            organization = listener.getOrganization();
        }
        // organizationId falls back to 0 when the host supplied no user.
        organizationId = user != null ? user.organizationId : 0;
        showSkillLimit(organizationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.today_learning_fragment_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Color.parseColor throws IllegalArgumentException if the organization color string is not
        // in a recognized format.
        mSwipeRefreshFeedLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organizationId)));
        // A swipe runs refreshData, which checks connectivity before reloading.
        mSwipeRefreshFeedLayout.setOnRefreshListener(this::refreshData);
        mEmptyViewTitle.setText(mNoTodaysLearningTitle);
        mEmptyViewMessage.setText(mNoTodaysLearningMessage);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Presenter work, bus delivery, subscriptions and media are all stopped before the views
        // are unbound, so no later callback in this method's scope reaches views that unbind is
        // about to release.
        super.onDestroyView();
        if (mMarkAsCompletePresenter != null) {
            mMarkAsCompletePresenter.unsubscribe();
        }
        if (mTodayLearningPresenter != null) {
            mTodayLearningPresenter.cancelAll();
        }
        if (mEventBus != null && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        if (subscriptions != null)
            subscriptions.clear();
        if (mRecyclerView != null) {
            mRecyclerView.pauseMedia();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Replaces the matching card only for updates that came from another screen. Events tagged
     * with this screen's type are ignored.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        if (event != null && event.card != null && adapter != null && !"home_today_learning_screen_type".equalsIgnoreCase(event.screenType))
            adapter.replaceCard(PresentationUtility.resolveCardUrls(context, event.card, user));
    }

    private void setupFragment() {
        // Injection must come first: setView, the recycler listener and the load below all use
        // injected fields.
        getComponent(HomeComponent.class).injectTodayLearningFragment(this);
        mTodayLearningPresenter.setView(this);
        // Connectivity is read once here. If it is false, onResume later reloads as soon as the
        // device is online.
        isConnected = SystemUtil.hasInternetConnection(context);
        // The loading state stays until finishRefresh or hideListLoading hides it.
        showLoading();
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The recycler view reads user and organization on demand, and autoplay is allowed only
        // while the fragment's user-visible hint is true.
        mRecyclerView.setListener(new CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener() {
            @org.jetbrains.annotations.Nullable
            @Override
            public User getUser() {
                return user;
            }

            @org.jetbrains.annotations.Nullable
            @Override
            public Organization getOrganization() {
                return organization;
            }

            @Override
            public boolean isReadyToPlay() {
                return TodayLearningFragment.this.getUserVisibleHint();
            }
        });
        // The adapter must exist before the load, because showTodayLearning writes into it.
        setupAdapter();
        if (user != null && context != null) {
            isMultilingualContent = PresentationUtility.isFeatureEnabled(context, "multilingualContent", organizationId);
        }
        // First load; the connectivity flag captured above tells the presenter whether the device
        // is online.
        mTodayLearningPresenter.loadTodayLearning(pageSize, pageOffset, isConnected, isMultilingualContent, isFiltered);
    }

    /**
     * Adds spacing, creates an empty adapter tagged with this screen's type and colored for the
     * organization, and turns off change animations so that replaceCard rebinds a row in place
     * instead of cross-fading it.
     */
    private void setupAdapter() {
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(CommonAdapterMethods.getDefaultPadding(context)));
        adapter = new BigCardAdapter(getActivity(), mRecyclerView, new ArrayList<>(), "home_today_learning_screen_type", PresentationUtility.getOrgPrimaryColorString(context, organizationId), user, organization, false);
        adapter.setBigCardListener(cardListener);
        mRecyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    // pull to refresh
    private void refreshData() {
        // Offline, the swipe ends at once with the no-internet snackbar and no request is made;
        // online, the first page is requested again.
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar();
            finishRefresh();
        } else {
            reloadData();
        }
    }

    private void finishRefresh() {
        // The spinner is touched only while it is still spinning; loading is hidden either way.
        if (mSwipeRefreshFeedLayout != null && mSwipeRefreshFeedLayout.isRefreshing()) {
            mSwipeRefreshFeedLayout.setRefreshing(false);
        }
        // Connectivity is read again so that a refresh that ends offline lets the next onResume
        // reload.
        isConnected = SystemUtil.hasInternetConnection(context);
        hideLoading();
    }

    /**
     * True means there are cards: the empty container in use is hidden and the
     * list is shown. The V5 container is used only when isV5Layout is set and the view is bound.
     */
    private void setListVisible(boolean isVisible) {
        if (isVisible) {
            if (isV5Layout && mEmptyViewContainerV5 != null) {
                mEmptyViewContainerV5.setVisibility(View.GONE);
            } else {
                mEmptyViewContainer.setVisibility(View.GONE);
            }
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            if (isV5Layout && mEmptyViewContainerV5 != null) {
                mEmptyViewContainerV5.setVisibility(View.VISIBLE);
            } else {
                mEmptyViewContainer.setVisibility(View.VISIBLE);
            }
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * These four view callbacks map presenter requests onto the screen's loading, message and
     * empty-state helpers.
     */
    @Override
    public void hideListLoading() {
        hideLoading();
    }

    @Override
    public void showListMessage(String message) {
        showMessage(message);
    }

    @Override
    public void showEmptyListState() {
        showEmptyState();
    }

    @Override
    public void hideEmptyListState() {
        hideEmptyState();
    }

    @Override
    public void showTodayLearning(List<Card> cards) {
        try {
            if (cards != null && cards.size() > 0) {
                adapter.clearCards();
                adapter.addCards(PresentationUtility.resolveCardList(context, cards, user));
                mRecyclerView.setCardList(PresentationUtility.resolveCardList(context, cards, user));
            }
            // Visibility is toggled only when both views are bound.
            if (mRecyclerView != null && mEmptyViewContainer != null) {
                setListVisible(cards != null && cards.size() > 0);
            }
            finishRefresh();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in renderTodayLearningList ==>> %s", e.getMessage());
            }
        }
    }

    /**
     * Stops media in the list; used when the fragment stops being visible to the user.
     */
    private void pauseRecyclerView() {
        if (mRecyclerView != null) {
            mRecyclerView.pauseMedia();
            mRecyclerView.stopPlayback();
        }
    }

    /**
     * Builds the profile click listener for the card creator, passing the session service and the
     * signed-in user.
     */
    private UserOnClickListener newUserClickListener(Context context, SessionManagerService sessionManagerService, User cardCreatorUser, String source) {
        return new UserOnClickListener(context, sessionManagerService, cardCreatorUser, user, null);
    }

    /**
     * Removes the card and shows the dismiss-success message only when the dismissal succeeded and
     * cardId is non-empty; cardId must be non-null.
     */
    public void onDismissResult(boolean isCardDismiss, String cardId) {
        if (cardId.length() > 0) {
            if (isCardDismiss) {
                removeCardFromList(cardId, mDismissSuccessfullMessage);
            }
        }
    }

    /**
     * Returns the adapter's scroll offset, or 0 when there is no adapter yet.
     */
    public int getCardCount() {
        return adapter != null ? adapter.getScrollOffset() : 0;
    }

    /**
     * Called on an existing instance. The flags are written straight into the new fragment's
     * fields, which setupFragment and setListVisible read later.
     */
    public TodayLearningFragment newInstance(Boolean isFiltered, boolean isV5Layout) {
        // The last instance created is also kept in nextFragment.
        nextFragment = new TodayLearningFragment();
        nextFragment.isFiltered = isFiltered;
        nextFragment.isV5Layout = isV5Layout;
        return nextFragment;
    }

    /**
     * Forces isConnected to true and requests the first page as online, whatever the current
     * connectivity.
     */
    public void reloadData() {
        if (mTodayLearningPresenter != null) {
            isConnected = true;
            mTodayLearningPresenter.loadTodayLearning(pageSize, pageOffset, true, isMultilingualContent, isFiltered);
        }
    }

    public void showSnackBar() {
        // The snackbar is styled for the user's organization, or organization 0 when there is no
        // user.
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    /**
     * A message in this screen's snackbar.
     */
    private void showSnackMessage(String message) {
        SnackBarUtil.showHtmlSnackbar(context, mCoordinatorLayout, message);
    }


    /**
     * Reloads only when the device is online now and the last recorded state was offline. Example:
     * setup ran offline, so isConnected is false, and returning to the screen online requests the
     * first page again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mTodayLearningPresenter != null && SystemUtil.hasInternetConnection(context)) {
            if (!isConnected) {
                mTodayLearningPresenter.loadTodayLearning(pageSize, pageOffset, true, isMultilingualContent, isFiltered);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, but unregistering happens only in
        // onDestroyView, so this check keeps the fragment from registering twice; 10 is the
        // subscriber priority.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
        if (mRecyclerView != null) {
            // Resumes autoplay of the visible video whenever the fragment starts.
            mRecyclerView.playVisibleVideo();
        }
    }

    /**
     * Besides updating the hint that isReadyToPlay reads, this starts the visible video when the
     * page becomes visible and pauses and stops playback when it is hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mRecyclerView != null) {
            if (isVisibleToUser) {
                mRecyclerView.playVisibleVideo();
            } else {
                pauseRecyclerView();
            }
        }
    }

    /**
     * Scans the adapter's cards, comparing ids without regard to case. The card matching
     * currentCardId gets the event's media state and the one matching previousCardId is set to
     * ENDED. If both ids name the same card, only the current branch applies. The ended card is
     * replaced first, then the current one, each with its URLs resolved again.
     */
    public void onEventMainThread(MediaCardEvent mediaCardEvent) {
        try {
            if (mediaCardEvent != null && adapter != null) {
                Card cardToUpdate = null;
                Card cardToMediaEnd = null;
                List<Card> cardList = adapter.getCardsCollection();
                if (cardList != null && cardList.size() > 0) {
                    for (Card card : cardList) {
                        if (card != null) {
                            if (mediaCardEvent.currentCardId != null && mediaCardEvent.currentCardId.equalsIgnoreCase(card.id)) {
                                card.mediaState = mediaCardEvent.mediaState;
                                cardToUpdate = card;
                            } else if (mediaCardEvent.previousCardId != null && mediaCardEvent.previousCardId.equalsIgnoreCase(card.id)) {
                                card.mediaState = Media.MediaState.ENDED;
                                cardToMediaEnd = card;
                            }
                        }
                    }
                    if (cardToMediaEnd != null)
                        adapter.replaceCard(PresentationUtility.resolveCardUrls(context, cardToMediaEnd, user));
                    if (cardToUpdate != null) {
                        adapter.replaceCard(PresentationUtility.resolveCardUrls(context, cardToUpdate, user));
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside FeedListFragment in MediaCardEvent : " + e.getMessage());
            }
        }
    }

    /**
     * Scrolls to the top only for the two today-learning tab names and ignores every other tab.
     */
    public void onEventMainThread(ScrollTopViewEvent event) {
        try {
            if (event != null && ("todayslearning".equalsIgnoreCase(event.getTabName()) || "todayslearningsearch".equalsIgnoreCase(event.getTabName()))) {
                if (adapter != null) adapter.scrollToTop();
            }
        } catch (Exception throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating courses count in UI ==>> " + throwable.getMessage());
            }
        }
    }

    /**
     * Any course update reloads the first page as if online, so course counts shown on cards are
     * fetched again.
     */
    public void onEventMainThread(UpdateCourseEvent event) {
        try {
            if (mTodayLearningPresenter != null) {
                isConnected = true;
                mTodayLearningPresenter.loadTodayLearning(pageSize, pageOffset, true, isMultilingualContent, isFiltered);
            }
        } catch (Exception throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating courses count in UI ==>> " + throwable.getMessage());
            }
        }
    }

    /**
     * Handles only dismissals tagged with this screen's type that carry a card id, and shows the
     * success message.
     */
    public void onEventMainThread(InsightDismissEvent dismissEvent) {
        try {
            if (dismissEvent != null && "home_today_learning_screen_type".equalsIgnoreCase(dismissEvent.screenType)) {
                if (dismissEvent.cardId != null) {
                    onDismissResult(true, dismissEvent.cardId);
                }
            }
        } catch (Exception throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while InsightDismissEvent ==>> " + throwable.getMessage());
            }
        }
    }

    /**
     * Status 2 shows the toast in its failure form and status 1 in its success form; any other
     * status shows nothing.
     */
    public void onEventMainThread(CardActionDataEvent event) {
        if (event != null) {
            // status 2: the card action failed, status 1: it succeeded
            if (event.status == 2) {
                AdapterItemCommonMethod.showCardActionToast(context, event.action, event.toastMsg, true);
            } else if (event.status == 1) {
                AdapterItemCommonMethod.showCardActionToast(context, event.action, event.toastMsg, false);
            }
        }
    }

    /**
     * Removes deleted cards only when their type matches EdDataConstant.insightType, and passes no
     * message to the adapter.
     */
    public void onEventMainThread(SmartBiteDeleteEvent event) {
        try {
            if (EdDataConstant.insightType.equalsIgnoreCase(event.cardType)) {
                if (event.cardId != null) {
                    removeCardFromList(event.cardId, null);
                }

            }
        } catch (Exception throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while SmartBiteDeleteEvent ==>> " + throwable.getMessage());
            }
        }
    }

    /**
     * Nothing happens when offline. An "upcoming" stream shows the scheduled notice, a "past"
     * stream plays only if its recording has an HLS location, a "live" stream plays through the
     * host, and any other status shows the generic error.
     */
    private void playVideoStream(Card card) {
        if (SystemUtil.hasInternetConnection(context)) {
            if ("upcoming".equalsIgnoreCase(card.videoStream.status)) {
                showSnackMessage(mNotificationVideoStreamScheduledStream);
            } else if ("past".equalsIgnoreCase(card.videoStream.status)) {
                if (card.videoStream.recording != null) {
                    if (card.videoStream.recording.hlsLocation != null) {
                        listener.playVideo(card);
                    } else {
                        showSnackMessage(mVideoStreamResourceRecordingErrorMessage);
                    }
                } else {
                    showSnackMessage(mVideoStreamResourceRecordingErrorMessage);
                }
            } else if ("live".equalsIgnoreCase(card.videoStream.status)) {
                listener.playVideo(card);
            } else {
                showSnackMessage(mVideoStreamErrorMessage);
            }
        }
    }

    /**
     * Removes the card from both the adapter and the recycler view's own list, then shows the
     * empty container once the adapter has no items left.
     */
    private void removeCardFromList(String cardId, String message) {
        if (adapter != null) {
            adapter.removeCardById(cardId, message);
            mRecyclerView.removeCard(cardId);
            if (mRecyclerView != null && mEmptyViewContainer != null) {
                setListVisible(adapter != null && adapter.getItemCount() > 0);
            }
        }

    }

    /**
     * Adds the current single subscription to the composite, so onDestroyView clears it with the
     * rest.
     */
    private void addSubscription() {
        if (subscriptions != null && subscription != null)
            subscriptions.add(subscription);
    }

}
