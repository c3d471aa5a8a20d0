/*
 * Connects a card-detail fragment to its inflated layout. The constructor looks up each view by
 * id, stores it in the fragment's fields, attaches click handlers and loads colors, dimensions,
 * drawables and strings into the fragment. The unbind method reverses that work. It clears the
 * fragment's view fields and removes every listener the constructor attached, so the views no
 * longer hold a path back to the fragment. The constructor must run against the inflated root
 * before the fragment touches any bound field. The unbind method may run only once per binding.
 */
package com.galvatro.feature.card.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;
import com.google.android.material.button.MaterialButton;

/**
 * Implements ButterKnife's Unbinder. The stored target is the only state that marks whether the
 * binding is still live: it is non-null from construction until the first unbind call.
 */
public final class CardContentRatingContainerFragment_ViewBinding implements Unbinder {
  private CardContentRatingContainerFragment target;

  /**
   * The view-typed fields below keep each clickable view that was given a listener. Unbind can
   * then detach those listeners even for views that the fragment itself never stores, such as the
   * three count labels.
   */
  private View overallRatingView;

  private View yourRatingScoreView;

  private View ratingStarView;

  private View markAsCompleteView;

  private View languageButtonView;

  private View channelsCountView;

  private View attendeesCountView;

  private View groupsCountView;

  private View attendeesCountLabelView;

  private View groupCountLabelView;

  private View channelCountLabelView;

  /**
   * The fragment's own fields are not read here. Every lookup goes through source, so source must
   * be the inflated root that contains all the listed ids.
   */
  @UiThread
  public CardContentRatingContainerFragment_ViewBinding(CardContentRatingContainerFragment target,
      View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field assignment and a click
    // listener.
    View view;
    // Utils.findRequiredViewAsType throws an IllegalStateException if the id is missing or the
    // view has the wrong class. The quoted description names the field in that error message.
    target.mClContentRatingContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_cardDetailV2_contentRatingContainer, "field 'mClContentRatingContainer'", ConstraintLayout.class);
    target.mPublishedDateContainer = Utils.findRequiredViewAsType(source, R.id.tv_detailCard_publishedDateContainer, "field 'mPublishedDateContainer'", ConstraintLayout.class);
    target.mPublishedDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_detailCard_publishedDateLabel, "field 'mPublishedDateLabelTV'", AppCompatTextView.class);
    target.mPublishedDateTV = Utils.findRequiredViewAsType(source, R.id.tv_detailCard_publishedDate, "field 'mPublishedDateTV'", AppCompatTextView.class);
    target.mTvCardTags = Utils.findRequiredViewAsType(source, R.id.readMoreTextView_detailCardV2_cardTags, "field 'mTvCardTags'", ReadMoreTextView.class);
    target.mTvCardSkills = Utils.findRequiredViewAsType(source, R.id.readMoreTextView_detailCardV2_cardSkills, "field 'mTvCardSkills'", ReadMoreTextView.class);
    target.mCardRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar_detailCardV2_cardRatingStar, "field 'mCardRatingBar'", AppCompatRatingBar.class);
    // Clickable views use a two-step lookup. The view is found untyped so a listener can be
    // attached to it, then cast separately for the typed field. The description mentions both the
    // field and the handler so a failure names both.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_detailCardV2_overallRating, "field 'mTvCardRating' and method 'openCardRatingBottomsheet'");
    target.mTvCardRating = Utils.castView(view, R.id.appCompatTextView_detailCardV2_overallRating, "field 'mTvCardRating'", AppCompatTextView.class);
    // The view is stored before its listener is attached so that unbind can later clear that same
    // listener.
    overallRatingView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. A double tap therefore opens the bottom sheet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCardRatingBottomsheet();
      }
    });
    // The overall rating, your-rating score and star icon all call openCardRatingBottomsheet.
    // Tapping any of the three opens the same sheet.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_detailCardV2_yourRating_score, "field 'mTvCardYourRatingScore' and method 'openCardRatingBottomsheet'");
    target.mTvCardYourRatingScore = Utils.castView(view, R.id.appCompatTextView_detailCardV2_yourRating_score, "field 'mTvCardYourRatingScore'", AppCompatTextView.class);
    yourRatingScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCardRatingBottomsheet();
      }
    });
    target.mTvCardYourRatingLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_yourRatingLabel, "field 'mTvCardYourRatingLabel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ratingBar_detailCardV2_cardRatingStar, "field 'mIvCardRatingStar' and method 'openCardRatingBottomsheet'");
    target.mIvCardRatingStar = Utils.castView(view, R.id.iv_ratingBar_detailCardV2_cardRatingStar, "field 'mIvCardRatingStar'", AppCompatImageView.class);
    ratingStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCardRatingBottomsheet();
      }
    });
    target.mTvCardViews = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardViewsCount, "field 'mTvCardViews'", AppCompatTextView.class);
    target.mTvCardLevel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardLevel, "field 'mTvCardLevel'", AppCompatTextView.class);
    // Dividers are bound with findRequiredView and no cast, so the target fields only need to be
    // plain View.
    target.mCardTypeDivider = Utils.findRequiredView(source, R.id.view_detailCardV2_cardLevelDivider, "field 'mCardTypeDivider'");
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardContentType, "field 'mTvCardType'", AppCompatTextView.class);
    target.mCardDurationDivider = Utils.findRequiredView(source, R.id.view_detailCardV2_cardDurationDivider, "field 'mCardDurationDivider'");
    target.mTvCardDuration = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardDuration, "field 'mTvCardDuration'", AppCompatTextView.class);
    target.mCardPriceDivider = Utils.findRequiredView(source, R.id.view_detailCardV2_cardPriceDivider, "field 'mCardPriceDivider'");
    target.mTvCardPrice = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardPrice, "field 'mTvCardPrice'", AppCompatTextView.class);
    // The attendees count and the attendees label further down both call onAttendeesClick.
    // Channels and groups follow the same pattern of count plus label.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_cardDetailV2_attendeesCount, "field 'mTvAttendeesCount' and method 'onAttendeesClick'");
    target.mTvAttendeesCount = Utils.castView(view, R.id.appCompatTextView_cardDetailV2_attendeesCount, "field 'mTvAttendeesCount'", AppCompatTextView.class);
    attendeesCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttendeesClick();
      }
    });
    // Group is a ConstraintLayout helper that shows or hides several views together. It is bound
    // here so the fragment can toggle a whole label cluster at once.
    target.mGroupAttendeesCountLabel = Utils.findRequiredViewAsType(source, R.id.group_detailCardV2_attendeesLabel, "field 'mGroupAttendeesCountLabel'", Group.class);
    target.mAttendeesDivider = Utils.findRequiredView(source, R.id.view_detailCardV2_attendeesChannelDivider, "field 'mAttendeesDivider'");
    view = Utils.findRequiredView(source, R.id.appCompatTextView_cardDetailV2_channelsCount, "field 'mTvChannelCount' and method 'onChannelClick'");
    target.mTvChannelCount = Utils.castView(view, R.id.appCompatTextView_cardDetailV2_channelsCount, "field 'mTvChannelCount'", AppCompatTextView.class);
    channelsCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChannelClick();
      }
    });
    target.mGroupChannelCountLabel = Utils.findRequiredViewAsType(source, R.id.group_detailCardV2_channelsLabel, "field 'mGroupChannelCountLabel'", Group.class);
    target.mChannelGroupDivider = Utils.findRequiredView(source, R.id.view_detailCardV2_channelGroupDivider, "field 'mChannelGroupDivider'");
    view = Utils.findRequiredView(source, R.id.appCompatTextView_cardDetailV2_groupsCount, "field 'mTvGroupCount' and method 'onGroupClick'");
    target.mTvGroupCount = Utils.castView(view, R.id.appCompatTextView_cardDetailV2_groupsCount, "field 'mTvGroupCount'", AppCompatTextView.class);
    groupsCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupClick();
      }
    });
    target.mGroupLabelGroup = Utils.findRequiredViewAsType(source, R.id.group_detailCardV2_groupsLabel, "field 'mGroupLabelGroup'", Group.class);
    // The mark-as-complete button is wired to its handler here. The strings used by its completed
    // and incomplete states are loaded at the end of the constructor.
    view = Utils.findRequiredView(source, R.id.materialButton_cardDetailV2_markAsComplete, "field 'mMarkAsCompleteButton' and method 'onMarkAsCompleteButtonClick'");
    target.mMarkAsCompleteButton = Utils.castView(view, R.id.materialButton_cardDetailV2_markAsComplete, "field 'mMarkAsCompleteButton'", MaterialButton.class);
    markAsCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMarkAsCompleteButtonClick();
      }
    });
    target.mTVCollaboratorsCount = Utils.findRequiredViewAsType(source, R.id.tv_cardDetailV2_collaboratorsCountLabel, "field 'mTVCollaboratorsCount'", AppCompatTextView.class);
    target.mRVCollaboratorsList = Utils.findRequiredViewAsType(source, R.id.tv_cardDetailV2_collaboratorsList, "field 'mRVCollaboratorsList'", RecyclerView.class);
    target.mGroupCollaboratorsViews = Utils.findRequiredViewAsType(source, R.id.group_detailCardV2_collaboratorsView, "field 'mGroupCollaboratorsViews'", Group.class);
    // Both course code views are bound as AppCompatTextView. Their field types must accept that
    // class or the cast throws.
    target.mAppCompatImageViewBigCardCustomCourseCodeLabel = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_custom_course_code_label, "field 'mAppCompatImageViewBigCardCustomCourseCodeLabel'", AppCompatTextView.class);
    target.mAppCompatImageViewBigCardCustomCourseCodeValue = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_custom_course_code_value, "field 'mAppCompatImageViewBigCardCustomCourseCodeValue'", AppCompatTextView.class);
    // The language button is a text view, not an image view. The globe and drop drawables loaded
    // below are held in separate fields.
    view = Utils.findRequiredView(source, R.id.iv_detailCardV2_languageButton, "field 'mLanguageButton' and method 'onLanguageChangeClick'");
    target.mLanguageButton = Utils.castView(view, R.id.iv_detailCardV2_languageButton, "field 'mLanguageButton'", AppCompatTextView.class);
    languageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLanguageChangeClick();
      }
    });
    target.mLanguageDivider = Utils.findRequiredView(source, R.id.view_detailCardV2_cardMultiLangDivider, "field 'mLanguageDivider'");
    // The three count labels are bound only for clicks and get no field on the fragment. The local
    // field here is the only reference unbind has to clear their listener.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_cardDetailV2_attendeesCountLabel, "method 'onAttendeesClick'");
    attendeesCountLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttendeesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_cardDetailV2_groupCountLabel, "method 'onGroupClick'");
    groupCountLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_cardDetailV2_channelCountLabel, "method 'onChannelClick'");
    channelCountLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChannelClick();
      }
    });
    // Resources are resolved from the source view's context, not from the fragment. Colors, sizes,
    // drawables and strings are read once here and stay fixed while the binding lives.
    Context context = source.getContext();
    Resources res = context.getResources();
    // mDisableStateColor and mDisableTextColor both read disable_state_grey, so the two fields
    // always start with the same value.
    target.mDisableStateColor = ContextCompat.getColor(context, R.color.disable_state_grey);
    target.mActiveStateColor = ContextCompat.getColor(context, R.color.border_color);
    target.mDefaultColorCode = ContextCompat.getColor(context, R.color.cardBackgroundColor);
    target.mSeeMoreOrLessTextColor = ContextCompat.getColor(context, R.color.blue_gray);
    target.mDisableTextColor = ContextCompat.getColor(context, R.color.disable_state_grey);
    target.mActiveTextColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    // getDimensionPixelSize converts the dp resource to whole pixels for the current screen
    // density. For example, 8dp at density 2.0 gives 16.
    target.mMaterialButtonProgressRadius = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mDimen48Dp = res.getDimensionPixelSize(R.dimen.dimen_48dp);
    // Drawables from ContextCompat.getDrawable are stored as returned. If the fragment mutates
    // one, for instance by tinting it, the change affects that stored instance.
    target.mMarkAsCompleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_mark_as_complete_check_mark_v2);
    target.mIcGlobe = ContextCompat.getDrawable(context, R.drawable.ic_globe);
    target.mIcDrop = ContextCompat.getDrawable(context, R.drawable.ic_drop);
    // The success and error labels are kept so the rating flow can show either outcome without a
    // later resource lookup.
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mMarkAsCompleteLabel = res.getString(R.string.mark_as_complete);
    target.mCompletedLabel = res.getString(R.string.user_assign_completed);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mPublishedDateLabel = res.getString(R.string.published_date_label);
    target.mCollaboratorLabel = res.getString(R.string.collaborator_label);
    target.mCollaboratorsLabel = res.getString(R.string.collaborators_label);
    // These binder strings are loaded as raw resource text, with no arguments applied here.
    target.mTwoStringBinder = res.getString(R.string.two_string_binder);
    target.mBracketStringBinder = res.getString(R.string.bracket_string_binder);
    target.mLanguagesLabel = res.getString(R.string.languages_label);
  }

  /**
   * Must run on the same binding at most once. A second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    CardContentRatingContainerFragment target = this.target;
    // This check is what makes a repeated unbind fail loudly instead of dereferencing the null
    // target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the teardown. Any later call on this binding is then
    // rejected even if something below throws.
    this.target = null;

    // Nulling each view field lets the fragment outlive its view hierarchy without holding those
    // views. Any fragment code that runs after this must expect null fields.
    target.mClContentRatingContainer = null;
    target.mPublishedDateContainer = null;
    target.mPublishedDateLabelTV = null;
    target.mPublishedDateTV = null;
    target.mTvCardTags = null;
    target.mTvCardSkills = null;
    target.mCardRatingBar = null;
    target.mTvCardRating = null;
    target.mTvCardYourRatingScore = null;
    target.mTvCardYourRatingLabel = null;
    target.mIvCardRatingStar = null;
    target.mTvCardViews = null;
    target.mTvCardLevel = null;
    target.mCardTypeDivider = null;
    target.mTvCardType = null;
    target.mCardDurationDivider = null;
    target.mTvCardDuration = null;
    target.mCardPriceDivider = null;
    target.mTvCardPrice = null;
    target.mTvAttendeesCount = null;
    target.mGroupAttendeesCountLabel = null;
    target.mAttendeesDivider = null;
    target.mTvChannelCount = null;
    target.mGroupChannelCountLabel = null;
    target.mChannelGroupDivider = null;
    target.mTvGroupCount = null;
    target.mGroupLabelGroup = null;
    target.mMarkAsCompleteButton = null;
    target.mTVCollaboratorsCount = null;
    target.mRVCollaboratorsList = null;
    target.mGroupCollaboratorsViews = null;
    target.mAppCompatImageViewBigCardCustomCourseCodeLabel = null;
    target.mAppCompatImageViewBigCardCustomCourseCodeValue = null;
    target.mLanguageButton = null;
    target.mLanguageDivider = null;

    // Each listener closes over the fragment. Setting it to null breaks the view-to-fragment link,
    // and then the stored reference is dropped. These steps assume the constructor completed;
    // otherwise these fields would be null and the calls would throw.
    overallRatingView.setOnClickListener(null);
    overallRatingView = null;
    yourRatingScoreView.setOnClickListener(null);
    yourRatingScoreView = null;
    ratingStarView.setOnClickListener(null);
    ratingStarView = null;
    attendeesCountView.setOnClickListener(null);
    attendeesCountView = null;
    channelsCountView.setOnClickListener(null);
    channelsCountView = null;
    groupsCountView.setOnClickListener(null);
    groupsCountView = null;
    markAsCompleteView.setOnClickListener(null);
    markAsCompleteView = null;
    languageButtonView.setOnClickListener(null);
    languageButtonView = null;
    // The label listeners are removed as well, even though the fragment never held these views.
    // This keeps every one of the eleven listeners set in the constructor detached.
    attendeesCountLabelView.setOnClickListener(null);
    attendeesCountLabelView = null;
    groupCountLabelView.setOnClickListener(null);
    groupCountLabelView = null;
    channelCountLabelView.setOnClickListener(null);
    channelCountLabelView = null;
  }
}
