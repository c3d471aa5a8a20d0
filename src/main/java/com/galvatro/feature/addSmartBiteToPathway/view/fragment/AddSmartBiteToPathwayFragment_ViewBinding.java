/*
 * Looks up AddSmartBiteToPathwayFragment's views from the inflated layout, wires its done and
 * create-pathway buttons to fragment methods, and loads colors, two button drawables and message
 * strings into fields. The base binding runs first and is released last. unbind drops the views
 * and the saved click targets, and may run only once.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds AddSmartBiteToPathwayFragment's views, listeners and resource values on top of the bindings
 * made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class AddSmartBiteToPathwayFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null while bound; unbind clears it and checks it to refuse a second call.
   */
  private AddSmartBiteToPathwayFragment target;

  /**
   * Saved click targets, so unbind can remove the listeners; viewCreatePathwayBtn is the only
   * handle to that button, since the fragment gets no field for it.
   */
  private View viewDoneButton;

  private View viewCreatePathwayBtn;

  @UiThread
  public AddSmartBiteToPathwayFragment_ViewBinding(AddSmartBiteToPathwayFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException with the quoted description
    // at bind time.
    target.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_addSmartBiteToPathwayFragment_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    target.mGroupNoSearchFound = Utils.findRequiredViewAsType(source, R.id.group_addSmartBiteToPathwayFragment_groupNoSearchFound, "field 'mGroupNoSearchFound'", ConstraintLayout.class);
    target.mSearchViewPathway = Utils.findRequiredViewAsType(source, R.id.searchView_addSmartBiteToPathwayFragment_searchPathway, "field 'mSearchViewPathway'", SearchView.class);
    target.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_addSmartBiteToPathwayFragment_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", ConstraintLayout.class);
    target.mEmptyViewMessageView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessageView'", AppCompatTextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.done_button, "field 'mDoneButton' and method 'doneButtonClick'");
    target.mDoneButton = Utils.castView(view, R.id.done_button, "field 'mDoneButton'", AppCompatButton.class);
    viewDoneButton = view;
    // Debounced: a second debounced click before the main thread re-enables clicks is ignored, so
    // a quick double tap does not run doneButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneButtonClick();
      }
    });
    target.mPathwayCardRv = Utils.findRequiredViewAsType(source, R.id.add_to_pathway_list_recycler_view, "field 'mPathwayCardRv'", RecyclerView.class);
    // Bound for its click only, so the description names just the method; a missing button still
    // fails binding.
    view = Utils.findRequiredView(source, R.id.create_pathway_btn, "method 'createPathwayClick'");
    viewCreatePathwayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createPathwayClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors resolve against the source view's context and its theme at bind time.
    target.mThemePrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mDoneInactiveColor = ContextCompat.getColor(context, R.color.white_shade_gainsboro);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    // mSearchHintColor and mColorTextSecondary read the same color resource, so they hold equal
    // values.
    target.mSearchHintColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mBorderColor = ContextCompat.getColor(context, R.color.color_description);
    // Both drawables are loaded once here; the fragment receives the drawable objects, not
    // resource ids.
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    target.mSuccessfullyAddedToPathwayMsg = res.getString(R.string.successfully_added_to_pathway_msg);
    target.mFailedToAddIntoPathwayMsg = res.getString(R.string.failed_to_add_into_pathway_msg);
    target.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
    target.mSelectOnePathwayMessage = res.getString(R.string.select_at_least_one_pathway_message);
    target.mNoPathwayFound = res.getString(R.string.no_pathway_found_message);
    target.mCancelString = res.getString(R.string.cancel);
    target.mAddToPathwayAlertContinue = res.getString(R.string.add_to_pathway_alert_continue);
    target.mAddToPathwayAlertDescrption = res.getString(R.string.add_to_pathway_alert_description);
    target.mAddToPathwayAlertTitle = res.getString(R.string.add_to_pathway_alert_title);
  }

  @Override
  public void unbind() {
    AddSmartBiteToPathwayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are cleared; the colors, drawables and strings stay on the fragment.
    target.mLottieNoResultFound = null;
    target.mGroupNoSearchFound = null;
    target.mSearchViewPathway = null;
    target.mTvSearchNoResultMessage = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessageView = null;
    target.mCoordinatorLayout = null;
    target.mDoneButton = null;
    target.mPathwayCardRv = null;

    // Listeners are detached through the saved views, as the fragment holds no field for the
    // create-pathway button.
    viewDoneButton.setOnClickListener(null);
    viewDoneButton = null;
    viewCreatePathwayBtn.setOnClickListener(null);
    viewCreatePathwayBtn = null;
    // Base bindings are cleared after this class's own, the reverse of construction.
    super.unbind();
  }
}
