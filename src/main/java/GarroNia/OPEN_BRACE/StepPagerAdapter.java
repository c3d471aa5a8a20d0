/*
 * Builds one page per tour step from the list it was given. Steps of type "video" get an
 * IPSDKVideoFragment with step_video_url plus the URL suffix, and every other step type gets an
 * ImageSlideshowFragment holding the whole step.
 */
package GarroNia.OPEN_BRACE;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import org.talroro.sdk.feature.details.fragment.IPSDKVideoFragment;
import org.talroro.sdk.restapi.model.TourSteps;

public class StepPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<TourSteps> steps;
    private String urlSuffix;

    // Constructor to the class
    public StepPagerAdapter(
            FragmentManager supportFragmentManager, Context context, List<TourSteps> steps, String urlSuffix) {
        super(supportFragmentManager);
        this.context = context;
        this.steps = steps;
        this.urlSuffix = urlSuffix;
    }

    @Override
    public int getCount() {
        // Reads the list that was passed in, so the page count follows that list's current size.
        return steps.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        TourSteps item = steps.get(position);
        // Only the exact string "video" selects the video page, and step_type must not be null.
        if (item.step_type.equals("video")) {
            IPSDKVideoFragment videoFragment = new IPSDKVideoFragment();
            fragment = videoFragment;
            videoFragment.setVideoData(context, null, item.step_video_url + urlSuffix);
        } else {
            ImageSlideshowFragment imageSlideshowFragment = new ImageSlideshowFragment();
            fragment = imageSlideshowFragment;
            imageSlideshowFragment.setTourSteps(item);
        }
        return fragment;
    }

    /**
     * POSITION_NONE tells ViewPager that no page keeps its place, so notifyDataSetChanged
     * re-creates every page.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
