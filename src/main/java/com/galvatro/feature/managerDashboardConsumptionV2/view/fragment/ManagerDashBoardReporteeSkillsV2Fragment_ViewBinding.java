/*
 * Binds the reportee skills fragment to its layout. It finds a list and two title views by id and
 * reads the skill and average-level labels from resources. There are no click handlers. unbind
 * releases the three views once, and any further call throws IllegalStateException.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class ManagerDashBoardReporteeSkillsV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private ManagerDashBoardReporteeSkillsV2Fragment target;

    @UiThread
    public ManagerDashBoardReporteeSkillsV2Fragment_ViewBinding(ManagerDashBoardReporteeSkillsV2Fragment managerDashBoardReporteeSkillsV2Fragment, View view) {
        // The parent binding is given the same fragment and root view first.
        super(managerDashBoardReporteeSkillsV2Fragment, view);
        this.target = managerDashBoardReporteeSkillsV2Fragment;
        // A missing id, or a view that is not the expected type, throws IllegalStateException here
        // at bind time.
        managerDashBoardReporteeSkillsV2Fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.list_view, "field 'mRecyclerView'", RecyclerView.class);
        managerDashBoardReporteeSkillsV2Fragment.mTitle1 = Utils.findRequiredViewAsType(view, R.id.title_1, "field 'mTitle1'", AppCompatTextView.class);
        managerDashBoardReporteeSkillsV2Fragment.mTitle2 = Utils.findRequiredViewAsType(view, R.id.title_2, "field 'mTitle2'", AppCompatTextView.class);
        // The labels are resolved once from the view's context; unbind leaves them on the
        // fragment.
        Resources resources = view.getContext().getResources();
        managerDashBoardReporteeSkillsV2Fragment.mSkillLabel = resources.getString(R.string.skill_label);
        managerDashBoardReporteeSkillsV2Fragment.mAverageLevelLabel = resources.getString(R.string.average_level_label);
    }

    @Override
    public void unbind() {
        ManagerDashBoardReporteeSkillsV2Fragment managerDashBoardReporteeSkillsV2Fragment = this.target;
        if (managerDashBoardReporteeSkillsV2Fragment != null) {
            // Clearing target first makes a repeated unbind fall through to the exception.
            this.target = null;
            managerDashBoardReporteeSkillsV2Fragment.mRecyclerView = null;
            managerDashBoardReporteeSkillsV2Fragment.mTitle1 = null;
            managerDashBoardReporteeSkillsV2Fragment.mTitle2 = null;
            // The parent unbind runs after this class's own views are released.
            super.unbind();
            return;
        }
        // Signals that unbind was already called on this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
