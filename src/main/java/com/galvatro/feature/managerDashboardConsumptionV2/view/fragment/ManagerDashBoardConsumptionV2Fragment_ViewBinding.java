/*
 * Connects the consumption dashboard fragment to its inflated layout. The constructor looks up
 * each required view by id and stores it in the fragment's fields. It wires the view-all member
 * label to onClickViewAllMember through a debouncing click listener, then copies a back icon and
 * several label strings from resources into the fragment. unbind undoes the view part by clearing
 * the view fields and the click listener, and it may succeed only once per binding. The
 * constructor runs on the UI thread with the root view of the inflated layout.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Extends LoadDataFragment_ViewBinding, so building or unbinding this binding also runs the
 * parent's constructor and unbind.
 */
public final class ManagerDashBoardConsumptionV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * The fragment being bound. The constructor sets it and unbind nulls it, and unbind uses that
     * null to detect a repeated call.
     */
    private ManagerDashBoardConsumptionV2Fragment target;
    /**
     * Kept apart from the fragment's mMemberViewAll field, so unbind can still remove the click
     * listener after it has cleared that field.
     */
    private View memberViewAllView;

    @UiThread
    public ManagerDashBoardConsumptionV2Fragment_ViewBinding(ManagerDashBoardConsumptionV2Fragment managerDashboardConsumptionV2Fragment, View view) {
        // The parent binding gets the same fragment and root view first, before any field here is
        // filled.
        super(managerDashboardConsumptionV2Fragment, view);
        this.target = managerDashboardConsumptionV2Fragment;
        // findRequiredViewAsType throws IllegalStateException when this layout lacks the id or the
        // view is not a CoordinatorLayout. A layout edit that drops or retypes a view therefore
        // fails here at bind time, not later as a null field.
        managerDashboardConsumptionV2Fragment.mCoordinatorLayoutMainLayout = Utils.findRequiredViewAsType(view, R.id.coordinatorLayout_main_layout, "field 'mCoordinatorLayoutMainLayout'", CoordinatorLayout.class);
        managerDashboardConsumptionV2Fragment.mMemberListRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_horizontal_member_list_view, "field 'mMemberListRecyclerView'", RecyclerView.class);
        managerDashboardConsumptionV2Fragment.mActvitySummaryTitle = Utils.findRequiredViewAsType(view, R.id.tv_managerDashboard_summaryTitle, "field 'mActvitySummaryTitle'", AppCompatTextView.class);
        managerDashboardConsumptionV2Fragment.mActivitySummaryDateDescription = Utils.findRequiredViewAsType(view, R.id.tv_managerDashboard_summaryDateRange, "field 'mActivitySummaryDateDescription'", AppCompatTextView.class);
        managerDashboardConsumptionV2Fragment.mSummaryRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_managerDashboard_summaryContainer, "field 'mSummaryRecyclerView'", RecyclerView.class);
        // Looked up as a plain View first because the same view feeds both the mMemberViewAll
        // field and the click listener. The description names both uses so an error message covers
        // either.
        View memberViewAll = Utils.findRequiredView(view, R.id.member_view_all, "field 'mMemberViewAll' and method 'onClickViewAllMember'");
        managerDashboardConsumptionV2Fragment.mMemberViewAll = Utils.castView(memberViewAll, R.id.member_view_all, "field 'mMemberViewAll'", AppCompatTextView.class);
        this.memberViewAllView = memberViewAll;
        // DebouncingOnClickListener filters out rapid repeated taps, so a burst of taps on the
        // label calls onClickViewAllMember once.
        memberViewAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Calls the constructor parameter, not this.target, so the listener keeps reaching
                // this fragment even after target is nulled. unbind removes the listener to end
                // that link.
                managerDashboardConsumptionV2Fragment.onClickViewAllMember();
            }
        });
        managerDashboardConsumptionV2Fragment.mProgressBarLayout = Utils.findRequiredViewAsType(view, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
        managerDashboardConsumptionV2Fragment.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        managerDashboardConsumptionV2Fragment.mSkillsAssignmentTabLayout = Utils.findRequiredViewAsType(view, R.id.skills_assignment_tabLayout, "field 'mSkillsAssignmentTabLayout'", TabLayout.class);
        managerDashboardConsumptionV2Fragment.mSkillsAssignmentViewPager = Utils.findRequiredViewAsType(view, R.id.skills_assignment_viewPager, "field 'mSkillsAssignmentViewPager'", ViewPager.class);
        // The resource values below are read once with the view's context, so they follow that
        // context's configuration. They are plain values rather than views, and unbind leaves them
        // on the fragment.
        Context context = view.getContext();
        Resources resources = context.getResources();
        // ContextCompat.getDrawable loads the drawable the same way on every API level, using the
        // context's theme.
        managerDashboardConsumptionV2Fragment.mDrawableBackIcon = ContextCompat.getDrawable(context, R.drawable.ic_back_path);
        managerDashboardConsumptionV2Fragment.mTitleLabel = resources.getString(R.string.manager_dashboard_label);
        managerDashboardConsumptionV2Fragment.mAllLabel = resources.getString(R.string.all_label);
        managerDashboardConsumptionV2Fragment.mMyTeamSkillsLabel = resources.getString(R.string.my_team_skills_label);
        managerDashboardConsumptionV2Fragment.mMyTeamAssignedLearningLabel = resources.getString(R.string.my_team_assigned_learning_label);
        managerDashboardConsumptionV2Fragment.mAssignmentsLabel = resources.getString(R.string.assignments_label);
        managerDashboardConsumptionV2Fragment.mSkillsLabel = resources.getString(R.string.learning_skills);
        managerDashboardConsumptionV2Fragment.mSummaryOf = resources.getString(R.string.summary_of_team_label);
        managerDashboardConsumptionV2Fragment.mMyTeam = resources.getString(R.string.my_team);
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the method null the field first and still clear the
        // fragment's fields through the local.
        ManagerDashBoardConsumptionV2Fragment managerDashboardConsumptionV2Fragment = this.target;
        if (managerDashboardConsumptionV2Fragment != null) {
            // Nulling target before anything else sends a second unbind down the throw path below.
            this.target = null;
            managerDashboardConsumptionV2Fragment.mCoordinatorLayoutMainLayout = null;
            managerDashboardConsumptionV2Fragment.mMemberListRecyclerView = null;
            managerDashboardConsumptionV2Fragment.mActvitySummaryTitle = null;
            managerDashboardConsumptionV2Fragment.mActivitySummaryDateDescription = null;
            managerDashboardConsumptionV2Fragment.mSummaryRecyclerView = null;
            managerDashboardConsumptionV2Fragment.mMemberViewAll = null;
            managerDashboardConsumptionV2Fragment.mProgressBarLayout = null;
            managerDashboardConsumptionV2Fragment.mProgressBar = null;
            managerDashboardConsumptionV2Fragment.mSkillsAssignmentTabLayout = null;
            managerDashboardConsumptionV2Fragment.mSkillsAssignmentViewPager = null;
            // The listener is removed through the saved view reference because mMemberViewAll was
            // already cleared above. Removing it also drops the anonymous listener's reference to
            // the fragment.
            this.memberViewAllView.setOnClickListener(null);
            this.memberViewAllView = null;
            // The parent binding is unbound last, after this class's own fields are cleared.
            super.unbind();
            return;
        }
        // Reached when unbind is called a second time on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
