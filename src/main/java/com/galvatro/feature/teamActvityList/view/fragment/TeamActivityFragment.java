/*
 * Shows a paged list of team activity items in a swipe-to-refresh RecyclerView, asking an injected
 * presenter for pages and receiving them back through showItems. The host activity supplies the
 * user and session manager through TeamActivityListener in onCreate, onCreateView binds the views
 * and builds an empty adapter, and onActivityCreated injects the presenter and requests the first
 * page. The paging state (offset, loading, hasMoreData) is shared by fetchActivities,
 * resetAndFetch, the adapter's load-more callback and showItems. The event bus is registered in
 * onStart for scroll-to-top events and unregistered in onDestroyView, together with presenter
 * teardown and view unbinding.
 */
package com.galvatro.feature.teamActvityList.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.event.ScrollTopViewEvent;
import com.galvatro.feature.teamActvityList.di.components.TeamActivityComponent;
import com.galvatro.feature.teamActvityList.presenter.TeamActivityPresenter;
import com.galvatro.feature.teamActvityList.view.TeamActivityView;
import com.galvatro.feature.teamActvityList.view.adapter.TeamActivityAdapter;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class TeamActivityFragment extends LoadDataFragment implements TeamActivityView {
    public static final String PROGRESS_KEY = "progress";
    private static final String SCREEN_TYPE_KEY = "screen_type";
    private int organizationId;

    @BindView(R.id.progress_bar_layout)
    public RelativeLayout mProgressBarLayout;
    @BindView(R.id.activity_list_fragment_layout)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.no_group_found_message)
    public AppCompatTextView mNoGroupFoundMessage;
    @BindView(R.id.activity_list_rv)
    public RecyclerView mActivityListRV;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeNotificationList;

    private Context context;
    private User user;
    private Unbinder unbinder;
    private TeamActivityAdapter adapter;
    public TeamActivityListener listener;
    @Inject
    public TeamActivityPresenter mTeamActivityPresenter;
    /**
     * Passed to the presenter with each request; set true for the first load and for refreshes,
     * and reset to false once a page arrives in showItems.
     */
    private boolean loading = false;
    /**
     * offset counts the items received so far and is the start index of the next request; for
     * example, after two full pages of 10 it is 20.
     */
    private int offset = 0, pageSize = 10;
    /**
     * Static, so one value is shared by every instance; newInstance overwrites it, and it is read
     * only as a fallback when the arguments lack a screen type.
     */
    private static String screenType = "";
    private boolean showHeader;
    public SessionManagerService sessionManager;
    /**
     * Gates onLoadMore; it is cleared when a page comes back empty or null, which stops further
     * paging until resetAndFetch sets it again.
     */
    private boolean hasMoreData;
    @Inject
    public EventBus mEventBus;

    private TeamActivityAdapter.TeamActivityAdapterListener adapterListener = new TeamActivityAdapter.TeamActivityAdapterListener() {
        @Override
        public void onCardClick(int position, String cardId) {
            if (mTeamActivityPresenter != null) {
                int userId;
                // Without a user the card is requested with user id 0.
                if (null != user) {
                    userId = user.uid;
                } else {
                    userId = 0;
                }
                mTeamActivityPresenter.loadCard(position, userId);
            }
        }

        @Override
        public void onLoadMore() {
            // The loading row is added before the request so showItems can remove it when a
            // non-first page arrives.
            if(adapter!=null&&hasMoreData){
                adapter.addLoadingItem();
                fetchActivities();
            }
        }

        @Override
        public SessionManagerService getSessionManager() {
            return sessionManager;
        }

        @Override
        public void onNetworkError() {
            showError();
        }
    };

    // The component used for injection depends on the screen hosting this fragment.
    private void injectDependencies() {
        String type = getArguments() != null ? getArguments().getString(SCREEN_TYPE_KEY, screenType) : screenType;
        // If the type matches neither value, nothing is injected, the presenter and event bus stay
        // null, and fetches, attaching and event registration all do nothing.
        if (type.equalsIgnoreCase("team_activity_screen_type")) {
            getComponent(TeamActivityComponent.class).inject(this);
        } else if (type.equalsIgnoreCase("home_feed_screen_type")) {
            getComponent(HomeComponent.class).injectTeamActivityFragment(this);
        }
        // Attaching lets the presenter deliver results back through showItems and showCard.
        if (mTeamActivityPresenter != null) {
            mTeamActivityPresenter.attachView(this);
        }
    }

    private void refreshList() {
        // When offline, the current list is kept, a snackbar is shown and the spinner is stopped,
        // because no request will end it.
        if (!SystemUtil.hasInternetConnection(context)) {
            showError();
            mSwipeNotificationList.setRefreshing(false);
        } else {
            resetAndFetch();
        }
    }

    private void fetchActivities() {
        // Needs both a presenter and a user; the request is sent only when user.id is positive,
        // although user.uid is the value passed.
        if (mTeamActivityPresenter != null && user != null) {
            int userId = user.uid;
            if (user.id > 0) {
                mTeamActivityPresenter.loadTeamActivities(userId, pageSize, offset, loading);
            }
        }
    }

    /**
     * The screen type is kept in the arguments, so each instance injects from the type it was
     * created with. showHeader is set only on the new fragment.
     */
    public static TeamActivityFragment newInstance(String type, boolean flag) {
        TeamActivityFragment fragment = new TeamActivityFragment();
        fragment.showHeader = flag;
        screenType = type;
        Bundle args = new Bundle();
        args.putString(SCREEN_TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        showLoading();
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(context);
        mActivityListRV.setLayoutManager(mLayoutManager);
        List<TeamActivityItem> forumPostDataList = new ArrayList<>();
        // The adapter starts with an empty list, and items are added only through addItems in
        // showItems.
        adapter = new TeamActivityAdapter(context, mActivityListRV, forumPostDataList, user);
        adapter.setListener(adapterListener);
        mActivityListRV.setAdapter(adapter);
    }

    @Override
    public void showCard(Card card) {
        if (listener != null && null != card) {
            listener.openCard(card, "team_activity_screen_type");
        }
    }

    public int getAdapterItemCount() {
        return adapter != null ? adapter.getListSize() : 0;
    }

    public void hideRefreshing() {
        if (mSwipeNotificationList != null) {
            mSwipeNotificationList.setRefreshing(false);
        }
    }

    public void resetAndFetch() {
        // Resetting offset to 0 makes showItems clear the adapter instead of removing a loading
        // row, so the first page replaces the old contents.
        hasMoreData = true;
        loading = true;
        offset = 0;
        fetchActivities();
    }

    public void showNetworkError() {
        showError();
    }

    public void showError() {
        int orgId = 0;
        if (user != null) {
            orgId = user.organizationId;
        }
        // The organization id is 0 when there is no user.
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, orgId);
    }

    public void scrollToTop() {
        if (adapter != null) {
            adapter.scrollToTop();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, after onCreate has read the user, so the first fetch below can
        // use both the presenter and the user.
        injectDependencies();
        loading = true;
        fetchActivities();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so context, user and organizationId are set before
        // setupRecyclerView and the refresh colour use them.
        context = getActivity();
        if (context instanceof TeamActivityListener) {
            listener = (TeamActivityListener) context;
        }
        if (null != listener) {
            sessionManager = listener.getSessionManager();
            user = listener.getUser();
        }
        if (user != null) {
            organizationId = user.organizationId;
        } else {
            organizationId = 0;
        }
        showSkillLimit(organizationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.team_activity_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mProgressBarLayout.setVisibility(View.VISIBLE);
        setupRecyclerView();
        // The spinner colour comes from the organization's primary colour, using the
        // organizationId resolved in onCreate.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organizationId)));
        mSwipeNotificationList.setOnRefreshListener(this::refreshList);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTeamActivityPresenter != null) {
            // The presenter is torn down with the view, and unbinding comes last so the bound
            // views are released after the other cleanup.
            mTeamActivityPresenter.destroy();
        }
        if (mEventBus != null && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    public void onEventMainThread(ScrollTopViewEvent scrollTopViewEvent) {
        try {
            if (scrollTopViewEvent != null && scrollTopViewEvent.getTabName() != null) {
                // Only the tab name "teamactivity" (any case) scrolls this list; other tab names
                // are ignored.
                if (scrollTopViewEvent.getTabName().equalsIgnoreCase("teamactivity")) {
                    scrollToTop();
                }
            }

        } catch (Exception e) {
            // Exceptions are logged only when the enable flag is set; otherwise they are
            // swallowed.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating courses count in UI ==>> %s", e.getMessage());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mEventBus != null && !mEventBus.isRegistered(this)) {
            // Registers with priority 10 and only if not already registered, since onStart can run
            // many times for one view.
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void showItems(List<TeamActivityItem> items) {
        hideRefreshing();
        if (adapter != null) {
            // offset 0 means a first load or a refresh, so the contents are replaced; otherwise
            // the loading row added by onLoadMore is removed first.
            if (offset == 0) {
                adapter.clearItems();
            } else {
                adapter.removeLoadingItem();
            }
        }
        if (items != null && items.size() > 0) {
            // For example, with offset 10 and 4 items returned, offset becomes 14; a later empty
            // reply sets hasMoreData false and stops load-more.
            offset = offset + items.size();
            hasMoreData = true;
            if(adapter!=null) {
                adapter.setLoaded();
                adapter.addItems(items);
            }
        } else {
            hasMoreData = false;
        }
        loading = false;
        // The empty-state message depends on the adapter's item count after the update, so a
        // refresh that returns nothing shows it.
        if (adapter != null && adapter.getItemCount() < 1) {
            mNoGroupFoundMessage.setVisibility(View.VISIBLE);
        } else {
            mNoGroupFoundMessage.setVisibility(View.GONE);
        }
    }

    /**
     * The hosting activity must implement this interface; otherwise the listener and user stay
     * null, no page is ever fetched, and cards cannot be opened.
     */
    public interface TeamActivityListener {
        SessionManagerService getSessionManager();

        void openCard(Card card, String screenType);

        User getUser();
    }

}
