/*
 * Binds SkillsListFragment's header, list, empty-state and refresh views by id, and hooks the back
 * and add views to the fragment's click handlers. It also loads three level drawables and six
 * strings. The constructor runs on the UI thread after the superclass bindings. unbind() clears
 * this class's view fields, detaches both listeners, and then unbinds the superclass. The binding
 * keeps the fragment and the two clickable views for that purpose, and it allows only one
 * unbind().
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds SkillsListFragment's views, listeners and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class SkillsListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private SkillsListFragment target;

  private View viewIvBack;

  private View viewTvAdd;

  @UiThread
  public SkillsListFragment_ViewBinding(SkillsListFragment target, View source) {
    // Superclass bindings are made first; if a lookup below throws, they are already in place.
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if sp_header_container is missing from source or is not a
    // ConstraintLayout. The quoted name appears in the error.
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    // Fetched untyped and then cast, so the same instance becomes both mCancelIV and the kept
    // viewIvBack that unbind() later uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mCancelIV' and method 'onClickCancelButton'");
    target.mCancelIV = Utils.castView(view, R.id.iv_back, "field 'mCancelIV'", AppCompatImageView.class);
    viewIvBack = view;
    // Repeat clicks that arrive before the debouncer resets on the main thread are dropped, so a
    // double tap runs onClickCancelButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the constructor's target parameter, which unbind() cannot null. Detaching the
        // listener is what ends these calls.
        target.onClickCancelButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mAddTV' and method 'onClickMoreButton'");
    target.mAddTV = Utils.castView(view, R.id.tv_add, "field 'mAddTV'", AppCompatTextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreButton();
      }
    });
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.skill_main_container, "field 'mMainContainer'", ConstraintLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.skills_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSkillsListRv = Utils.findRequiredViewAsType(source, R.id.skills_rv, "field 'mSkillsListRv'", RecyclerView.class);
    target.mEmptyResultContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyResultContainer'", LinearLayout.class);
    target.mEmptyResultIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyResultIcon'", AppCompatImageView.class);
    target.mTvEmptyResultTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_title, "field 'mTvEmptyResultTitle'", AppCompatTextView.class);
    target.mTvEmptyResultMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyResultMessage'", AppCompatTextView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);

    // Resource values are read once here from the source view's context and are not refreshed
    // afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getDrawable may return drawables that share constant state with other loads of
    // the same resource. Changing one in place, without mutate(), can affect the others.
    target.mDrawableSkillAdvanced = ContextCompat.getDrawable(context, R.drawable.ic_skill_advanced);
    target.mDrawableSkillIntermediate = ContextCompat.getDrawable(context, R.drawable.ic_skill_intermediate);
    target.mDrawableSkillBeginner = ContextCompat.getDrawable(context, R.drawable.ic_skill_beginner);
    // These three strings are held alongside the matching drawables set above.
    target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
    target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.mStringSkillsTitle = res.getString(R.string.learning_skills);
    target.mStringNoSkillsEmptyMSG = res.getString(R.string.no_skills_label);
    target.mStringSkillListEmptyMSG = res.getString(R.string.skill_list_empty_msg);
  }

  @Override
  public void unbind() {
    SkillsListFragment target = this.target;
    // The first unbind() nulls target, so a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared. The drawables and strings stay set, and nothing else here
    // clears them.
    target.mHeaderLayoutContainer = null;
    target.mScreenTitle = null;
    target.mCancelIV = null;
    target.mAddTV = null;
    target.mMainContainer = null;
    target.mCoordinatorLayout = null;
    target.mSkillsListRv = null;
    target.mEmptyResultContainer = null;
    target.mEmptyResultIcon = null;
    target.mTvEmptyResultTitle = null;
    target.mTvEmptyResultMessage = null;
    target.mSwipeNotificationList = null;

    // Listeners are removed through the kept references, because mCancelIV and mAddTV were nulled
    // above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    super.unbind();
  }
}
