/*
 * Binds the team assigned-learning fragment to its layout, using the same ids as the
 * my-assignments binding. The constructor finds the list, two titles, the search field, the
 * content label and the download-report button. It hooks the button to downloadReportClick through
 * a debouncing listener, and reads two colors and five strings from resources, including the
 * content-item and assigned-to labels. unbind releases the views and the listener once, and a
 * repeated call throws IllegalStateException. The resource values remain on the fragment after
 * unbind.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class ManagerDashBoardMyTeamAssignedLearningFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Set by the constructor and nulled by unbind; the null is what marks the binding as already
     * cleared.
     */
    private ManagerDashBoardMyTeamAssignedLearningFragment target;
    /**
     * Holds the download button apart from the fragment field, so the listener can still be
     * removed after that field is nulled.
     */
    private View downloadReportView;

    @UiThread
    public ManagerDashBoardMyTeamAssignedLearningFragment_ViewBinding(ManagerDashBoardMyTeamAssignedLearningFragment managerDashBoardMyTeamAssignedLearningFragment, View view) {
        // The parent binding is built first with the same fragment and root view.
        super(managerDashBoardMyTeamAssignedLearningFragment, view);
        this.target = managerDashBoardMyTeamAssignedLearningFragment;
        // A missing id or a view of the wrong type throws IllegalStateException here, so layout
        // changes surface when the view binds.
        managerDashBoardMyTeamAssignedLearningFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.list_view, "field 'mRecyclerView'", RecyclerView.class);
        managerDashBoardMyTeamAssignedLearningFragment.mTitle1 = Utils.findRequiredViewAsType(view, R.id.title_1, "field 'mTitle1'", AppCompatTextView.class);
        managerDashBoardMyTeamAssignedLearningFragment.mTitle2 = Utils.findRequiredViewAsType(view, R.id.title_2, "field 'mTitle2'", AppCompatTextView.class);
        managerDashBoardMyTeamAssignedLearningFragment.mSearchView = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'mSearchView'", SearchView.class);
        managerDashBoardMyTeamAssignedLearningFragment.mContentItemTv = Utils.findRequiredViewAsType(view, R.id.tv_contentItem, "field 'mContentItemTv'", AppCompatTextView.class);
        // A single lookup serves both the MaterialButton field and the click listener; the message
        // names both so a failure points at either use.
        View downloadReport = Utils.findRequiredView(view, R.id.mt_downloadReport, "field 'mDownloadReportBtn' and method 'downloadReportClick'");
        managerDashBoardMyTeamAssignedLearningFragment.mDownloadReportBtn = Utils.castView(downloadReport, R.id.mt_downloadReport, "field 'mDownloadReportBtn'", MaterialButton.class);
        this.downloadReportView = downloadReport;
        // Rapid repeated taps are filtered out, so downloadReportClick runs once per burst of
        // taps.
        downloadReport.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Reaches the fragment through the constructor parameter, which keeps the fragment
                // referenced until unbind detaches the listener.
                managerDashBoardMyTeamAssignedLearningFragment.downloadReportClick();
            }
        });
        Context context = view.getContext();
        Resources resources = context.getResources();
        // getColor yields resolved ARGB ints for the view's context, not resource ids.
        managerDashBoardMyTeamAssignedLearningFragment.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
        managerDashBoardMyTeamAssignedLearningFragment.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
        // Label strings are read once from the view's resources and are left in place by unbind.
        managerDashBoardMyTeamAssignedLearningFragment.mContentItemString = resources.getString(R.string.content_item);
        managerDashBoardMyTeamAssignedLearningFragment.mStringContent = resources.getString(R.string.content_label);
        managerDashBoardMyTeamAssignedLearningFragment.mAssignedToText = resources.getString(R.string.manager_assignment_assigned_to_label);
        managerDashBoardMyTeamAssignedLearningFragment.mSearchText = resources.getString(R.string.search_content_label);
        managerDashBoardMyTeamAssignedLearningFragment.mReminderIsSentSuccessfullyLabel = resources.getString(R.string.reminder_is_sent_successfully_label);
    }

    @Override
    public void unbind() {
        // Copies target to a local so the field can be nulled first and the fragment cleared
        // through the local.
        ManagerDashBoardMyTeamAssignedLearningFragment managerDashBoardMyTeamAssignedLearningFragment = this.target;
        if (managerDashBoardMyTeamAssignedLearningFragment != null) {
            // Nulling target first guarantees a second unbind reaches the exception below.
            this.target = null;
            managerDashBoardMyTeamAssignedLearningFragment.mRecyclerView = null;
            managerDashBoardMyTeamAssignedLearningFragment.mTitle1 = null;
            managerDashBoardMyTeamAssignedLearningFragment.mTitle2 = null;
            managerDashBoardMyTeamAssignedLearningFragment.mSearchView = null;
            managerDashBoardMyTeamAssignedLearningFragment.mContentItemTv = null;
            managerDashBoardMyTeamAssignedLearningFragment.mDownloadReportBtn = null;
            // The saved view is used because mDownloadReportBtn was nulled a line earlier;
            // clearing the listener drops its reference to the fragment.
            this.downloadReportView.setOnClickListener(null);
            this.downloadReportView = null;
            // The parent unbind runs last.
            super.unbind();
            return;
        }
        // Signals a double unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
