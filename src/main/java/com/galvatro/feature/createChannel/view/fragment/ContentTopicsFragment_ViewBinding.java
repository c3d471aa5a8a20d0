/*
 * Extends the LoadDataFragment binding to wire a ContentTopicsFragment's search screen: a result
 * list, a search view with primary and secondary hint texts, a no-result animation and message,
 * and a chip group inside a height-limited scroll view. The same constructor also caches five
 * colors and twelve strings from resources. Binding and unbinding are chained to the parent, so
 * the parent's fields are set before these and released after them.
 */
package com.galvatro.feature.createChannel.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.MaxHeightScrollView;
import com.google.android.material.chip.ChipGroup;

public final class ContentTopicsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held separately from the parent's own reference so this class can detect a second unbind by
   * itself.
   */
  private ContentTopicsFragment target;

  @UiThread
  public ContentTopicsFragment_ViewBinding(ContentTopicsFragment target, View source) {
    // The parent binding must run first, and if it fails on a missing view, none of the fields
    // below are set.
    super(target, source);

    this.target = target;

    // Every lookup throws an IllegalStateException naming the quoted field when its id is absent
    // under source or belongs to another view type. A layout change that drops or retypes one of
    // these views therefore fails at bind time rather than later.
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_addSkillFragment_skillItems, "field 'mRvSearchResult'", RecyclerView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.sv_addSkillFragment_searchSkill, "field 'mSearchView'", SearchView.class);
    target.mTvSearchViewHint = Utils.findRequiredViewAsType(source, R.id.tv_addSkillFragment_searchHint, "field 'mTvSearchViewHint'", AppCompatTextView.class);
    target.mTvSearchViewSecondaryHint = Utils.findRequiredViewAsType(source, R.id.tv_addSkillFragment_searchHintSecondary, "field 'mTvSearchViewSecondaryHint'", AppCompatTextView.class);
    target.mLottieNoResultFound = Utils.findRequiredViewAsType(source, R.id.lottie_addSkillFragment_searchNoResult, "field 'mLottieNoResultFound'", LottieAnimationView.class);
    target.mTvSearchNoResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_addSkillFragment_searchNoResultMessage, "field 'mTvSearchNoResultMessage'", AppCompatTextView.class);
    target.mChipViewItem = Utils.findRequiredViewAsType(source, R.id.cg_addSkillFragment_chipItems, "field 'mChipViewItem'", ChipGroup.class);
    target.mMaxHeightChipGroupChannelSkillItems = Utils.findRequiredViewAsType(source, R.id.max_height_chipGroup_channel_skill_items, "field 'mMaxHeightChipGroupChannelSkillItems'", MaxHeightScrollView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are stored as resolved ints and strings as text, both read after the views, and
    // unbind never clears these fields.
    target.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mStringSkillMaxLimitMessage = res.getString(R.string.skill_max_limit);
    target.mSkillsAlreadyAddedMsg = res.getString(R.string.skill_already_added);
    target.mStringSearchTitle = res.getString(R.string.onBoarding_v2_search_title);
    target.mStringSearchHint = res.getString(R.string.onBoarding_v2_search_hint_primary);
    target.mStringSkills = res.getString(R.string.onBoarding_v2_skills);
    target.mStringYourSkills = res.getString(R.string.onBoarding_v2_your_skills);
    target.mStringNoSearchResult = res.getString(R.string.onBoarding_v2_no_search_result_found);
    target.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
    target.mAddTopicInitialMessage = res.getString(R.string.search_topic_initial_message);
    target.mAddSkillInitialMessage = res.getString(R.string.find_your_skill);
    target.mSearchLabel = res.getString(R.string.search_label_search);
    target.mSearchSkills = res.getString(R.string.search_skills);
  }

  @Override
  public void unbind() {
    ContentTopicsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSearchResult = null;
    target.mSearchView = null;
    target.mTvSearchViewHint = null;
    target.mTvSearchViewSecondaryHint = null;
    target.mLottieNoResultFound = null;
    target.mTvSearchNoResultMessage = null;
    target.mChipViewItem = null;
    target.mMaxHeightChipGroupChannelSkillItems = null;

    // Parent fields are cleared last, after this class's target is already null, so a repeated
    // call fails at the check above before the parent is touched.
    super.unbind();
  }
}
