/*
 * Shows the participants of a live stream in a bottom sheet, split into sections for
 * co-broadcasters, raised hands and viewers, with a name search and a participant count in the
 * title. The host hands over the user type and the participant maps through setParticipantData and
 * registers a Listener. Then setupDialog inflates and binds the layout, configures the sheet
 * behavior and calls setupUI, which builds one adapter per section for that user type. A submitted
 * search filters the stored maps into new maps that are pushed to the adapters, while the public
 * update methods replace a section's rows as the stream changes. Adapter clicks and sheet state
 * changes are passed on to the Listener, and participantListVisible records whether the sheet is
 * expanded.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveSteamViewer.view.activity.LiveStreamViewerActivity;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.agoraLiveStream.view.adapter.AgoraBroadCasterParticipantViewerAdapter;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.agora.rtm.ResultCallback;

import java.util.HashMap;

import rx.Single;

import timber.log.Timber;

/**
 * Implements the adapter's Listener so that row actions in every section arrive here first; most
 * of them are passed straight on to this fragment's own Listener, and the profile click also
 * closes the sheet.
 */
public class AgoraBroadCasterParticipantsBottomSheetFragment extends BottomSheetDialogFragment implements AgoraBroadCasterParticipantViewerAdapter.Listener {
    @BindView(R.id.rv_inner_nested_scrollview)
    public RelativeLayout mRvInnerNestedScrollView;
    @BindView(R.id.iv_bottom_sheet_behavior_bar)
    public AppCompatImageView mIvBottomSheetBehaviorBar;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.et_search_user)
    public SearchView mEtSearchUser;
    @BindView(R.id.agora_participants_cancel)
    public AppCompatTextView mCancelTextView;
    @BindView(R.id.broadcaster_text_view)
    public AppCompatTextView mBroadcasterTextView;
    @BindView(R.id.co_broadcasters_list)
    public RecyclerView mCoBroadCasterListRv;
    @BindView(R.id.viewers_list)
    public RecyclerView mViewerListRv;
    @BindView(R.id.raise_hands_list)
    public RecyclerView mRaiseHandsListRv;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.empty_view_message)
    public AppCompatTextView mEmptyViewMessage;
    @BindView(R.id.empty_view_container)
    public RelativeLayout mEmptyViewContainer;
    @BindView(R.id.tv_bottom_sheet_top_bar_title)
    public AppCompatTextView mTvBottomSheetTopBarTitle;
    @BindView(R.id.lav_empty_view_icon)
    public LottieAnimationView mLavEmptyViewIcon;
    @BindView(R.id.co_broadcaster_list_container)
    public RelativeLayout mCoBroadcasterListContainer;
    @BindView(R.id.raisehand_list_container)
    public RelativeLayout mRaisehandListContainer;
    @BindView(R.id.viewer_list_container)
    public RelativeLayout mViewerListContainer;

    @BindString(R.string.no_search_results_for)
    public String mNoSearchResultFoundMessage;
    @BindString(R.string.search_user_hint)
    public String mSearchUserHint;
    @BindString(R.string.broadcasters_label)
    public String mBroadcastersLabel;
    @BindString(R.string.live_stream_total_participants)
    public String mLiveStreamTotalParticipants;

    @BindDrawable(R.drawable.ic_bottom_sheet_down_arrow)
    public Drawable mBottomSheetDownArrowDrawable;
    @BindDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
    public Drawable mBottomSheetHorizontalBarDrawable;

    @BindDimen(R.dimen.dimen_500dp)
    public int mBottomSheetPeakHeight;

    @BindColor(R.color.text_primary_v2)
    public int mSearchViewHintColor;
    @BindColor(R.color.black)
    public int mBlackColor;
    @BindColor(R.color.grey)
    public int mDisableColor;

    /**
     * Assigned in setupDialog from the sheet's parent view; hideParticipantList and
     * onSearchUserClick drive the sheet through it, so they only work after the dialog has been
     * set up.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Captured in setupDialog and used for inflation, colors and hiding the keyboard; initialize
     * checks its activity type to choose a component, so it depends on this being set first.
     */
    private Context context;
    /**
     * True only after the sheet reaches the expanded state; set back to false on collapse, hide,
     * cancel and hideParticipantList, unless setParticipantListVisible overrides it.
     */
    private boolean participantListVisible;
    /**
     * Read from the listener in onCreate and passed to every adapter; it stays null if no listener
     * was registered by then, and the progress bar color then uses organization id 0.
     */
    private User user;
    /**
     * setupUI and performSearch only handle "user_type_broadcaster" and "user_type_viewer"; for
     * any other value no adapters are built, and a null value throws inside their try blocks, so
     * the lists stay empty.
     */
    private String userType;

    /**
     * The three maps hold the full, unfiltered participants keyed by integer id;
     * setParticipantData replaces them with the caller's own map objects, so they are shared with
     * the caller and not copied.
     */
    private HashMap<Integer, User> viewersMap = new HashMap<>();
    private HashMap<Integer, User> raiseHandsMap = new HashMap<>();
    private HashMap<Integer, User> coBroadcastersMap = new HashMap<>();

    /**
     * Built in setupUI; raiseHandsAdapter is only created in broadcaster mode, so the methods that
     * touch it check it for null first.
     */
    private AgoraBroadCasterParticipantViewerAdapter coBroadcasterAdapter;
    private AgoraBroadCasterParticipantViewerAdapter raiseHandsAdapter;
    private AgoraBroadCasterParticipantViewerAdapter viewerAdapter;
    /**
     * Holds the last submitted query, or null when an empty query was submitted, which tells
     * performSearch to restore the full lists.
     */
    private String searchText;

    /**
     * Takes no arguments; the data comes through setParticipantData and setListener, which must
     * both be called before the dialog is shown.
     */
    public static AgoraBroadCasterParticipantsBottomSheetFragment newInstance() {
        return new AgoraBroadCasterParticipantsBottomSheetFragment();
    }

    // Injects dependencies from the component of the hosting streaming activity
    private void initialize() {
        try {
            if (context instanceof LiveStreamingActivity) {
                PublishVideoStreamingComponent component = getComponent(PublishVideoStreamingComponent.class);
                if (component != null) {
                    component.injectAgoraParticipants(this);
                }
            } else if (context instanceof LiveStreamViewerActivity) {
                VideoPlayerComponent component = getComponent(VideoPlayerComponent.class);
                if (component != null) {
                    component.inject(this);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in initialize ==>> %s", e.getMessage());
        }
    }

    /**
     * Must run before setupDialog, because setupUI reads userType and the maps only once when it
     * builds the adapters; later changes go through the update methods instead.
     */
    public void setParticipantData(String userType, HashMap<Integer, User> coBroadCastersList, HashMap<Integer, User> raiseHandsList, HashMap<Integer, User> viewersList) {
        this.userType = userType;
        coBroadcastersMap = coBroadCastersList;
        raiseHandsMap = raiseHandsList;
        viewersMap = viewersList;
    }

    /**
     * Builds the whole dialog: it inflates and binds the layout, styles the material sheet frame,
     * registers the state callback, fixes the sheet height and then fills the lists. Any exception
     * is logged, and the steps after it are skipped.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        try {
            super.setupDialog(dialog, style);
            context = getContext();
            // The parent is null because setContentView on the next line attaches the view to the
            // dialog.
            @SuppressLint("InflateParams") View contentView = View.inflate(context, R.layout.fragment_agora_participants_bottom_sheet, null);
            dialog.setContentView(contentView);
            // Binding has to come after inflation and before setupUI, which reads the bound views,
            // strings, colors and dimensions.
            ButterKnife.bind(this, contentView);
            Window window = dialog.getWindow();
            if (window != null) {
                // design_bottom_sheet is the frame the material dialog wraps around the content;
                // giving it the rounded background makes the top corners of the sheet visible.
                FrameLayout bottomSheet = window.findViewById(R.id.design_bottom_sheet);
                bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner);
            }
            // The content's parent is that sheet frame inside a CoordinatorLayout, so its layout
            // params are coordinator params carrying the BottomSheetBehavior.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetCallback);
            }
            View view = (View) contentView.getParent();
            view.setFitsSystemWindows(true);
            // Keeps the behavior so the sheet can be expanded, collapsed or hidden from code later
            // on.
            bottomSheetBehavior = BottomSheetBehavior.from(view);
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Peek height comes from the 500dp dimension, so the collapsed sheet shows that much
            // of the content.
            bottomSheetBehavior.setPeekHeight(mBottomSheetPeakHeight);
            if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(mBottomSheetCallback);
            }
            // The frame's height is set to the same dimension as the peek height, so the sheet is
            // laid out at that fixed size instead of wrapping its content.
            layoutParams.height = mBottomSheetPeakHeight;
            view.setLayoutParams(layoutParams);
            // Runs last because it needs the bound views, the context and the behavior set up
            // above.
            setupUI();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside  setupDialog : %s ", e.getMessage());
        }
    }

    /**
     * Casts the host activity to HasComponent and the component to the requested class; a host of
     * the wrong type throws, and initialize catches and logs that.
     */
    public <C> C getComponent(Class<C> clazz) {
        return clazz.cast(((HasComponent) getActivity()).getComponent());
    }

    /**
     * Styles the search field and builds the section adapters for the current user type, then sets
     * the section visibilities and the title count from the full maps.
     */
    private void setupUI() {
        try {
            setProgressBarColor();
            mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable);
            mEtSearchUser.setQueryHint(mSearchUserHint);
            mEtSearchUser.setIconifiedByDefault(false);
            ((ImageView) mEtSearchUser.findViewById(R.id.search_mag_icon)).setColorFilter(ContextCompat.getColor(context, R.color.text_primary_v2), PorterDuff.Mode.SRC_ATOP);
            ((ImageView) mEtSearchUser.findViewById(R.id.search_close_btn)).setColorFilter(ContextCompat.getColor(context, R.color.text_primary_v2), PorterDuff.Mode.SRC_ATOP);
            // search_src_text is the SearchView's internal text field; the hint and the typed text
            // share one color.
            AutoCompleteTextView searchTextView = mEtSearchUser.findViewById(R.id.search_src_text);
            searchTextView.setHintTextColor(mSearchViewHintColor);
            searchTextView.setTextColor(mSearchViewHintColor);
            setSearchViewOnQueryTextListener(mEtSearchUser);
            setupTouchListeners();
            // A broadcaster sees three sections, each with its own adapter mode value (1, 2 and
            // 3). The title counts all three maps: for example, 2 co-broadcasters, 1 raised hand
            // and 5 viewers give 8.
            if (userType.equals("user_type_broadcaster")) {
                mCoBroadCasterListRv.setLayoutManager(new WrapContentLinearLayoutManager(context));
                coBroadcasterAdapter = new AgoraBroadCasterParticipantViewerAdapter(context, user, 1);
                coBroadcasterAdapter.setUsers(coBroadcastersMap);
                coBroadcasterAdapter.setListener(this);
                mCoBroadCasterListRv.setAdapter(coBroadcasterAdapter);

                mRaiseHandsListRv.setLayoutManager(new WrapContentLinearLayoutManager(context));
                raiseHandsAdapter = new AgoraBroadCasterParticipantViewerAdapter(context, user, 2);
                raiseHandsAdapter.setUsers(raiseHandsMap);
                raiseHandsAdapter.setListener(this);
                mRaiseHandsListRv.setAdapter(raiseHandsAdapter);

                mViewerListRv.setLayoutManager(new WrapContentLinearLayoutManager(context));
                viewerAdapter = new AgoraBroadCasterParticipantViewerAdapter(context, user, 3);
                viewerAdapter.setUsers(viewersMap);
                viewerAdapter.setListener(this);
                mViewerListRv.setAdapter(viewerAdapter);
                mBroadcasterTextView.setText(mBroadcastersLabel);
                handleListVisibilitiesForBroadCaster(coBroadcastersMap, raiseHandsMap, viewersMap);
                int totalParticipantsOnPlatform = viewersMap.size() + coBroadcastersMap.size() + raiseHandsMap.size();
                updateParticipantsCountOnTitle(totalParticipantsOnPlatform);
            } else if (userType.equals("user_type_viewer")) {
                mCoBroadCasterListRv.setLayoutManager(new WrapContentLinearLayoutManager(context));
                coBroadcasterAdapter = new AgoraBroadCasterParticipantViewerAdapter(context, user, 4);
                coBroadcasterAdapter.setUsers(coBroadcastersMap);
                coBroadcasterAdapter.setListener(this);
                mCoBroadCasterListRv.setAdapter(coBroadcasterAdapter);

                mViewerListRv.setLayoutManager(new WrapContentLinearLayoutManager(context));
                viewerAdapter = new AgoraBroadCasterParticipantViewerAdapter(context, user, 5);
                viewerAdapter.setUsers(viewersMap);
                viewerAdapter.setListener(this);
                mViewerListRv.setAdapter(viewerAdapter);
                handleListVisibilitiesForViewer(coBroadcastersMap, viewersMap);
                int totalParticipantsOnPlatform = viewersMap.size() + coBroadcastersMap.size();
                updateParticipantsCountOnTitle(totalParticipantsOnPlatform);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setupUI ==>> %s", e.getMessage());
        }
    }

    // Touching the list area closes the soft keyboard
    private void setupTouchListeners() {
        mRvInnerNestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                return false;
            }
        });
        mNestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                return false;
            }
        });
    }

    /**
     * Tints the spinner with the organization's primary color; it runs first inside setupUI's try,
     * so an exception here skips the rest of setupUI.
     */
    private void setProgressBarColor() {
        mProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user != null ? user.organizationId : 0)), PorterDuff.Mode.SRC_IN);
    }

    /**
     * The null check lets this be called before the views are bound; the count is formatted into
     * the participants title string.
     */
    public void updateParticipantsCountOnTitle(int totalParticipantsOnPlatfrom) {
        try {
            if (mTvBottomSheetTopBarTitle != null) {
                mTvBottomSheetTopBarTitle.setText(String.format(mLiveStreamTotalParticipants, totalParticipantsOnPlatfrom));
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateParticipantsCountOnTitle ==>> %s", e.getMessage());
        }
    }

    /**
     * Each section's container is shown only when its map is non-null and non-empty.
     */
    private void handleListVisibilitiesForViewer(HashMap<Integer, User> coBroadCastersList, HashMap<Integer, User> viewersList) {
        try {
            if (coBroadCastersList != null && coBroadCastersList.size() > 0) {
                mCoBroadcasterListContainer.setVisibility(View.VISIBLE);
            } else {
                mCoBroadcasterListContainer.setVisibility(View.GONE);
            }

            // In viewer mode the raise-hands RecyclerView itself is hidden, not its container.
            mRaiseHandsListRv.setVisibility(View.GONE);

            if (viewersList != null && viewersList.size() > 0) {
                mViewerListContainer.setVisibility(View.VISIBLE);
            } else {
                mViewerListContainer.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleListVisibilitiesForViewer ==>> %s", e.getMessage());
        }
    }

    /**
     * Shows or hides each of the three containers on its own, following the same rule: non-null
     * and non-empty means visible.
     */
    private void handleListVisibilitiesForBroadCaster(HashMap<Integer, User> coBroadCastersList, HashMap<Integer, User> raiseHandsList, HashMap<Integer, User> viewersList) {
        try {
            if (coBroadCastersList != null && coBroadCastersList.size() > 0) {
                mCoBroadcasterListContainer.setVisibility(View.VISIBLE);
            } else {
                mCoBroadcasterListContainer.setVisibility(View.GONE);
            }

            if (raiseHandsList != null && raiseHandsList.size() > 0) {
                mRaisehandListContainer.setVisibility(View.VISIBLE);
            } else {
                mRaisehandListContainer.setVisibility(View.GONE);
            }

            if (viewersList != null && viewersList.size() > 0) {
                mViewerListContainer.setVisibility(View.VISIBLE);
            } else {
                mViewerListContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleListVisibilitiesForBroadCaster ==>> %s", e.getMessage());
        }
    }

    /**
     * With results, the empty view is hidden and the query is ignored. Without results, a looping
     * animation plays and the message shows the query in bold quotes, so "ann" becomes
     * <b>'ann'</b> inside the formatted string.
     */
    private void handleEmptyScreen(boolean resultPresent, String query) {
        try {
            if (resultPresent) {
                CommonAdapterMethods.setViewVisibility(mEmptyViewContainer, View.GONE);

            } else {
                CommonAdapterMethods.setViewVisibility(mEmptyViewContainer, View.VISIBLE);
                mLavEmptyViewIcon.setAnimation(R.raw.no_search_animation);
                mLavEmptyViewIcon.loop(true);
                mLavEmptyViewIcon.playAnimation();
                // The query is escaped so that typed markup is shown as text
                mEmptyViewMessage.setText(Html.fromHtml(String.format(mNoSearchResultFoundMessage, "<b>&apos;" + TextUtils.htmlEncode(query) + "&apos;</b>")));
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleEmptyScreen ==>> %s", e.getMessage());
        }
    }

    // Filters the participant sections by name; a null query restores the full lists
    private void performSearch(String query) {
        try {
            // New maps are made on every call and filled from the full maps, so a wider query
            // after a narrower one finds all matches again.
            HashMap<Integer, User> coBroadCasterListFilter = new HashMap<>();
            HashMap<Integer, User> raiseHandsListFilter = new HashMap<>();
            HashMap<Integer, User> viewersListFilter = new HashMap<>();
            if (userType.equals("user_type_broadcaster")) {

                if (query != null) {
                    if (coBroadcastersMap != null && coBroadcastersMap.size() > 0) {
                        for (Integer key : coBroadcastersMap.keySet()) {
                            User user = coBroadcastersMap.get(key);
                            // Matching is a case-insensitive substring test: "an" matches "Anna"
                            // and "Dan". Null users and null names are skipped.
                            if (user != null && user.name != null && user.name.toLowerCase().contains(query.toLowerCase())) {
                                // Results are keyed by user.id rather than by the key of the
                                // source map.
                                coBroadCasterListFilter.put(user.id, user);
                            }
                        }
                    }

                    if (raiseHandsMap != null && raiseHandsMap.size() > 0) {
                        for (Integer key : raiseHandsMap.keySet()) {
                            User user = raiseHandsMap.get(key);
                            if (user != null && user.name != null && user.name.toLowerCase().contains(query.toLowerCase())) {
                                raiseHandsListFilter.put(user.id, user);
                            }
                        }
                    }

                    if (viewersMap != null && viewersMap.size() > 0) {
                        for (Integer key : viewersMap.keySet()) {
                            User user = viewersMap.get(key);
                            if (user != null && user.name != null && user.name.toLowerCase().contains(query.toLowerCase())) {
                                viewersListFilter.put(user.id, user);
                            }
                        }
                    }

                    coBroadcasterAdapter.setUsers(coBroadCasterListFilter);
                    raiseHandsAdapter.setUsers(raiseHandsListFilter);
                    viewerAdapter.setUsers(viewersListFilter);
                    handleListVisibilitiesForBroadCaster(coBroadCasterListFilter, raiseHandsListFilter, viewersListFilter);

                    // The title shows the number of matches rather than the total; for example, 1
                    // + 0 + 3 matches give 4.
                    int totalParticipantsOnPlatform = getHasMapSize(coBroadCasterListFilter) + getHasMapSize(raiseHandsListFilter) + getHasMapSize(viewersListFilter);
                    boolean resultPresent = (coBroadCasterListFilter.size() > 0 || raiseHandsListFilter.size() > 0 || viewersListFilter.size() > 0);
                    handleEmptyScreen(resultPresent, query);
                    updateParticipantsCountOnTitle(totalParticipantsOnPlatform);
                } else {
                    raiseHandsAdapter.setUsers(raiseHandsMap);
                    coBroadcasterAdapter.setUsers(coBroadcastersMap);
                    viewerAdapter.setUsers(viewersMap);
                    handleListVisibilitiesForBroadCaster(coBroadcastersMap, raiseHandsMap, viewersMap);
                    int totalParticipantsOnPlatform = getHasMapSize(coBroadcastersMap) + getHasMapSize(raiseHandsMap) + getHasMapSize(viewersMap);
                    // The query argument is unused when the result flag is true.
                    handleEmptyScreen(true, null);
                    updateParticipantsCountOnTitle(totalParticipantsOnPlatform);
                }

            } else if (userType.equals("user_type_viewer")) {
                if (query != null) {
                    if (coBroadcastersMap != null && coBroadcastersMap.size() > 0) {
                        for (Integer key : coBroadcastersMap.keySet()) {
                            User user = coBroadcastersMap.get(key);
                            if (user != null && user.name != null && user.name.toLowerCase().contains(query.toLowerCase())) {
                                coBroadCasterListFilter.put(user.id, user);
                            }
                        }
                    }

                    if (viewersMap != null && viewersMap.size() > 0) {
                        for (Integer key : viewersMap.keySet()) {
                            User user = viewersMap.get(key);
                            if (user != null && user.name != null && user.name.toLowerCase().contains(query.toLowerCase())) {
                                viewersListFilter.put(user.id, user);
                            }
                        }
                    }
                    // Only the two viewer-mode adapters are updated, because the raise-hands
                    // adapter does not exist for viewers.
                    coBroadcasterAdapter.setUsers(coBroadCasterListFilter);
                    viewerAdapter.setUsers(viewersListFilter);
                    handleListVisibilitiesForViewer(coBroadCasterListFilter, viewersListFilter);
                    boolean resultPresent = (coBroadCasterListFilter.size() > 0 || viewersListFilter.size() > 0);
                    handleEmptyScreen(resultPresent, query);
                    int totalParticipantsOnPlatform = getHasMapSize(coBroadCasterListFilter) + getHasMapSize(viewersListFilter);
                    updateParticipantsCountOnTitle(totalParticipantsOnPlatform);
                } else {
                    coBroadcasterAdapter.setUsers(coBroadcastersMap);
                    viewerAdapter.setUsers(viewersMap);
                    handleListVisibilitiesForViewer(coBroadcastersMap, viewersMap);
                    int totalParticipantsOnPlatform = getHasMapSize(coBroadcastersMap) + getHasMapSize(viewersMap);
                    handleEmptyScreen(true, null);
                    updateParticipantsCountOnTitle(totalParticipantsOnPlatform);
                }
            }

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in performSearch ==>> %s", e.getMessage());
        }
    }

    /**
     * Treats a null map as size 0, so the count sums do not need their own null checks.
     */
    private int getHasMapSize(HashMap<Integer, User> hashMap) {
        int result = 0;
        if (hashMap != null) {
            try {
                result = hashMap.size();
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in getHasMapSize ==>> %s", e.getMessage());
            }
        }
        return result;
    }

    /**
     * Keeps the sheet state and the UI in step: hidden dismisses the dialog and notifies the host,
     * collapsed and dragging hide the keyboard, and the top icon switches between the bar
     * (collapsed) and the down arrow (expanded).
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            try {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    participantListVisible = false;
                    // Dismissing before notifying means the host sees onDismissed after the dialog
                    // is already going away.
                    dismiss();
                    if (listener != null) {
                        listener.onDismissed();
                    }
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    participantListVisible = false;
                    hideSoftKeyboard();
                    mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    participantListVisible = true;
                    mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetDownArrowDrawable);
                } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    hideSoftKeyboard();
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in mBottomSheetBehaviorCallback onStateChanged ==>> %s", e.getMessage());
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            Timber.e("inside onSlide : %s", slideOffset);
            if (listener != null) {
                listener.onSheetSlide(slideOffset);
            }
        }
    };

    /**
     * Filtering happens only on submit: onQueryTextChange consumes each keystroke without
     * searching. Focus on the field reveals the cancel text, which is hidden again only by
     * onParticipantsCancelClick.
     */
    public void setSearchViewOnQueryTextListener(SearchView mSearchView) {
        if (mSearchView != null) {
            try {

                mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean isFocused) {
                        if (isFocused) {
                            mCancelTextView.setVisibility(View.VISIBLE);
                        }
                    }
                });

                mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // An empty submitted query becomes null, which performSearch treats as
                        // "show everything".
                        if (query.length() == 0) {
                            searchText = null;
                        } else {
                            searchText = query;
                        }
                        performSearch(searchText);
                        // Returning false leaves the SearchView's own submit handling in place.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        return true;
                    }
                });
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) Timber.e("Exception Caught in setSearchViewOnQueryTextListener ==>> %s", e.getMessage());
            }
        }
    }

    /**
     * Public form of hideSoftKeyboard that logs any exception instead of passing it to the caller.
     */
    public void hideKeyboard() {
        try {
            hideSoftKeyboard();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in hideKeyboard ==>> %s", e.getMessage());
        }
    }

    /**
     * Every keyboard hide in this class goes through here, always using the search field's window.
     */
    private void hideSoftKeyboard() {
        SystemUtil.hideKeyboard(context, mEtSearchUser);
    }

    /**
     * Collapses, then hides the sheet and sets the peek height to 0; the flag is cleared directly
     * here as well as in the state callback.
     */
    public void hideParticipantList() {
        try {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottomSheetBehavior.setPeekHeight(0);
            participantListVisible = false;
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in hideParticipantList ==>> %s", e.getMessage());
        }
    }

    public boolean isParticipantListVisible() {
        return participantListVisible;
    }

    /**
     * Optional host callback; every method that uses it checks it for null first.
     */
    private AgoraBroadCasterParticipantsBottomSheetFragment.Listener listener;

    /**
     * The host-side contract: follow actions, moderation of broadcasters and raised hands,
     * invites, profile clicks, sheet sliding and dismissal, plus supplying the current user.
     */
    public interface Listener {

        void onFollowStateChanged(int id, boolean isFollowed);

        void onDismissed();

        /**
         * Returns the raw Single of the follow request so the adapter can react to its result.
         */
        Single onFollowUnfollowClick(User user, boolean isFollowed);

        User getCurrentUser();

        void onClickRemoveBroadcaster(int uid);

        void onClickMuteBroadcaster(int uid, boolean isMuted);

        void onClickCancelInvite(int uid, ResultCallback<Void> callback);

        void onClickSendInvite(int uid, ResultCallback<Void> callback);

        void onSheetSlide(float slideOffset);

        void onClickAcceptRaiseHand(int uid);

        void onClickCancelRaiseHand(int uid);

        void onUserProfileClicked(User user);
    }

    /**
     * Must be called before onCreate, because onCreate asks this listener for the current user.
     */
    public void setListener(AgoraBroadCasterParticipantsBottomSheetFragment.Listener listener) {
        this.listener = listener;
    }

    /**
     * The current user is read once here; a listener set after onCreate never supplies it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener != null) {
            user = listener.getCurrentUser();
        }
    }

    /**
     * Dependency injection happens here, after the host activity exists; initialize chooses the
     * component by the type of context.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    /**
     * Cancelling by back press or an outside touch reaches this path rather than the hidden state,
     * so the host is notified here too.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        participantListVisible = false;
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /**
     * Clears the field without submitting, so the lists keep the last submitted filter until a new
     * query is submitted.
     */
    @OnClick(R.id.agora_participants_cancel)
    public void onParticipantsCancelClick() {
        mCancelTextView.setVisibility(View.GONE);
        hideSoftKeyboard();
        mEtSearchUser.setQuery(null, false);
        mEtSearchUser.clearFocus();
    }

    /**
     * The top bar or arrow closes the sheet completely rather than toggling it.
     */
    @OnClick(R.id.iv_bottom_sheet_behavior_bar)
    public void onBottomSheetArrowClick() {
        hideParticipantList();
    }

    /**
     * Tapping the search field expands the sheet so the results have room.
     */
    @OnClick(R.id.et_search_user)
    public void onSearchUserClick() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Lets the host set the flag directly, outside the state callback.
     */
    public void setParticipantListVisible(boolean participantListVisible) {
        this.participantListVisible = participantListVisible;
    }

    /**
     * The host is told first, then the keyboard and the sheet are closed so the profile can be
     * shown.
     */
    @Override
    public void onUserProfileClicked(User user) {
        try {
            if (listener != null) {
                listener.onUserProfileClicked(user);
            }
            hideSoftKeyboard();
            hideParticipantList();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onUserProfileClicked ==>> %s", e.getMessage());
        }
    }

    /**
     * The result callback is passed through unchanged, so the adapter gets the invite outcome
     * straight from the host.
     */
    @Override
    public void onClickSendInvite(int uid, ResultCallback<Void> callback) {
        if (listener != null) {
            listener.onClickSendInvite(uid, callback);
        }
    }

    @Override
    public void onClickCancelInvite(int uid, ResultCallback<Void> callback) {
        if (listener != null) {
            listener.onClickCancelInvite(uid, callback);
        }
    }

    @Override
    public void onClickAcceptRaiseHand(int uid) {
        if (listener != null) {
            listener.onClickAcceptRaiseHand(uid);
        }
    }

    @Override
    public void onClickCancelRaiseHand(int uid) {
        if (listener != null) {
            listener.onClickCancelRaiseHand(uid);
        }
    }

    /**
     * The adapter's requested mute state goes to the host; the row itself changes later through
     * updateBroadcasterAudioState.
     */
    @Override
    public void onClickMuteBroadcaster(int uid, boolean muteStream) {
        if (listener != null) {
            listener.onClickMuteBroadcaster(uid, muteStream);
        }
    }

    @Override
    public void onClickRemoveBroadcaster(int uid) {
        if (listener != null) {
            listener.onClickRemoveBroadcaster(uid);
        }
    }

    /**
     * Only the co-broadcaster adapter tracks mute state; before setupUI, this does nothing.
     */
    public void updateBroadcasterAudioState(int uid, boolean isAudioMuted) {
        if (coBroadcasterAdapter != null) {
            coBroadcasterAdapter.updateMuteState(uid, isAudioMuted);
        }
    }

    @Override
    public void onFollowStateChanged(int id, boolean isFollowed) {
        if (listener != null) {
            listener.onFollowStateChanged(id, isFollowed);
        }
    }

    /**
     * Returns the host's Single, or null when there is no listener or the call throws, so the
     * caller has to handle null.
     */
    @Override
    public Single onClickFollowUnFollowButton(User user, boolean isCurrentlyFollowed) {
        try {
            if (listener != null) {
                return listener.onFollowUnfollowClick(user, isCurrentlyFollowed);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onClickFollowUnFollowButton ==>> %s", e.getMessage());
        }
        return null;
    }

    /**
     * Replaces the viewer rows and sets the container's visibility from the new map. The parameter
     * shadows the viewersMap field, which is not changed, and the title count is not updated.
     */
    public void updateViewersSectionForViewerAndCoBroadCaster(HashMap<Integer, User> viewersMap) {
        try {
            if (viewerAdapter != null) {
                viewerAdapter.clearUsers();
                viewerAdapter.setUsers(viewersMap);
                if (mViewerListContainer != null) {
                    if (viewersMap != null && viewersMap.size() > 0) {
                        mViewerListContainer.setVisibility(View.VISIBLE);
                    } else {
                        mViewerListContainer.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateViewersSectionForViewerAndCoBroadCaster ==>> %s", e.getMessage());
        }
    }

    /**
     * Same steps as updateViewersSectionForViewerAndCoBroadCaster: clear, set, then show the
     * container only for a non-empty map.
     */
    public void updateViewersSectionForBroadCaster(HashMap<Integer, User> viewersMap) {
        try {
            if (viewerAdapter != null) {
                viewerAdapter.clearUsers();
                viewerAdapter.setUsers(viewersMap);
                if (mViewerListContainer != null) {
                    if (viewersMap != null && viewersMap.size() > 0) {
                        mViewerListContainer.setVisibility(View.VISIBLE);
                    } else {
                        mViewerListContainer.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateViewersSectionForBroadCaster ==>> %s", e.getMessage());
        }
    }

    /**
     * Removes one row by uid; the container's visibility and the title count are left as they
     * were.
     */
    public void updateViewerSectionForBroadCaster(int uidOff) {
        try {
            if (viewerAdapter != null) {
                viewerAdapter.removeUser(uidOff);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateViewerSectionForBroadCaster ==>> %s", e.getMessage());
        }
    }

    /**
     * Does nothing in viewer mode, because raiseHandsAdapter is only created for broadcasters.
     */
    public void updateRaiseHandsSection(HashMap<Integer, User> raiseHandsMap) {
        try {
            if (raiseHandsAdapter != null) {
                raiseHandsAdapter.clearUsers();
                raiseHandsAdapter.setUsers(raiseHandsMap);
                if (mRaisehandListContainer != null) {
                    if (raiseHandsMap != null && raiseHandsMap.size() > 0) {
                        mRaisehandListContainer.setVisibility(View.VISIBLE);
                    } else {
                        mRaisehandListContainer.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateRaiseHandsSection ==>> %s", e.getMessage());
        }
    }

    /**
     * Replaces the co-broadcaster rows and hides the container when the new map is null or empty.
     */
    public void updateCoBroadCasterSection(HashMap<Integer, User> coBroadCastersMap) {
        try {
            if (coBroadcasterAdapter != null) {
                coBroadcasterAdapter.clearUsers();
                coBroadcasterAdapter.setUsers(coBroadCastersMap);
                if (mCoBroadcasterListContainer != null) {
                    if (coBroadCastersMap != null && coBroadCastersMap.size() > 0) {
                        mCoBroadcasterListContainer.setVisibility(View.VISIBLE);
                    } else {
                        mCoBroadcasterListContainer.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateCoBroadCasterSection ==>> %s", e.getMessage());
        }
    }

    /**
     * Unlike updateCoBroadCasterSection, this always shows the container, even when the new map is
     * empty.
     */
    public void addUserInCoBroadCasterSection(HashMap<Integer, User> coBroadCastersMap) {
        try {
            if (coBroadcasterAdapter != null) {
                coBroadcasterAdapter.clearUsers();
                coBroadcasterAdapter.setUsers(coBroadCastersMap);
                if (mCoBroadcasterListContainer != null) {
                    mCoBroadcasterListContainer.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in addUserInCoBroadCasterSection ==>> %s", e.getMessage());
        }
    }
}
