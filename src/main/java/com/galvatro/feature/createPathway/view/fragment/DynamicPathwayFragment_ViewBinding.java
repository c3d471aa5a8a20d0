/*
 * Binds a DynamicPathwayFragment to its inflated layout with Butter Knife. The parent binding
 * handles its own fields first; then the constructor looks up thirteen views by id, attaches
 * debounced click listeners to the cancel label and the done button, and loads colors, drawables
 * and strings from the view's context. The two listeners forward to headerCancelViewClick and
 * doneButtonClick on the fragment. unbind reverses the view part: it clears the view fields and
 * the two listeners, then hands over to the parent's unbind, while the resource values stay on the
 * fragment. The constructor must run on the UI thread after the layout exists, and unbind may run
 * only once.
 */
package com.galvatro.feature.createPathway.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class DynamicPathwayFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * The fragment being bound. unbind sets this to null, so a second unbind throws instead of
   * clearing twice.
   */
  private DynamicPathwayFragment fragment;

  /**
   * This is the same view object as mBackArrowIV. It is kept here because unbind nulls the
   * fragment's field before it removes the listener from this view.
   */
  private View cancelLabelView;

  /**
   * The same view as mDoneButton, held for the listener removal in unbind.
   */
  private View doneButtonView;

  @UiThread
  public DynamicPathwayFragment_ViewBinding(final DynamicPathwayFragment target, View source) {
    // The parent binding runs first, so the fields it owns are already set when this constructor
    // continues.
    super(target, source);

    this.fragment = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, if the
    // id is absent from source or the view is not a ConstraintLayout.
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // The lookup and the cast are separate steps so that one view object can be stored both in the
    // fragment field and in cancelLabelView and can also receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mBackArrowIV' and method 'headerCancelViewClick'");
    target.mBackArrowIV = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mBackArrowIV'", AppCompatImageView.class);
    cancelLabelView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts after the first click. A quick double tap therefore calls
    // headerCancelViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headerCancelViewClick();
      }
    });
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mScreenTitle'", AppCompatTextView.class);
    target.mSmartCardRv = Utils.findRequiredViewAsType(source, R.id.smart_card_rv, "field 'mSmartCardRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.done_button, "field 'mDoneButton' and method 'doneButtonClick'");
    target.mDoneButton = Utils.castView(view, R.id.done_button, "field 'mDoneButton'", AppCompatButton.class);
    doneButtonView = view;
    // This listener shares the same debounce, so a tap on cancel followed in the same frame by a
    // tap on done calls only headerCancelViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doneButtonClick();
      }
    });
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyIconView = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyIconView'", AppCompatImageView.class);
    target.mEmptyViewMessageView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessageView'", AppCompatTextView.class);
    target.mSelectedCount = Utils.findRequiredViewAsType(source, R.id.selected_count, "field 'mSelectedCount'", AppCompatTextView.class);
    target.mTotalResultFound = Utils.findRequiredViewAsType(source, R.id.total_result_found, "field 'mTotalResultFound'", AppCompatTextView.class);
    // Group is a ConstraintLayout helper whose visibility applies to every view it references, so
    // this one field shows or hides the whole set together.
    target.mDynamicPathwayContainer = Utils.findRequiredViewAsType(source, R.id.dynamic_pathway_container, "field 'mDynamicPathwayContainer'", Group.class);
    target.mCardCountPicker = Utils.findRequiredViewAsType(source, R.id.card_count_number_picker, "field 'mCardCountPicker'", NumberPicker.class);
    target.mAddTopicEditTextView = Utils.findRequiredViewAsType(source, R.id.add_topic_edit_view, "field 'mAddTopicEditTextView'", AppCompatEditText.class);
    // Colors and drawables are resolved through the view's context, so theme-dependent values
    // follow that context's theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDoneInactiveColor = ContextCompat.getColor(context, R.color.white_shade_gainsboro);
    target.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mSearchEmptyIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_empty_icon);
    target.mDrawableButtonDefaultShape = ContextCompat.getDrawable(context, R.drawable.button_default_shape);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeactiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    // Each string is read once, at bind time, and kept as a plain field. A missing resource id
    // throws Resources.NotFoundException here.
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_found);
    target.mGenerateLabel = res.getString(R.string.generate_content_label);
    target.mBookmarkAddContentLabel = res.getString(R.string.bookmar_add_content);
    target.mNoBookmarksCoursesMessage = res.getString(R.string.no_bookmarks_courses_message);
    target.mResultFoundForStr = res.getString(R.string.result_found_for);
    target.mTotalSelectedText = res.getString(R.string.total_smartcards_selected_text);
    target.mNoCardsAddedErrorMessage = res.getString(R.string.no_cards_added_error_msg);
    target.mLessCardsAddedErrorMessage = res.getString(R.string.less_cards_added_error_msg);
    target.mFromBookmarkTitle = res.getString(R.string.from_bookmark);
    target.mSearchLabel = res.getString(R.string.search_label_search);
    target.mDynamicPathwayLabel = res.getString(R.string.screen_label_dynamic_pathway);
  }

  @Override
  public void unbind() {
    DynamicPathwayFragment target = this.fragment;
    // A second call fails here, because the first call already nulled fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Only view references are cleared. The colors, drawables and strings keep their values
    // because they hold no view.
    target.mHeaderLayoutContainer = null;
    target.mBackArrowIV = null;
    target.mScreenTitle = null;
    target.mSmartCardRv = null;
    target.mDoneButton = null;
    target.mEmptyViewContainer = null;
    target.mEmptyIconView = null;
    target.mEmptyViewMessageView = null;
    target.mSelectedCount = null;
    target.mTotalResultFound = null;
    target.mDynamicPathwayContainer = null;
    target.mCardCountPicker = null;
    target.mAddTopicEditTextView = null;

    // Removing the listeners lets the anonymous classes, which capture the fragment, be released
    // together with the views.
    cancelLabelView.setOnClickListener(null);
    cancelLabelView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;

    // The parent's unbind runs last, the reverse of the constructor, which called super first.
    super.unbind();
  }
}
