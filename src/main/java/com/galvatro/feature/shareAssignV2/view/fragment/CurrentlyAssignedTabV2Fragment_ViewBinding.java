/*
 * Binds a CurrentlyAssignedTabV2Fragment to its layout after the superclass binding. The
 * constructor finds the coordinator, the tab container, two tab buttons, separate individuals and
 * groups containers each with a search card and field, the assigned list, an empty-state text view
 * and a progress bar. It attaches debounced clicks to the two buttons and reads colors, four
 * empty-state strings and two font-name strings from resources. unbind nulls every view field,
 * detaches both listeners and then calls the superclass unbind.
 */
package com.galvatro.feature.shareAssignV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Chains to the load-data base binding, so both the constructor and unbind call into super.
 */
public final class CurrentlyAssignedTabV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private CurrentlyAssignedTabV2Fragment target;

  /**
   * Reference to the individuals button kept only so unbind can clear its listener.
   */
  private View individualsButtonView;

  /**
   * Reference to the groups button, kept for the same reason.
   */
  private View groupsButtonView;

  @UiThread
  public CurrentlyAssignedTabV2Fragment_ViewBinding(final CurrentlyAssignedTabV2Fragment target,
      View source) {
    // The base binding is created first, before any of this fragment's fields are looked up.
    super(target, source);

    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mTabsContainer = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'mTabsContainer'", LinearLayout.class);
    // One local is reused for both buttons; each button is copied into its own field before the
    // local is overwritten, because unbind needs both.
    View view;
    // The button is fetched untyped first because the same view becomes both the MaterialButton
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.currently_individuals_button, "field 'mCurrentlyIndividualsButton' and method 'currentlyIndividualsButtonClicked'");
    target.mCurrentlyIndividualsButton = Utils.castView(view, R.id.currently_individuals_button, "field 'mCurrentlyIndividualsButton'", MaterialButton.class);
    individualsButtonView = view;
    // Clicks reach currentlyIndividualsButtonClicked through a debounced listener that ignores
    // repeats until it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.currentlyIndividualsButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.currently_groups_button, "field 'mCurrentlyGroupsButton' and method 'currentlyGroupsButtonClicked'");
    target.mCurrentlyGroupsButton = Utils.castView(view, R.id.currently_groups_button, "field 'mCurrentlyGroupsButton'", MaterialButton.class);
    groupsButtonView = view;
    // Same debounced wiring as the individuals button, routed to currentlyGroupsButtonClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.currentlyGroupsButtonClicked();
      }
    });
    // The individuals and groups sections each get their own container, search card and search
    // field. Only the individuals section has a RecyclerView bound here.
    target.mIndividualsContainer = Utils.findRequiredViewAsType(source, R.id.currently_assigned_individuals_container, "field 'mIndividualsContainer'", ConstraintLayout.class);
    target.mCVSearchUser = Utils.findRequiredViewAsType(source, R.id.cv_search_user, "field 'mCVSearchUser'", CardView.class);
    target.mEtSearchUser = Utils.findRequiredViewAsType(source, R.id.et_search_user, "field 'mEtSearchUser'", SearchView.class);
    target.mRVCurrentlyassignedList = Utils.findRequiredViewAsType(source, R.id.rv_currently_assigned, "field 'mRVCurrentlyassignedList'", RecyclerView.class);
    target.mGroupsContainer = Utils.findRequiredViewAsType(source, R.id.currently_assigned_groups_container, "field 'mGroupsContainer'", ConstraintLayout.class);
    target.mCVSearchGroups = Utils.findRequiredViewAsType(source, R.id.cv_search_groups, "field 'mCVSearchGroups'", CardView.class);
    target.mEtSearchGroups = Utils.findRequiredViewAsType(source, R.id.et_search_groups, "field 'mEtSearchGroups'", SearchView.class);
    // A single empty-state text view is bound, shared by both sections.
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.currently_assigned_empty_text, "field 'mEmptyTextView'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

    Context context = source.getContext();
    // Resources is fetched once for the string lookups below; colors go through ContextCompat
    // using the Context.
    Resources res = context.getResources();
    // The default button text color reads the same resource as mPrimaryTextColor. The default
    // button background uses a fully transparent color.
    target.mLearningDefaultButtonTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mLearningDefaultButtonBackground = ContextCompat.getColor(context, R.color.fully_transparent);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    // Four empty-state strings, one for each pairing of assigned or shared with groups or
    // individuals.
    target.mAssignedGroupEmptyText = res.getString(R.string.currently_group_assigned_empty_text);
    target.mAssignedIndividualsEmptyText = res.getString(R.string.currently_individuals_assigned_empty_text);
    target.mSharedGroupEmptyText = res.getString(R.string.currently_group_shared_empty_text);
    target.mSharedIndividualsEmptyText = res.getString(R.string.currently_individuals_shared_empty_text);
    // Font names are read as plain strings here, not as typefaces.
    target.mFontSansSerif = res.getString(R.string.font_sans_serif);
    target.mFontSansSerifMedium = res.getString(R.string.font_sans_medium);
  }

  @Override
  public void unbind() {
    CurrentlyAssignedTabV2Fragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mTabsContainer = null;
    target.mCurrentlyIndividualsButton = null;
    target.mCurrentlyGroupsButton = null;
    target.mIndividualsContainer = null;
    target.mCVSearchUser = null;
    target.mEtSearchUser = null;
    target.mRVCurrentlyassignedList = null;
    target.mGroupsContainer = null;
    target.mCVSearchGroups = null;
    target.mEtSearchGroups = null;
    target.mEmptyTextView = null;
    target.mProgressBar = null;

    // Both listeners are detached so the button views no longer reach the fragment through the
    // anonymous listener classes.
    individualsButtonView.setOnClickListener(null);
    individualsButtonView = null;
    groupsButtonView.setOnClickListener(null);
    groupsButtonView = null;

    // The superclass cleanup runs after this class's own cleanup, mirroring the constructor order.
    super.unbind();
  }
}
