/*
 * Binds one channel bottom-sheet list row by finding eleven required views, then loads two colors,
 * one padding value and many label strings into the holder. No click listeners are attached.
 * Unbind only nulls the view fields and marks the binder as cleared.
 */
package com.galvatro.feature.channelDetail.view.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public final class ChannelBottomSheetAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which reads and clears it to reject a
   * second call.
   */
  private ChannelBottomSheetAdapterViewHolder target;

  @UiThread
  public ChannelBottomSheetAdapterViewHolder_ViewBinding(
      ChannelBottomSheetAdapterViewHolder target, View source) {
    this.target = target;

    // The divider is bound as a plain View without a type check. The other lookups also cast and
    // fail, naming the field, if the view has a different class.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mCardViewDatePicker = Utils.findRequiredViewAsType(source, R.id.cardView_date_picker, "field 'mCardViewDatePicker'", CardView.class);
    // Every row layout used with this holder must contain both year pickers, because every lookup
    // here is required.
    target.mFromYear = Utils.findRequiredViewAsType(source, R.id.np_smartsearch_from_year, "field 'mFromYear'", NumberPicker.class);
    target.mToYear = Utils.findRequiredViewAsType(source, R.id.np_smartsearch_to_year, "field 'mToYear'", NumberPicker.class);
    target.mClParentContainer = Utils.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'mClParentContainer'", ConstraintLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", SimpleRatingBar.class);
    target.mIvSelectItem = Utils.findRequiredViewAsType(source, R.id.iv_select_item_checkBox, "field 'mIvSelectItem'", AppCompatCheckBox.class);
    target.mOverAllSelectedTextLabelTV = Utils.findRequiredViewAsType(source, R.id.selected_text_count_ab, "field 'mOverAllSelectedTextLabelTV'", AppCompatTextView.class);
    target.mIvProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'mIvProfileImage'", AppCompatImageView.class);
    target.mTvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mTvProfileName'", AppCompatTextView.class);
    target.mClearFilter = Utils.findRequiredViewAsType(source, R.id.iv_clear_filter, "field 'mClearFilter'", AppCompatImageView.class);
    // Resources come from the row view's context, so colors and strings follow that context's
    // configuration, such as locale and night mode.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mLightGrayColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    // The 16dp dimension becomes whole pixels for the device density, for example 32 at a density
    // of 2.
    target.mPaddingNormal = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    // Each of the 24 strings costs one getString call every time a holder is bound, and the result
    // is kept as a plain string on the holder.
    target.mTotalSelectedStr = res.getString(R.string.total_selected_text);
    target.mSearchFilterTextWithCount = res.getString(R.string.search_filter_text_with_count);
    target.mSelectStr = res.getString(R.string.select_text);
    target.mClearAll = res.getString(R.string.clear_all_text);
    target.mContentLibrary = res.getString(R.string.content_library);
    target.mContentUnderScoreLibrary = res.getString(R.string.content_underscore_library);
    target.mEBook = res.getString(R.string.e_book);
    target.mVideo = res.getString(R.string.screen_label_video);
    target.mPathway = res.getString(R.string.screen_label_pathway);
    target.mText = res.getString(R.string.screen_label_text);
    target.mJourney = res.getString(R.string.screen_label_journey);
    target.mVideoStream = res.getString(R.string.video_stream_label);
    target.mCurriculum = res.getString(R.string.curriculum);
    target.mCourse = res.getString(R.string.screen_label_course);
    target.mTraining = res.getString(R.string.training);
    target.mArticle = res.getString(R.string.screen_label_article);
    target.mAudio = res.getString(R.string.screen_label_audio);
    target.mAssessment = res.getString(R.string.assessment);
    target.mPoll = res.getString(R.string.poll);
    target.mLiveEvent = res.getString(R.string.live_event_text);
    target.mQuiz = res.getString(R.string.screen_label_quiz);
    target.mProject = res.getString(R.string.screen_label_project);
    target.mClassroom = res.getString(R.string.classroom);
    target.mOther = res.getString(R.string.edbot_string_other);
  }

  @Override
  public void unbind() {
    ChannelBottomSheetAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the colors, padding and strings loaded in the constructor stay
    // on the holder.
    target.mDivider = null;
    target.mCardViewDatePicker = null;
    target.mFromYear = null;
    target.mToYear = null;
    target.mClParentContainer = null;
    target.mRatingBar = null;
    target.mIvSelectItem = null;
    target.mOverAllSelectedTextLabelTV = null;
    target.mIvProfileImage = null;
    target.mTvProfileName = null;
    target.mClearFilter = null;
  }
}
