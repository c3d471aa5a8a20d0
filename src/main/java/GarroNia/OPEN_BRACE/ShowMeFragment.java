/*
 * Hosts a two-page tour screen, a video page and a slideshow of the tour's steps, switched by a
 * tab bar whose tabs use custom icon views. onCreateView binds the views and sets up the host
 * action bar. It then shows the offline view, or calls showContent, which builds a new
 * TitledFragmentAdapter and starts loadTour. loadTour fetches the tour on the io scheduler; on the
 * main thread it fills the adapter, binds the pager and tabs and picks the starting tab. On error
 * it falls back to the offline view, whose retry button runs the same network check again. The
 * subscription is kept so onDestroyView can cancel a request still in flight.
 */
package GarroNia.OPEN_BRACE;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.player.sdk.R;

import org.talroro.sdk.feature.details.fragment.IPSDKVideoFragment;
import org.talroro.sdk.feature.home.view.IPSDKHomeDialogActivity;
import org.talroro.sdk.restapi.model.TourApiResponse;
import org.talroro.sdk.util.AppSessionManager;
import org.talroro.sdk.util.CommonUtil;
import org.talroro.sdk.util.NonSwipeableViewPager;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("ValidFragment")
public class ShowMeFragment extends NavigationFragment {
    private RemoteApiClient apiService;
    private String title;
    private NonSwipeableViewPager viewPager;
    public Context context;

    private TitledFragmentAdapter pagerAdapter;
    private ProgressBar progressBar;
    private TabLayout tabLayout;
    private ConstraintLayout noInternetView;
    private AppCompatButton retryButton;
    private AppSessionManager sessionManager;

    /**
     * Appended to the media URLs handed to both pages: a video "v.mp4" with signature "S" becomes
     * "v.mp4S", and the slideshow passes it on to its steps.
     */
    private String cdnSignature;
    /**
     * Set by loadTour and cancelled in onDestroyView, so a response that arrives after the view is
     * gone does not reach the released views.
     */
    private Subscription tourSubscription;


    /**
     * delivery_json_link is stored as the tour id, which showContent later parses with
     * Integer.parseInt, so it must hold a decimal integer.
     */
    @SuppressLint("ValidFragment")
    public ShowMeFragment(String delivery_json_link, String title) {
        super();
        this.tourId = delivery_json_link;
        this.title = title;
    }

    /**
     * Indexed by tab position, 0 for the video page and 1 for the slideshow; all three arrays must
     * keep this two-entry order to match the pages loadTour adds.
     */
    private int[] unSelectableTabIcons ={
            R.drawable.ipsdk_ic_video_ic,
            R.drawable.ipsdk_ic_slideshow_ic,

    };

    private int[] selectableTabIcons ={
            R.drawable.ic_ipsdk_ic_video_selected,
            R.drawable.ic_ipsdk_ic_slideshow_selected
    };

    private int[] tabTitles ={
            R.string.video,
            R.string.slidshow
    };
    private String tourId;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context must be set here, before setupActionBar and createTabView read it for drawables
        // and colors.
        context = getActivity();
        sessionManager = new AppSessionManager(context);
        // Read once per view creation from the stored user; every later URL in this screen uses
        // this value.
        cdnSignature = sessionManager.getUser().getCdnSignature();

        View view = inflater.inflate(R.layout.ipsdk_showme_fragment, container, false);

        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.masterViewPager);
        retryButton = view.findViewById(R.id.bt_no_internet_retry);
        noInternetView = view.findViewById(R.id.view_no_internet);
        progressBar = view.findViewById(R.id.spinnerVideoDetails);
        // Shared client taken from FloatingOverlayManager; when it is null, loadTour sends no
        // request and the spinner that showContent turned on stays visible.
        apiService = FloatingOverlayManager.apiService;
        setupActionBar();

        // Same branch as refresh, so the first load and a retry follow one path.
        if (!AndroidUtils.isNetworkAvailable(context)) {
            showOffline();
        } else {
            showContent();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Null when no request was ever started, such as when the screen opened offline.
        if (tourSubscription != null) {
            tourSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private TabLayout.OnTabSelectedListener createTabSelectedListener(ViewPager viewPager) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    if (tabLayout == null || tabLayout.getTabCount() <= tab.getPosition())
                        return;
                    viewPager.setCurrentItem(tab.getPosition());

                    removeTabView(tab.getPosition());

                    final TabLayout.Tab tabItem = tabLayout.getTabAt(tab.getPosition());
                    if (tabItem == null || tabLayout == null)
                        return;
                    final View customView = tabItem.getCustomView();
                    if (customView == null)
                        return;
                    ViewGroup view = (ViewGroup) customView.getParent();
                    tabItem.setCustomView(createTabView(tab.getPosition(), view, true));
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tabLayout == null || tabLayout.getTabCount() <= tab.getPosition())
                    return;
                removeTabView(tab.getPosition());
                final TabLayout.Tab tabItem = tabLayout.getTabAt(tab.getPosition());
                if (tabItem == null)
                    return;
                final View customView = tabItem.getCustomView();
                if (customView == null)
                    return;
                ViewGroup view = (ViewGroup) customView.getParent();
                tabItem.setCustomView(createTabView(tab.getPosition(), view, false));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }


    /**
     * A retry repeats the network check, and if the network is back it rebuilds the adapter and
     * fetches the tour again.
     */
    private void onRetryClick(View view) {
        refresh();
    }


    /**
     * The id is turned back into a string for the request, so an id of "0042" parsed in
     * showContent is sent as "42". Both outcomes below build the same two pages, video then
     * slideshow, and differ only in the video URL and the tab shown first.
     */
    private void loadTour(int tour) {
        if(apiService != null) {
            tourSubscription = apiService.getTourDetails(String.valueOf(tour))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<TourApiResponse>() {
                        @Override
                        public void onSuccess(TourApiResponse value) {
                            // A playable video needs a non-null response, at least one media file
                            // and a video on the first one; in that case the video tab opens
                            // first.
                            if (value != null && value.data.tour.media_files.size() > 0 && value.data.tour.media_files.get(0).video != null) {
                                tabLayout.setVisibility(View.VISIBLE);
                                viewPager.setVisibility(View.VISIBLE);
                                if (pagerAdapter != null) {
                                    pagerAdapter.clearItems();

                                    // The video was checked non-null above, so this is always the
                                    // video path followed by cdnSignature.
                                    String url = value.data.tour.media_files.get(0).video != null ? value.data.tour.media_files.get(0).video + cdnSignature : null;

                                    IPSDKVideoFragment videoFragment = IPSDKVideoFragment.newInstance();
                                    videoFragment.setVideoData(context,value.data.tour,url);
                                    pagerAdapter.addItem("", videoFragment);
                                    pagerAdapter.addItem("", SlideshowFragment.create(value.data.tour.steps, cdnSignature,0,null));

                                    viewPager.setAdapter(pagerAdapter);
                                    // setupWithViewPager rebuilds the tabs from the adapter's
                                    // empty titles, so the custom tab views must be applied after
                                    // it, which updateTabIcons does next.
                                    tabLayout.setupWithViewPager(viewPager);
                                    progressBar.setVisibility(View.GONE);
                                    viewPager.setCurrentItem(0);
                                    updateTabIcons(0);
                                }
                            } else{
                                // Without a video, the video page is still built, with the marker
                                // "no_url" as its URL, and the slideshow tab is selected instead.
                                pagerAdapter.clearItems();
                                tabLayout.setVisibility(View.VISIBLE);
                                viewPager.setVisibility(View.VISIBLE);

                                IPSDKVideoFragment videoFragment = IPSDKVideoFragment.newInstance();
                                videoFragment.setVideoData(context,value.data.tour,"no_url");
                                pagerAdapter.addItem("", videoFragment);
                                pagerAdapter.addItem("", SlideshowFragment.create(value.data.tour.steps, cdnSignature,0,null));
                                viewPager.setAdapter(pagerAdapter);
                                tabLayout.setupWithViewPager(viewPager);
                                progressBar.setVisibility(View.GONE);
                                // Icons are set first; setCurrentItem(1) then fires the
                                // onPageSelected listener from showContent, which applies the same
                                // icons again.
                                updateTabIcons(1);
                                viewPager.setCurrentItem(1);
                            }

                            // Unpublished tours: swallow touches on the first tab
                            if(!value.data.tour.is_published.equals("1")){

                                // The TabLayout's first child holds the tab views in order, so its
                                // child 0 is the video tab's view.
                                LinearLayout vg = (LinearLayout)(tabLayout.getChildAt(0));
                                View vgTab = vg.getChildAt(0);

                                vgTab.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        return true;
                                    }
                                });

                            }


                        }

                        @Override
                        public void onError (Throwable e) {
                            // Errors are logged in debug mode, and the retry view replaces the
                            // spinner.
                            if (CommonUtil.debugMode){
                                Log.e("Error", "Error : " + e.getMessage());
                            }
                            showOffline();
                        }

                    });
        }
    }

    /**
     * This assumes exactly two tabs; getTabAt returns null for a missing index. Each tab gets a
     * freshly inflated custom view with no parent.
     */
    private void updateTabIcons(int index) {
        // With index 1, tab 0 gets the unselected video icon and normal text color, and tab 1 gets
        // the selected slideshow icon and the primary color.
        tabLayout.getTabAt(0).setCustomView(createTabView(0,null,(index == 0)?true:false));
        tabLayout.getTabAt(1).setCustomView(createTabView(1,null,(index == 1)?true:false));

    }



    private void setupActionBar() {
        // The cast needs the host to be IPSDKHomeDialogActivity; the bar is that activity's
        // support action bar.
        IPSDKHomeDialogActivity activity = (IPSDKHomeDialogActivity) requireActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.show();
        // The bar's own title is cleared and the screen title goes through the activity's
        // setToolbarTitle instead.
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        activity.setToolbarTitle(title);
        actionBar.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.white));
        actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(context, R.drawable.ipsdk_ic_back_arrow));
    }

    private void refresh() {
        if (!AndroidUtils.isNetworkAvailable(context)) {
            showOffline();
        } else {
            showContent();
        }
    }

    /**
     * Tabs, pager and spinner are hidden together so that only the offline view shows; the retry
     * click is wired here each time this view appears.
     */
    private void showOffline() {
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        noInternetView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        retryButton.setOnClickListener(view -> onRetryClick(view));
    }

    private void showContent() {
        progressBar.setVisibility(View.VISIBLE);
        noInternetView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setVisibility(View.VISIBLE);
        // A new adapter on each call, so a retry starts from empty pages rather than from the
        // previous response.
        pagerAdapter = new TitledFragmentAdapter(getChildFragmentManager());
        viewPager.setPagingEnabled(false);
        // A limit of 3 is more than the two pages, so neither page is destroyed while the other
        // tab is shown.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.ilsdk_colorPrimary));
        // parseInt throws NumberFormatException when tourId is not a decimal integer.
        loadTour(Integer.parseInt(tourId));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the selected icon and text color to the tab of the page now shown.
                updateTabIcons(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * LayoutInflater attaches the layout to a non-null parent and returns that parent, so the text
     * and icon lookups then search the parent; updateTabIcons passes null and gets the new layout
     * itself. position must be 0 or 1 to index the icon and title arrays.
     */
    public View createTabView(int position,ViewGroup parent,boolean isSelect){
        View view = LayoutInflater.from(context).inflate(R.layout.ipsdk_home_custom_tab , parent);
        AppCompatTextView tab_name = view.findViewById(R.id.tab_name);
        AppCompatImageView tab_icon = view.findViewById(R.id.tab_icon);
        tab_name.setText(tabTitles[position]);
        Drawable drawable;
        if(isSelect){
            drawable = context.getResources().getDrawable(selectableTabIcons[position]);
            tab_name.setTextColor(context.getResources().getColor(R.color.ilsdk_colorPrimary));
        } else {
            drawable = context.getResources().getDrawable(unSelectableTabIcons[position]);
            tab_name.setTextColor(context.getResources().getColor(R.color.ilsdk_primary_text_color));
        }
        tab_icon.setImageDrawable(drawable);
        return view;
    }

    /**
     * Detaches a tab's current custom view from its parent so that a new one can be set; it
     * returns early if the tab, its custom view or the parent is missing.
     */
    public void removeTabView(Integer position){

        final TabLayout.Tab item = tabLayout.getTabAt(position);
        if(item == null){
            return;
        }

        final View customView = item.getCustomView();
        if(customView == null){
            return;
        }
        ViewGroup vg = (ViewGroup) customView.getParent();
        if(vg == null){
            return;
        }
        vg.removeView(customView);
    }
}
