/*
 * Looks up every view AddSkillFragment needs from the inflated layout, attaches click handlers to
 * the add and back controls, and copies colors and strings from resources into the fragment's
 * fields. The constructor lets the base binding run first, then fills this fragment's fields.
 * unbind clears this fragment's views and listeners and hands back to the base binding last.
 * Construction belongs on the UI thread after the layout is inflated, and unbind may run once per
 * instance.
 */
package com.galvatro.feature.addSkills.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.MaxHeightScrollView;
import com.google.android.material.chip.ChipGroup;

/**
 * Binds AddSkillFragment's views, listeners and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class AddSkillFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held only until unbind; a null value marks this binding as spent, which is how a second unbind
   * is detected.
   */
  private AddSkillFragment target;

  /**
   * The same view as mAddTV, kept separately so unbind can still detach its listener after the
   * fragment's field has been nulled.
   */
  private View viewTvAdd;

  private View viewIvBack;

  @UiThread
  public AddSkillFragment_ViewBinding(AddSkillFragment target, View source) {
    // Base bindings come first so the parent's fields are set before this fragment's; a missing
    // required view in the parent fails there before any lookup below runs.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view has a different type, so a layout that drops one of these ids
    // fails at bind time instead of later with a null field.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.sv_addSkillFragment_searchSkill, "field 'mSearchView'", SearchView.class);
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_addSkillFragment_skillItems, "field 'mRvSearchResult'", RecyclerView.class);
    target.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_addSkillFragment_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    target.mTvSearchViewHint = Utils.findRequiredViewAsType(source, R.id.tv_addSkillFragment_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    target.mTvSearchViewSecondaryHint = Utils.findRequiredViewAsType(source, R.id.tv_addSkillFragment_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    target.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_addSkillFragment_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    target.mChipViewItem = Utils.findRequiredViewAsType(source, R.id.cg_addSkillFragment_chipItems, "field 'mChipViewItem'", ChipGroup.class);
    target.mMaxHeightChipGroupChannelSkillItems = Utils.findRequiredViewAsType(source, R.id.max_height_chipGroup_channel_skill_items, "field 'mMaxHeightChipGroupChannelSkillItems'", MaxHeightScrollView.class);
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    // One lookup serves both the field and the click handler, and the description names both so a
    // missing view reports every use.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mAddTV' and method 'addSkillsOnClick'");
    target.mAddTV = Utils.castView(view, R.id.tv_add, "field 'mAddTV'", AppCompatTextView.class);
    viewTvAdd = view;
    // The debouncing listener ignores a click while another debounced click has just fired and the
    // main thread has not yet run its re-enable post, so a quick double tap calls addSkillsOnClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSkillsOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mCancelIV' and method 'onClickCancelButton'");
    target.mCancelIV = Utils.castView(view, R.id.iv_back, "field 'mCancelIV'", AppCompatImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelButton();
      }
    });
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);

    // Colors and strings are resolved once, at bind time, against the source view's context, so
    // that context's theme and configuration decide the values.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mActionBarBtnColor = ContextCompat.getColor(context, R.color.dark_grayish_blue);
    target.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mAddSkillInitialMessage = res.getString(R.string.find_your_skill);
    target.mSearchSkills = res.getString(R.string.search_skills);
    target.mAddSkill = res.getString(R.string.onboarding_expertise_header);
    target.mAddString = res.getString(R.string.add);
    target.mStringSkillMaxLimitMessage = res.getString(R.string.skill_max_limit);
    target.mSkillsAlreadyAddedMsg = res.getString(R.string.skill_already_added);
    target.mStringSkills = res.getString(R.string.onBoarding_v2_skills);
    target.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    target.mStringSearchTitle = res.getString(R.string.onBoarding_v2_search_title);
    target.mStringYourSkills = res.getString(R.string.onBoarding_v2_your_skills);
    target.mStringSearchHint = res.getString(R.string.onBoarding_v2_search_hint_primary);
    target.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
    target.mTopic = res.getString(R.string.topic_label);
    target.mSearchLabel = res.getString(R.string.search_label_search);
    target.mAddTopicInitialMessage = res.getString(R.string.search_topic_initial_message);
  }

  @Override
  public void unbind() {
    AddSkillFragment target = this.target;
    // A second call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are released; the colors and strings assigned in the constructor stay on the
    // fragment.
    target.mSearchView = null;
    target.mRvSearchResult = null;
    target.mLottieNoResultFound = null;
    target.mTvSearchViewHint = null;
    target.mTvSearchViewSecondaryHint = null;
    target.mTvSearchNoResultMessage = null;
    target.mChipViewItem = null;
    target.mMaxHeightChipGroupChannelSkillItems = null;
    target.mScreenTitle = null;
    target.mAddTV = null;
    target.mCancelIV = null;
    target.mHeaderLayoutContainer = null;

    // Listeners are removed through the saved views because the fragment's fields were just
    // nulled; this drops the views' references to the anonymous listeners, which hold the
    // fragment.
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    // The parent's fields are cleared last, the reverse of construction order.
    super.unbind();
  }
}
