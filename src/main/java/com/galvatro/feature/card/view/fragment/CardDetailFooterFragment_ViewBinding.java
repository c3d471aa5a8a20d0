/*
 * Binds a CardDetailFooterFragment to its comment box, voter list and like, comment, bookmark and
 * close icons, and routes taps on the post button and the four icons to handler methods on the
 * fragment. Each clickable view is found once, cast to its field type and stored on the fragment.
 * It is also kept in a private field of this binding so unbind can detach its listener later. The
 * constructor then copies colors, drawables, an integer and many strings from resources. unbind
 * clears the fragment's view fields, then removes the five click listeners and drops the binding's
 * own view references.
 */
package com.galvatro.feature.card.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.MaxHeightControlRecyclerView;

/**
 * Implements Unbinder directly, with no parent binding, so it owns the whole teardown.
 */
public class CardDetailFooterFragment_ViewBinding implements Unbinder {
  private CardDetailFooterFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the other
   * four view fields below.
   */
  private View postButtonView;

  private View likeIconView;

  private View commentIconView;

  private View bookmarkIconView;

  private View closeIconView;

  @UiThread
  public CardDetailFooterFragment_ViewBinding(final CardDetailFooterFragment target,
      View source) {
    // Stored so unbind can both reach the fragment and tell whether it has already run.
    this.target = target;

    // Reused for each clickable view: found once without casting, so the same reference serves
    // both the typed field and the listener.
    View view;
    target.mCommentPostContainer = Utils.findRequiredViewAsType(source, R.id.comment_post_container, "field 'mCommentPostContainer'", CardView.class);
    target.mUserSuggestionRV = Utils.findRequiredViewAsType(source, R.id.user_suggestion_rv, "field 'mUserSuggestionRV'", MaxHeightControlRecyclerView.class);
    target.mACTPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment_et, "field 'mACTPostComment'", AppCompatAutoCompleteTextView.class);
    // Finding and casting are split. findRequiredView fails when the id is absent, castView fails
    // when the view is not an AppCompatTextView, and the description string names both the field
    // and the click method for that error.
    view = Utils.findRequiredView(source, R.id.post_button, "field 'mPostButton' and method 'onPostCommentClick'");
    target.mPostButton = Utils.castView(view, R.id.post_button, "field 'mPostButton'", AppCompatTextView.class);
    postButtonView = view;
    // The debouncing listener drops extra clicks that arrive before the main thread has run the
    // re-enable step it posts after a click, so a fast double tap posts only once. The anonymous
    // class captures the final target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPostCommentClick();
      }
    });
    target.mVoterViewContainerRV = Utils.findRequiredViewAsType(source, R.id.voter_container_layout, "field 'mVoterViewContainerRV'", RecyclerView.class);
    target.mVoterLikeCountTextView = Utils.findRequiredViewAsType(source, R.id.voters_like_count_tv, "field 'mVoterLikeCountTextView'", AppCompatTextView.class);
    // Same find, cast, store and listen sequence as the post button, routed to the like handler.
    view = Utils.findRequiredView(source, R.id.detail_card_like_footer_icon, "field 'mFooterLikeBtnImageView' and method 'onClickOfLikeIcon'");
    target.mFooterLikeBtnImageView = Utils.castView(view, R.id.detail_card_like_footer_icon, "field 'mFooterLikeBtnImageView'", AppCompatImageView.class);
    likeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOfLikeIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_card_comment_footer_icon, "field 'mFooterCommentBtnImageView' and method 'onClickOfCommentIcon'");
    target.mFooterCommentBtnImageView = Utils.castView(view, R.id.detail_card_comment_footer_icon, "field 'mFooterCommentBtnImageView'", AppCompatImageView.class);
    commentIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOfCommentIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_card_bookmark_footer_icon, "field 'mFooterBookmarkBtnImageView' and method 'clickOnBookmarkIcon'");
    target.mFooterBookmarkBtnImageView = Utils.castView(view, R.id.detail_card_bookmark_footer_icon, "field 'mFooterBookmarkBtnImageView'", AppCompatImageView.class);
    bookmarkIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnBookmarkIcon();
      }
    });
    target.mEmptyVotersListMsgTV = Utils.findRequiredViewAsType(source, R.id.empty_voter_count_msg_tv, "field 'mEmptyVotersListMsgTV'", AppCompatTextView.class);
    target.mVoterCommentCountTextView = Utils.findRequiredViewAsType(source, R.id.voters_comment_count_tv, "field 'mVoterCommentCountTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.close_icon, "field 'mCloseCommentBoxIcon' and method 'onClickOfCloseCommentIcon'");
    target.mCloseCommentBoxIcon = Utils.castView(view, R.id.close_icon, "field 'mCloseCommentBoxIcon'", AppCompatImageView.class);
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOfCloseCommentIcon();
      }
    });
    target.mFooterContainerLayout = Utils.findRequiredViewAsType(source, R.id.footer_container_layout, "field 'mFooterContainerLayout'", ConstraintLayout.class);
    target.mCommentBoxLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout_card_detail_expand_comment_box, "field 'mCommentBoxLayout'", ConstraintLayout.class);

    // All values below are resolved from the source view's context, so they follow its theme and
    // configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisableColor = ContextCompat.getColor(context, R.color.button_background_color_disabled);
    target.mColorBlack = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mColorLightGray = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_picasso_card_footer_like_icon);
    target.mDrawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_picasso_card_footer_like_selected_icon);
    target.mBookmarkBlackDrawable = ContextCompat.getDrawable(context, R.drawable.ic_picasso_card_footer_bookmark_icon);
    target.mBookmarkedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_picasso_card_footer_bookmark_selected_icon);
    // getInteger returns the resource's int value as is, with no conversion to pixels.
    target.mInteger_14 = res.getInteger(R.integer.integer_14);
    target.mWriteComment = res.getString(R.string.write_a_comment);
    target.mBeTheFirstOneToLikeAndComment = res.getString(R.string.be_the_first_one_to_like_amp_comment);
    target.mBeTheFirstOneToLike = res.getString(R.string.be_the_first_one_to_like);
    target.mBeTheFirstOneToComment = res.getString(R.string.be_the_first_one_to_comment);
    target.mLikeLabel = res.getString(R.string.detailedcard_like_label);
    target.mCommentLabel = res.getString(R.string.detailedcard_comment_label);
    target.mBookmarkSmartCardMessage = res.getString(R.string.bookmark_msg);
    target.mUnBookmarkSmartCardMessage = res.getString(R.string.unbookmark_msg);
    target.mBookmarkFailureMessage = res.getString(R.string.card_footer_bookmark_failure_message);
    target.mBookmarkText = res.getString(R.string.bookmark_text);
    target.mUnBookmarkText = res.getString(R.string.card_footer_un_book_mark_text);
    target.mCommentFailureMessage = res.getString(R.string.comment_post_permission_error_message);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mYesLable = res.getString(R.string.yes);
    target.mUnbookmarkConfirmLabel = res.getString(R.string.unbookmark_confirm_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDetailFooterFragment target = this.target;
    // Guards against a second call, since the reference is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears view fields on the fragment; resource values set in the constructor are kept.
    target.mCommentPostContainer = null;
    target.mUserSuggestionRV = null;
    target.mACTPostComment = null;
    target.mPostButton = null;
    target.mVoterViewContainerRV = null;
    target.mVoterLikeCountTextView = null;
    target.mFooterLikeBtnImageView = null;
    target.mFooterCommentBtnImageView = null;
    target.mFooterBookmarkBtnImageView = null;
    target.mEmptyVotersListMsgTV = null;
    target.mVoterCommentCountTextView = null;
    target.mCloseCommentBoxIcon = null;
    target.mFooterContainerLayout = null;
    target.mCommentBoxLayout = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep the
    // listener, and through it the fragment, reachable, and a late tap would call a handler whose
    // view fields are already null. These fields are non-null here because the constructor either
    // sets all five or throws.
    postButtonView.setOnClickListener(null);
    postButtonView = null;
    likeIconView.setOnClickListener(null);
    likeIconView = null;
    commentIconView.setOnClickListener(null);
    commentIconView = null;
    bookmarkIconView.setOnClickListener(null);
    bookmarkIconView = null;
    closeIconView.setOnClickListener(null);
    closeIconView = null;
  }
}
