/*
 * Shows a tour's steps one page at a time in a ViewPager fed by StepPagerAdapter, with a step
 * title, an "n/total" counter, and previous and next arrows that hide at the ends. The steps, URL
 * suffix, start page and toolbar title are static fields set by create, so create must run before
 * the view is built, and every instance reads the values from the latest call. While visible as a
 * pager page, the fragment plays the current step's audio and records a start time; hiding or
 * destroying it stops the audio and reports the start and end times as one analytics event.
 */
package GarroNia.OPEN_BRACE;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.player.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.talroro.sdk.feature.details.fragment.IPSDKVideoFragment;
import org.talroro.sdk.restapi.model.InsightAnalyticsPushClientBody;
import org.talroro.sdk.restapi.model.PushClientApiResponse;
import org.talroro.sdk.restapi.model.TourSteps;
import org.talroro.sdk.util.AppSessionManager;
import org.talroro.sdk.util.CommonUtil;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SlideshowFragment extends NavigationFragment {
    private AppCompatImageView prevButton, nextButton;
    private AppCompatTextView titleView, counterView;
    private RemoteApiClient apiService;
    /**
     * Static and shared by all instances; the page listener and setPosition write it, and the
     * arrow buttons move relative to it.
     */
    private static int position;
    private static String urlSuffix;
    private static List<TourSteps> steps;
    private ViewPager viewPager;
    private Context context;

    private AudioPlayer audioPlayer;

    private Toolbar toolbar;
    private AppSessionManager sessionManager;
    private static String toolbarTitle;

    private static String tourTitle;

    public static SlideshowFragment newWithTitle(String title) {
        tourTitle = title;
        return new SlideshowFragment();
    }

    public static SlideshowFragment create(List<TourSteps> tourSteps, String cdnSignature, int page,String title) {
        steps = tourSteps;
        urlSuffix = cdnSignature;
        position = page;
        toolbarTitle = title;
        return new SlideshowFragment();
    }

    /**
     * Bounds of the visible interval in milliseconds; 0 means not set yet, and no event is sent
     * while either one is 0.
     */
    public long startTime=0, endTime=0;
    public boolean playing = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
        // Still visible when destroyed, so the open interval is closed and reported here instead
        // of in setUserVisibleHint.
        if(playing){
            endTime = System.currentTimeMillis();
            if(startTime != 0 && endTime != 0) sendPlayEvent(startTime,endTime);
        }
    }

    /**
     * A pager adapter can call this before onCreateView, which is why the player and views are
     * checked for null before use.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        playing = false;
        if(isVisibleToUser){
            playing = true;
            startTime=System.currentTimeMillis();
            // The audio URL is the current step's step_audio followed by urlSuffix.
            if(audioPlayer != null && viewPager != null  && steps != null && steps.size() > 0)
                audioPlayer.play(steps.get(viewPager.getCurrentItem()).step_audio+ urlSuffix);
        }else {
            if (audioPlayer != null) {
                audioPlayer.stop();
            }
            // instantiateItem gives the fragment for the current page, which is then paused
            // according to its type.
            if(pagerAdapter !=null && viewPager != null && steps.size() > 0){
                PagerAdapter adapter = viewPager.getAdapter();
                Fragment pageFragment = (Fragment) adapter.instantiateItem(viewPager,viewPager.getCurrentItem());
                if (pageFragment instanceof IPSDKVideoFragment){
                    ((IPSDKVideoFragment) pageFragment).pausePlayback();
                }
                else if(pageFragment instanceof ImageSlideshowFragment){
                    ((ImageSlideshowFragment) pageFragment).onPause();
                }
            }
            playing = false;
            endTime = System.currentTimeMillis();
            // Example: shown at 1000 ms and hidden at 6000 ms sends one event with those two
            // times; a hide before any show has startTime 0 and sends nothing.
            if(startTime != 0 && endTime != 0) sendPlayEvent(startTime,endTime);
        }
    }

    private void onToolbarBack(View view) {
        popBackStack();
    }

    /**
     * Both arrows move relative to the static position; updateNavButtons hides the arrow at either
     * end, so a tap stays within the step range.
     */
    private void onPrevClick(View view) {
        if (position > 0) {
            viewPager.setCurrentItem(position - 1);
        }
    }
    private void onNextClick(View view) {
        if (position > -1) {
            viewPager.setCurrentItem(position + 1);
        }
    }

    /**
     * The toolbar's back arrow leaves the screen by popping the host activity's back stack at
     * once.
     */
    private void popBackStack() {
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ipsdk_fragment_slideshow_sample, container, false);
        FragmentActivity fragmentActivity = getActivity();
        context = fragmentActivity;
        this.activity = fragmentActivity;
        sessionManager = new AppSessionManager(fragmentActivity);
        apiService = FloatingOverlayManager.apiService;
        viewPager = rootView.findViewById(R.id.imageViewPager);
        titleView = rootView.findViewById(R.id.step_title);
        toolbar = rootView.findViewById(R.id.toolbar);
        RecyclerView recyclerView = rootView.findViewById(R.id.horizontal_recycler_view);
        counterView = rootView.findViewById(R.id.step_current_count);
        prevButton = rootView.findViewById(R.id.iv_stepDetail_backPage);
        nextButton = rootView.findViewById(R.id.iv_stepDetail_NextPage);

        // steps is normally set by create before the view is built. Without it, the screen shows
        // no steps.
        if (steps == null) steps = new ArrayList<>();
        // urlSuffix goes to the adapter, which appends it to each video step's URL.
        pagerAdapter = new StepPagerAdapter(getChildFragmentManager(), getActivity(), steps,urlSuffix);

        // Keeps every step page alive, so moving between steps does not rebuild pages.
        viewPager.setOffscreenPageLimit(steps.size());
        viewPager.setAdapter(pagerAdapter);
        setupToolbar();
        // Title and counter start at step 0; onPageScrolled replaces them as the pager moves to
        // position.
        showStepTitle(0);
        setupNavigation();
        showScreen(0);
        viewPager.setCurrentItem(position);
        audioPlayer = AudioPlayer.getInstance(context);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {
                // Writes the static field through the instance, so the arrows then act from the
                // selected page.
                SlideshowFragment.this.position = position;
                updateNavButtons();
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                // Runs on every scroll frame with the left-hand page index, so the title and
                // counter follow a drag; index 2 of 5 steps shows "3/5".
                showStepTitle(position);
                showScreen(position);
                SlideshowFragment.this.position = position;
                updateNavButtons();

            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        return  rootView;
    }

    /**
     * Non-null once onCreateView has run; setUserVisibleHint checks it before it reaches page
     * fragments.
     */
    public StepPagerAdapter pagerAdapter;
    private void showScreen(int currentPosition) {
        if (steps != null && steps.size() > 0) {
            String screenUrl = steps.get(currentPosition).screen_url;
        }
    }

    /**
     * Static, so it changes the start page for every instance; an existing pager only moves on its
     * next onCreateView or an arrow tap.
     */
    public static int setPosition(int step){
        return position = step;
    }

    /**
     * With a single step, position 0 is both the first and the last, so both arrows hide.
     */
    private void updateNavButtons() {
        if (position == 0) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }
        if (position == steps.size() - 1) {
            nextButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    private void setupNavigation() {
        prevButton.setOnClickListener(view -> onPrevClick(view));
        nextButton.setOnClickListener(view -> onNextClick(view));
    }

    private void setupToolbar() {
        // The toolbar shows only for a non-empty title; ShowMeFragment passes null, so it stays
        // hidden there.
        if (toolbarTitle != null && !toolbarTitle.isEmpty()){
            toolbar.setVisibility(View.VISIBLE);
        }else {
            toolbar.setVisibility(View.GONE);
        }
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ipsdk_ic_back_arrow));
        AppCompatTextView toolbarTextView = toolbar.findViewById(R.id.tv_toolbar_title);
        toolbarTextView.setText(toolbarTitle);
        toolbar.setNavigationOnClickListener(view -> onToolbarBack(view));
    }

    private void showStepTitle(int position) {
        // An empty list or a step with no title leaves the title and counter unchanged; the
        // counter is 1-based.
        if (steps != null && steps.size() > 0) {
            if (steps.get(position).step_title != null) {
                titleView.setText(steps.get(position).step_title);
                counterView.setText(((position + 1) + "/" + steps.size()));
            }
        }
    }

    /**
     * Tour and application ids come from the first step, so this needs at least one step; the
     * event is tagged "ppt" and "mi_showme_play" and carries the visible interval.
     */
    private void sendPlayEvent(long startTime, long endTime){
            InsightAnalyticsPushClientBody body = AnalyticsEventBuilder.getInstance().buildGuideEventBody(sessionManager,activity,"ppt",steps.get(0).tour_id,steps.get(0).application_id,startTime,endTime,"mi_showme_play");
                   DeviceUtils.dumpPayload(context,body);
                   sendAnalytics(body);
    }

    /**
     * Sent on the io scheduler; the reply is read only in debug mode, and neither the reply nor an
     * error changes the fragment.
     */
    private void sendAnalytics(InsightAnalyticsPushClientBody body){
        apiService.pushInsightEvent(Constants.PUSH_EVENT_URL,body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<PushClientApiResponse>() {
                    @Override
                    public void onSuccess(PushClientApiResponse value) {
                        if (value.getStatus().equals("success")) {
                            if (CommonUtil.debugMode) {
                                String message = value.getData().getMessage();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
    }

}
