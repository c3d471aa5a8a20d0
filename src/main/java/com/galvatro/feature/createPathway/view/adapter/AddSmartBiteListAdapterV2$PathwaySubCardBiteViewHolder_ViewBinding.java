/*
 * Attaches an AddSmartBiteListAdapterV2.PathwaySubCardBiteViewHolder to the views of one inflated
 * item layout and preloads the colours, drawables and strings the holder uses. The constructor
 * finds nineteen views by id and writes each one straight into a holder field. It then resolves
 * four colours, twelve drawables and nine strings from the source view's context. unbind()
 * releases only the view fields, so the resolved resources stay on the holder. Construction must
 * finish before unbind, and unbind may run once.
 */
package com.galvatro.feature.createPathway.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ShimmerFrameLayout;

/**
 * Binds PathwaySubCardBiteViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class AddSmartBiteListAdapterV2$PathwaySubCardBiteViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set in the constructor and cleared by unbind(), whose null check
   * on it is what makes a second unbind fail.
   */
  private AddSmartBiteListAdapterV2.PathwaySubCardBiteViewHolder target;

  /**
   * Runs on the main thread. Each lookup throws IllegalStateException naming the quoted field if
   * the id is absent from source or the view there has another type, so the holder cannot be bound
   * to a layout that lacks any one of these ids. For example, a layout without R.id.card_price
   * fails with a message naming field 'mTvSmartBiteCardPrice'.
   */
  @UiThread
  public AddSmartBiteListAdapterV2$PathwaySubCardBiteViewHolder_ViewBinding(AddSmartBiteListAdapterV2.PathwaySubCardBiteViewHolder target, View source) {
    // Stored before the lookups because unbind() reads this field to find the holder whose views
    // it must clear.
    this.target = target;

    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainLayout'", ConstraintLayout.class);
    target.mSmartBiteTitle = Utils.findRequiredViewAsType(source, R.id.pathway_smartcard_title_tv, "field 'mSmartBiteTitle'", AppCompatTextView.class);
    target.mSmartBiteCount = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySmartcard_number, "field 'mSmartBiteCount'", AppCompatTextView.class);
    target.mTvSmartBiteCardPrice = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'mTvSmartBiteCardPrice'", AppCompatTextView.class);
    target.mSmartBiteImage = Utils.findRequiredViewAsType(source, R.id.smartbite_image, "field 'mSmartBiteImage'", AppCompatImageView.class);
    target.mCardTypeDefaultPlaceHolder = Utils.findRequiredViewAsType(source, R.id.place_holder_image, "field 'mCardTypeDefaultPlaceHolder'", AppCompatImageView.class);
    target.mCardCompletedLayout = Utils.findRequiredViewAsType(source, R.id.check_mark_button_container, "field 'mCardCompletedLayout'", RelativeLayout.class);
    target.mSmartBiteImagePlayButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'mSmartBiteImagePlayButton'", AppCompatImageView.class);
    target.mSmartBiteImageLayout = Utils.findRequiredViewAsType(source, R.id.smartbite_image_layout, "field 'mSmartBiteImageLayout'", RelativeLayout.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.pathway_smart_card_footer_name, "field 'mProfileName'", AppCompatTextView.class);
    // Looked up as a plain View with no type check, so any widget with this id satisfies the
    // binding. The same holds for mDividerView below.
    target.mCardTypeDivider = Utils.findRequiredView(source, R.id.view_detailCardV2_cardLevelDivider, "field 'mCardTypeDivider'");
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardContentType, "field 'mTvCardType'", AppCompatTextView.class);
    target.mTvCardLevel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardLevel, "field 'mTvCardLevel'", AppCompatTextView.class);
    target.mSmartCardReorderIcon = Utils.findRequiredViewAsType(source, R.id.iv_addSmartCard_reOrderIcon, "field 'mSmartCardReorderIcon'", AppCompatImageView.class);
    target.mThreeDotsView = Utils.findRequiredViewAsType(source, R.id.three_dots, "field 'mThreeDotsView'", AppCompatImageView.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.pathway_smart_card_divider, "field 'mDividerView'");
    target.mPrivateViewIconIV = Utils.findRequiredViewAsType(source, R.id.private_view_icon_iv, "field 'mPrivateViewIconIV'", AppCompatImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_PathwaySubCardPaymentUi, "field 'mProgressBar'", ProgressBar.class);

    // Colours and drawables are resolved through the source view's context, so they follow that
    // context's configuration and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mColorBlack = ContextCompat.getColor(context, R.color.light_black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mLightBlue = ContextCompat.getColor(context, R.color.primaryColor);
    // Loaded once when the holder is created, not each time a row is filled with data. A recycled
    // holder keeps these same objects.
    target.mShimmerBg = ContextCompat.getDrawable(context, R.drawable.shimmer_bg);
    target.mSmartCardSelectedBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.smartcard_selected_background);
    target.mCompletedStatusImage = ContextCompat.getDrawable(context, R.drawable.ic_double_tick_indicator);
    target.mSmartCardUnSelectedBackground = ContextCompat.getDrawable(context, R.drawable.smartcard_unselected_background);
    target.mRightTickWhiteIcon = ContextCompat.getDrawable(context, R.drawable.ic_right_tick_white);
    target.mPlusBlueIcon = ContextCompat.getDrawable(context, R.drawable.ic_plus_blue);
    target.mThreeDotIcon = ContextCompat.getDrawable(context, R.drawable.ic_more_horizontally);
    target.mReOrderIcon = ContextCompat.getDrawable(context, R.drawable.ic_grip_vertical);
    target.mVideoPlayIcon = ContextCompat.getDrawable(context, R.drawable.ic_mini_card_video_play);
    target.mLockIcon = ContextCompat.getDrawable(context, R.drawable.ic_private_card_lock_v2);
    target.mUnlockIcon = ContextCompat.getDrawable(context, R.drawable.ic_unlock_alt);
    target.mAudioPlayIcon = ContextCompat.getDrawable(context, R.drawable.ic_audio_play);
    // Strings are read once here, so they reflect the configuration in force when this holder was
    // bound.
    target.mOfLabel = res.getString(R.string.of_label);
    target.mSharedOn = res.getString(R.string.shared_on);
    target.mQuizString = res.getString(R.string.screen_label_quiz);
    target.mApiFailureMsg = res.getString(R.string.api_unavailable_error_message);
    target.mPrivateDataString = res.getString(R.string.private_data);
    target.mPaidContentMessage = res.getString(R.string.paid_content_message);
    target.mPrivateContentLockCardMsg = res.getString(R.string.lock_card_message);
    target.mScreenLabelAdd = res.getString(R.string.screen_label_add);
    target.mAddedLabel = res.getString(R.string.added_label);
  }

  /**
   * Subclasses that override this must call super. Any call after the first throws
   * IllegalStateException, because the first call nulls this.target.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddSmartBiteListAdapterV2.PathwaySubCardBiteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so that the binding is marked as spent.
    this.target = null;

    // Only view references are released. mDefaultColor, the drawables and the strings set in the
    // constructor remain on the holder after unbind.
    target.mShimmerFrameLayout = null;
    target.mMainLayout = null;
    target.mSmartBiteTitle = null;
    target.mSmartBiteCount = null;
    target.mTvSmartBiteCardPrice = null;
    target.mSmartBiteImage = null;
    target.mCardTypeDefaultPlaceHolder = null;
    target.mCardCompletedLayout = null;
    target.mSmartBiteImagePlayButton = null;
    target.mSmartBiteImageLayout = null;
    target.mProfileName = null;
    target.mCardTypeDivider = null;
    target.mTvCardType = null;
    target.mTvCardLevel = null;
    target.mSmartCardReorderIcon = null;
    target.mThreeDotsView = null;
    target.mDividerView = null;
    target.mPrivateViewIconIV = null;
    target.mProgressBar = null;
  }
}
