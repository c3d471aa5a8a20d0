/*
 * Binds the my-assignments fragment to its layout. The constructor finds the list, two titles, the
 * search field, the content label and the download-report button by id. It attaches a debounced
 * click handler that calls downloadReportClick, and loads two colors and five label strings from
 * resources. unbind clears the view fields and the button's listener, and a second call throws
 * IllegalStateException. The colors and strings stay on the fragment after unbind.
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

public final class ManagerDashBoardMyAssignmentsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * The fragment being bound; unbind checks this for null to reject a repeated call.
     */
    private ManagerDashBoardMyAssignmentsFragment target;
    /**
     * A separate reference to the download button, so unbind can remove its listener after the
     * fragment field is nulled.
     */
    private View downloadReportView;

    @UiThread
    public ManagerDashBoardMyAssignmentsFragment_ViewBinding(ManagerDashBoardMyAssignmentsFragment managerDashBoardMyAssignmentsFragment, View view) {
        // The parent binding receives the same fragment and root view before any field here is
        // set.
        super(managerDashBoardMyAssignmentsFragment, view);
        this.target = managerDashBoardMyAssignmentsFragment;
        // Each lookup throws IllegalStateException if the layout lacks the id or holds another
        // type there. For example, list_view must be a RecyclerView and et_search an androidx
        // SearchView.
        managerDashBoardMyAssignmentsFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.list_view, "field 'mRecyclerView'", RecyclerView.class);
        managerDashBoardMyAssignmentsFragment.mTitle1 = Utils.findRequiredViewAsType(view, R.id.title_1, "field 'mTitle1'", AppCompatTextView.class);
        managerDashBoardMyAssignmentsFragment.mTitle2 = Utils.findRequiredViewAsType(view, R.id.title_2, "field 'mTitle2'", AppCompatTextView.class);
        managerDashBoardMyAssignmentsFragment.mSearchView = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'mSearchView'", SearchView.class);
        managerDashBoardMyAssignmentsFragment.mContentItemTv = Utils.findRequiredViewAsType(view, R.id.tv_contentItem, "field 'mContentItemTv'", AppCompatTextView.class);
        // Fetched as a plain View first because it feeds both mDownloadReportBtn, which must cast
        // to MaterialButton, and the click listener.
        View downloadReport = Utils.findRequiredView(view, R.id.mt_downloadReport, "field 'mDownloadReportBtn' and method 'downloadReportClick'");
        managerDashBoardMyAssignmentsFragment.mDownloadReportBtn = Utils.castView(downloadReport, R.id.mt_downloadReport, "field 'mDownloadReportBtn'", MaterialButton.class);
        this.downloadReportView = downloadReport;
        // The debouncing listener filters out rapid repeated taps, so a burst of taps runs
        // downloadReportClick once.
        downloadReport.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Calls the constructor parameter directly, so the listener holds the fragment
                // until unbind removes the listener.
                managerDashBoardMyAssignmentsFragment.downloadReportClick();
            }
        });
        Context context = view.getContext();
        Resources resources = context.getResources();
        // ContextCompat.getColor returns a resolved ARGB int rather than a resource id, so these
        // fields hold final colors for the context's configuration.
        managerDashBoardMyAssignmentsFragment.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
        managerDashBoardMyAssignmentsFragment.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
        // Strings are read once here from the view's resources; unbind does not clear them.
        managerDashBoardMyAssignmentsFragment.mAssignmentCompletedString = resources.getString(R.string.assignment_completed);
        managerDashBoardMyAssignmentsFragment.mStringContent = resources.getString(R.string.content_label);
        managerDashBoardMyAssignmentsFragment.mAssignedByText = resources.getString(R.string.manager_assignment_assigned_by_label);
        managerDashBoardMyAssignmentsFragment.mSearchText = resources.getString(R.string.search_content_label);
        managerDashBoardMyAssignmentsFragment.mReminderIsSentSuccessfullyLabel = resources.getString(R.string.reminder_is_sent_successfully_label);
    }

    @Override
    public void unbind() {
        // The local copy lets target be nulled first while the fragment's fields are still cleared
        // through it.
        ManagerDashBoardMyAssignmentsFragment managerDashBoardMyAssignmentsFragment = this.target;
        if (managerDashBoardMyAssignmentsFragment != null) {
            // Clearing target first makes any later unbind fall through to the exception.
            this.target = null;
            managerDashBoardMyAssignmentsFragment.mRecyclerView = null;
            managerDashBoardMyAssignmentsFragment.mTitle1 = null;
            managerDashBoardMyAssignmentsFragment.mTitle2 = null;
            managerDashBoardMyAssignmentsFragment.mSearchView = null;
            managerDashBoardMyAssignmentsFragment.mContentItemTv = null;
            managerDashBoardMyAssignmentsFragment.mDownloadReportBtn = null;
            // Removes the listener through the saved view because mDownloadReportBtn is already
            // null at this point.
            this.downloadReportView.setOnClickListener(null);
            this.downloadReportView = null;
            // The parent unbind runs only after this class's own references are released.
            super.unbind();
            return;
        }
        // Thrown when unbind runs twice on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
