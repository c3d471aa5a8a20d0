/*
 * Binds the team-skills fragment to its layout by looking up a list and two title views and
 * reading two label strings from resources. This binding has no click handlers. unbind clears only
 * the three view fields, and a second call throws IllegalStateException.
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

public final class ManagerDashBoardMyTeamSkillsV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private ManagerDashBoardMyTeamSkillsV2Fragment target;

    @UiThread
    public ManagerDashBoardMyTeamSkillsV2Fragment_ViewBinding(ManagerDashBoardMyTeamSkillsV2Fragment managerDashBoardMyTeamSkillsV2Fragment, View view) {
        // The parent binding receives the same fragment and root view before any field here is
        // set.
        super(managerDashBoardMyTeamSkillsV2Fragment, view);
        this.target = managerDashBoardMyTeamSkillsV2Fragment;
        // Throws IllegalStateException if list_view is missing from the layout or is not a
        // RecyclerView; the same applies to the two titles.
        managerDashBoardMyTeamSkillsV2Fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.list_view, "field 'mRecyclerView'", RecyclerView.class);
        managerDashBoardMyTeamSkillsV2Fragment.mTitle1 = Utils.findRequiredViewAsType(view, R.id.title_1, "field 'mTitle1'", AppCompatTextView.class);
        managerDashBoardMyTeamSkillsV2Fragment.mTitle2 = Utils.findRequiredViewAsType(view, R.id.title_2, "field 'mTitle2'", AppCompatTextView.class);
        // The strings are read once with the view's context and are not cleared by unbind.
        Resources resources = view.getContext().getResources();
        managerDashBoardMyTeamSkillsV2Fragment.mStringSkills = resources.getString(R.string.learning_skills);
        managerDashBoardMyTeamSkillsV2Fragment.mAssignedToText = resources.getString(R.string.manager_assignment_assigned_to_label);
    }

    @Override
    public void unbind() {
        ManagerDashBoardMyTeamSkillsV2Fragment managerDashBoardMyTeamSkillsV2Fragment = this.target;
        if (managerDashBoardMyTeamSkillsV2Fragment != null) {
            // Nulling target first lets a later unbind detect that the binding is already cleared.
            this.target = null;
            managerDashBoardMyTeamSkillsV2Fragment.mRecyclerView = null;
            managerDashBoardMyTeamSkillsV2Fragment.mTitle1 = null;
            managerDashBoardMyTeamSkillsV2Fragment.mTitle2 = null;
            // The parent unbind runs after this class's fields are released.
            super.unbind();
            return;
        }
        // Thrown on a second unbind of the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
