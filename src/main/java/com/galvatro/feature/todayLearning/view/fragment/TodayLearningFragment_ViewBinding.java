/*
 * Wires the today-learning fragment's list, pull-to-refresh, coordinator and two empty-state
 * containers into its fields after the base class has bound its own views. It then copies one
 * pixel size and a set of message strings from resources. unbind nulls only the view fields and
 * then releases the base binding; the resource values stay assigned. Each binding can be unbound
 * only once.
 */
package com.galvatro.feature.todayLearning.view.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class TodayLearningFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Non-null from construction until unbind, which treats null as already cleared.
     */
    private TodayLearningFragment target;


    /**
     * Marked for the UI thread because it reads and assigns views from the inflated layout.
     */
    @UiThread
    public TodayLearningFragment_ViewBinding(TodayLearningFragment target, View source) {
        super(target, source);
        this.target = target;


        // Each lookup throws if the id is missing from the layout or the view is not of the
        // expected class, so a mismatch fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.today_learning_list, "field 'mRecyclerView'", CustomBigCardRecyclerView.class);
        target.mSwipeRefreshFeedLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_feed_layout, "field 'mSwipeRefreshFeedLayout'", SwipeRefreshLayout.class);
        target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.fragment_coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mEmptyViewTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_title_v5, "field 'mEmptyViewTitle'", AppCompatTextView.class);
        target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message_v5, "field 'mEmptyViewMessage'", AppCompatTextView.class);
        target.mEmptyViewContainerV5 = Utils.findRequiredViewAsType(source, R.id.empty_view_container_v5, "field 'mEmptyViewContainerV5'", ConstraintLayout.class);
        // Resources come from the source view's context, so they match that view's configuration.
        Resources res = source.getContext().getResources();
        // Converts the dimension into whole pixels for the current density.
        target.dimen_16dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
        target.mNoTodaysLearningTitle = res.getString(R.string.no_smartbites_message);
        target.mNoTodaysLearningMessage = res.getString(R.string.today_empty_learning_message);
        target.mDismissSuccessfullMessage = res.getString(R.string.dismiss_successfully);

        // These strings are loaded eagerly so the fragment can show feedback messages without a
        // further resource lookup.
        target.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
        target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
        target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
        target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
        target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
        target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
        target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
        target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);


    }


    @Override
    public void unbind() {
        TodayLearningFragment target = this.target;
        // Calling unbind twice throws rather than clearing a binding that has already been
        // released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // Only view fields are cleared; the string and dimension fields keep their values after
        // unbind.
        target.mRecyclerView = null;
        target.mSwipeRefreshFeedLayout = null;
        target.mEmptyViewContainer = null;
        target.mCoordinatorLayout = null;
        target.mEmptyViewTitle = null;
        target.mEmptyViewMessage = null;
        target.mEmptyViewContainerV5 = null;

        // The base class releases its bindings last, after this subclass has cleared its own.
        super.unbind();
    }
}
