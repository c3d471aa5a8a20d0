/*
 * Binds AddSmartCardListFragment to its inflated layout. The constructor looks up ten views by id
 * into the fragment's fields and attaches click handlers that forward to fragment methods. It also
 * loads colors, drawables and strings from the root view's context. The four clickable views are
 * also kept in this object, so unbind can detach their listeners after it has nulled the
 * fragment's view fields. Construct on the UI thread, then unbind at most once, because a second
 * unbind throws.
 */
package com.galvatro.feature.createPathway.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class AddSmartCardListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * This is non-null from construction until unbind. Null also marks the already-unbound state
   * that unbind checks.
   */
  private AddSmartCardListFragment target;

  /**
   * Click targets are held here and not only on the fragment, because unbind nulls the fragment
   * fields first and still needs these references to clear listeners.
   */
  private View cancelView;

  private View saveAsDraftView;

  private View publishButtonView;

  private View addSmartCardView;

  @UiThread
  public AddSmartCardListFragment_ViewBinding(final AddSmartCardListFragment target, View source) {
    // Runs the parent binding with the same fragment and root view before this class binds its own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent or the view has the wrong class. A layout that drops an id therefore fails here
    // instead of leaving a null field.
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.skill_main_container, "field 'mMainContainer'", ConstraintLayout.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // The description names both the field and the click method because one view serves both.
    // castView then checks that it is an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mCancelIV' and method 'onClickCancelButton'");
    target.mCancelIV = Utils.castView(view, R.id.iv_back, "field 'mCancelIV'", AppCompatImageView.class);
    cancelView = view;
    // The anonymous listener captures the final target parameter. Clicks keep reaching the
    // fragment even after this.target is cleared, until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancelButton();
      }
    });
    // The tv_add text view is stored as mSaveAsDraft, and its clicks go to
    // draftPathwayPathwayClick.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mSaveAsDraft' and method 'draftPathwayPathwayClick'");
    target.mSaveAsDraft = Utils.castView(view, R.id.tv_add, "field 'mSaveAsDraft'", AppCompatTextView.class);
    saveAsDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.draftPathwayPathwayClick();
      }
    });
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    target.mSmartCardRv = Utils.findRequiredViewAsType(source, R.id.smart_card_rv, "field 'mSmartCardRv'", RecyclerView.class);
    target.mEmptyResultContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyResultContainer'", RelativeLayout.class);
    // Publish clicks go to onClickPublistButton, the name the fragment declares.
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'mPublishButton' and method 'onClickPublistButton'");
    target.mPublishButton = Utils.castView(view, R.id.btn_publish, "field 'mPublishButton'", AppCompatButton.class);
    publishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPublistButton();
      }
    });
    target.mTvEmptyResultTitleMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_title, "field 'mTvEmptyResultTitleMessage'", AppCompatTextView.class);
    target.mTvEmptyResultDescMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyResultDescMessage'", AppCompatTextView.class);
    // This button has no fragment field, so this binding holds the only reference, which it keeps
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_add_smartcard, "method 'onClickAddSmartCard'");
    addSmartCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddSmartCard();
      }
    });
    // Colors, drawables and strings are read once from the root view's context. unbind never
    // clears these values, since it only releases view references.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mGrayColor = ContextCompat.getColor(context, R.color.color_description);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    target.mStringAddSmartCardsTitle = res.getString(R.string.pathway_add_smartcards);
    target.mStringEmptyTitle = res.getString(R.string.pathway_add_smartcard_empty_title_msg);
    target.mStringEmptyDesc = res.getString(R.string.pathway_add_smartcard_empty_desc_msg);
    target.mStringAlertTitle = res.getString(R.string.alert);
    target.mPathwayDraftShareErrorMessage = res.getString(R.string.pathway_draft_share_error_msg);
    target.mRemoveSmartCardMessage = res.getString(R.string.confirmation_remove_pathway_smartcard_alert);
    target.mPermanentlyDeleteSmartCardMessage = res.getString(R.string.confirmation_delete_pathway_smartcard_alert);
    target.mStringYesMessage = res.getString(R.string.yes);
    target.mStringNoMessage = res.getString(R.string.no);
    target.mOkLabel = res.getString(R.string.ok);
    target.mCancelText = res.getString(R.string.cancel);
    target.mDraftTitleText = res.getString(R.string.save_draft);
    target.mDiscardText = res.getString(R.string.discard_label);
    target.mGoBackText = res.getString(R.string.go_back);
    target.mQuizLabel = res.getString(R.string.screen_label_quiz);
    target.mPollLabel = res.getString(R.string.poll);
    target.mDraftMessageText = res.getString(R.string.pathway_draft_message);
    target.mCancelThePublishPathwayMsg = res.getString(R.string.pathway_publish_cancel_message);
    target.mSomethingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mForbiddenContentStr = res.getString(R.string.forbidden_content_string);
    target.mErrorLabel = res.getString(R.string.error_text);
    target.mUnAuthorisedContentMsg = res.getString(R.string.create_link_unauthorised_error_display_msg);
  }

  @Override
  public void unbind() {
    AddSmartCardListFragment target = this.target;
    // The target is copied to a local and this.target is nulled before any other work. A repeated
    // unbind therefore throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContainer = null;
    target.mHeaderLayoutContainer = null;
    target.mCancelIV = null;
    target.mSaveAsDraft = null;
    target.mScreenTitle = null;
    target.mSmartCardRv = null;
    target.mEmptyResultContainer = null;
    target.mPublishButton = null;
    target.mTvEmptyResultTitleMessage = null;
    target.mTvEmptyResultDescMessage = null;

    // These are the views saved by the constructor. Setting a null listener drops the anonymous
    // listener, and with it the fragment reference that listener captured.
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveAsDraftView.setOnClickListener(null);
    saveAsDraftView = null;
    publishButtonView.setOnClickListener(null);
    publishButtonView = null;
    addSmartCardView.setOnClickListener(null);
    addSmartCardView = null;

    // The parent's bindings are released last, after all of this class's fields.
    super.unbind();
  }
}
