/*
 * Binds the assign-to-me fragment to its layout on top of LoadDataFragment_ViewBinding. The
 * constructor finds the card preview views (image, play button, placeholder, completion container,
 * price, title, profile name and label, card type) and the two date fields, and sends taps on the
 * dates to startDateClick and endDateClick. It then copies colours and two play-icon drawables
 * into the fragment. unbind nulls those view fields and detaches both date listeners before the
 * parent clears its own bindings; it throws if called twice.
 */
package com.galvatro.feature.shareAssignV2.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class AssignCardToMeV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private AssignCardToMeV2Fragment target;

  private View viewStartedDate;

  private View viewDueDate;

  @UiThread
  public AssignCardToMeV2Fragment_ViewBinding(final AssignCardToMeV2Fragment target, View source) {
    // The parent binding runs first and fills the fields it owns on the same fragment.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException with the quoted description if the id is missing or
    // the view has another type, so the layout must contain every id below.
    target.mCoordinateLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinateLayout'", CoordinatorLayout.class);
    target.mSmartBiteImagePlayButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'mSmartBiteImagePlayButton'", AppCompatImageView.class);
    target.mSmartBiteImageLayout = Utils.findRequiredViewAsType(source, R.id.smartbite_image_layout, "field 'mSmartBiteImageLayout'", RelativeLayout.class);
    target.mSmartBiteImage = Utils.findRequiredViewAsType(source, R.id.smartbite_image, "field 'mSmartBiteImage'", AppCompatImageView.class);
    target.mCardTypeDefaultPlaceHolder = Utils.findRequiredViewAsType(source, R.id.place_holder_image, "field 'mCardTypeDefaultPlaceHolder'", AppCompatImageView.class);
    target.mCardCompletedLayout = Utils.findRequiredViewAsType(source, R.id.check_mark_button_container, "field 'mCardCompletedLayout'", RelativeLayout.class);
    target.mTvSmartBiteCardPrice = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'mTvSmartBiteCardPrice'", AppCompatTextView.class);
    target.mSmartBiteTitle = Utils.findRequiredViewAsType(source, R.id.pathway_smartcard_title_tv, "field 'mSmartBiteTitle'", AppCompatTextView.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_name, "field 'mProfileName'", AppCompatTextView.class);
    target.mProfileNamelabel = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_name_label, "field 'mProfileNamelabel'", AppCompatTextView.class);
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardContentType, "field 'mTvCardType'", AppCompatTextView.class);
    View view;
    // The date views are the only clickable views bound here; the card preview views are bound for
    // display only.
    view = Utils.findRequiredView(source, R.id.et_startedDateField, "field 'mETStartedDateField' and method 'startDateClick'");
    target.mETStartedDateField = Utils.castView(view, R.id.et_startedDateField, "field 'mETStartedDateField'", AppCompatTextView.class);
    viewStartedDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_dueDateField, "field 'mETDueDateField' and method 'endDateClick'");
    target.mETDueDateField = Utils.castView(view, R.id.et_dueDateField, "field 'mETDueDateField'", AppCompatTextView.class);
    viewDueDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.endDateClick();
      }
    });

    // No Resources handle is taken because only colours and drawables are read, both through
    // ContextCompat.
    Context context = source.getContext();
    target. mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target. mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target. mColorWhite = ContextCompat.getColor(context, R.color.white);
    target. mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    target. mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target. mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target. mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    // Both play drawables are loaded; this binding makes no choice between them.
    target. mVideoPlayIcon = ContextCompat.getDrawable(context, R.drawable.ic_mini_card_video_play);
    target. mAudioPlayIcon = ContextCompat.getDrawable(context, R.drawable.ic_audio_play);
  }

  @Override
  public void unbind() {
    AssignCardToMeV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any further call fails at the check above.
    this.target = null;

    target.mCoordinateLayout = null;
    target.mSmartBiteImagePlayButton = null;
    target.mSmartBiteImageLayout = null;
    target.mSmartBiteImage = null;
    target.mCardTypeDefaultPlaceHolder = null;
    target.mCardCompletedLayout = null;
    target.mTvSmartBiteCardPrice = null;
    target.mSmartBiteTitle = null;
    target.mProfileName = null;
    target.mProfileNamelabel = null;
    target.mTvCardType = null;
    target.mETStartedDateField = null;
    target.mETDueDateField = null;

    // The anonymous listeners capture the fragment, so they are detached before the references are
    // dropped.
    viewStartedDate.setOnClickListener(null);
    viewStartedDate = null;
    viewDueDate.setOnClickListener(null);
    viewDueDate = null;

    // The parent releases its own bindings only after this class's fields are cleared.
    super.unbind();
  }
}
