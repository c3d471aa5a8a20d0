/*
 * Wires the course-detail fragment's layout. The superclass constructor binds its own fields
 * first. This class then finds 54 views by id, attaches debounced click listeners to seven of them
 * that call fragment methods, and loads three drawables and twenty strings into further fields.
 * The seven clickable views are also kept in private fields of this binding, so unbind() can still
 * detach their listeners after it nulls the fragment's fields, and then it hands over to the
 * superclass. Build it once on the main thread after inflation, and unbind it once when the views
 * are discarded.
 */
package com.galvatro.feature.newDetailCourse.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.util.customviews.CustomNestedScrollView;
import com.galvatro.view.CircularProgressBar;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binds NewDetailedCourseFragment's views, listeners and resource values on top of the bindings
 * made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class NewDetailedCourseFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * A separate reference from the superclass's own. unbind() sets it to null to mark this binding
   * as spent.
   */
  private NewDetailedCourseFragment target;

  /**
   * These seven fields hold the same view objects as the matching fragment fields. Keeping them
   * here lets unbind() remove each listener after the fragment's field has been set to null.
   */
  private View viewForumDiscussionContainer;

  private View viewVisitFullCourse;

  private View viewLastAccessedContainer;

  private View viewEnrollButton;

  private View viewBottomSheetTitleContainer;

  private View viewDownloadAllClose;

  private View viewDownloadAllBtn;

  @UiThread
  public NewDetailedCourseFragment_ViewBinding(NewDetailedCourseFragment target, View source) {
    // The superclass binds first, from the same source view, so its fields are set before any
    // listener added below can fire.
    super(target, source);

    this.target = target;

    // Reused for each clickable view. The view is found as a plain View, cast into the fragment
    // field, saved in a private field, and then given a listener.
    View view;
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    target.mDetailedCourseListRV = Utils.findRequiredViewAsType(source, R.id.detailed_course_list, "field 'mDetailedCourseListRV'", RecyclerView.class);
    target.mDetailedCourseContainer = Utils.findRequiredViewAsType(source, R.id.new_detailed_course_container, "field 'mDetailedCourseContainer'", RelativeLayout.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", AppCompatTextView.class);
    target.mCourseDescription = Utils.findRequiredViewAsType(source, R.id.course_description, "field 'mCourseDescription'", AppCompatTextView.class);
    target.mCourseDescriptionRippleView = Utils.findRequiredViewAsType(source, R.id.description_ripple_view, "field 'mCourseDescriptionRippleView'", RippleView.class);
    target.mForumDiscussion = Utils.findRequiredViewAsType(source, R.id.forum_discussion, "field 'mForumDiscussion'", AppCompatTextView.class);
    // The description names both the field and the click method, so an error for a missing id
    // reports both of them.
    view = Utils.findRequiredView(source, R.id.forum_discussion_container, "field 'mForumDiscussionContainer' and method 'navigateToDiscussionForum'");
    target.mForumDiscussionContainer = Utils.castView(view, R.id.forum_discussion_container, "field 'mForumDiscussionContainer'", RelativeLayout.class);
    viewForumDiscussionContainer = view;
    // A debounced listener ignores further clicks until a re-enable posted to the main thread has
    // run, so a quick double tap calls navigateToDiscussionForum() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This target is the constructor parameter captured by the listener, not the this.target
        // field. The call still reaches the fragment after unbind() clears this.target, and only
        // removing the listener in unbind() stops it.
        target.navigateToDiscussionForum();
      }
    });
    target.mCourseCompletionText = Utils.findRequiredViewAsType(source, R.id.course_completion_textview, "field 'mCourseCompletionText'", AppCompatTextView.class);
    target.mCourseCompletionContainer = Utils.findRequiredViewAsType(source, R.id.course_completion_container, "field 'mCourseCompletionContainer'", RelativeLayout.class);
    target.mLectureCount = Utils.findRequiredViewAsType(source, R.id.lecture_count, "field 'mLectureCount'", AppCompatTextView.class);
    target.mLectureCountContainer = Utils.findRequiredViewAsType(source, R.id.lecture_count_container, "field 'mLectureCountContainer'", RelativeLayout.class);
    // Same pattern as the forum container. The view becomes mVisitFullCourse, and a click calls
    // onVisitFullCourseClick().
    view = Utils.findRequiredView(source, R.id.visit_full_course, "field 'mVisitFullCourse' and method 'onVisitFullCourseClick'");
    target.mVisitFullCourse = Utils.castView(view, R.id.visit_full_course, "field 'mVisitFullCourse'", AppCompatTextView.class);
    viewVisitFullCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisitFullCourseClick();
      }
    });
    target.mErrorMessageView = Utils.findRequiredViewAsType(source, R.id.retry_error_message, "field 'mErrorMessageView'", AppCompatTextView.class);
    // mRetryButton is bound as a text view and gets no click listener in this class.
    target.mRetryButton = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mRetryButton'", AppCompatTextView.class);
    target.mRetryContainer = Utils.findRequiredViewAsType(source, R.id.rl_retry, "field 'mRetryContainer'", RelativeLayout.class);
    // The clicked view is cast to CardView, so a last_accessed_container of any other class fails
    // here with an exception that names the field.
    view = Utils.findRequiredView(source, R.id.last_accessed_container, "field 'mLastAccessedCourseContainer' and method 'onLastAccessedItemClicked'");
    target.mLastAccessedCourseContainer = Utils.castView(view, R.id.last_accessed_container, "field 'mLastAccessedCourseContainer'", CardView.class);
    viewLastAccessedContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLastAccessedItemClicked();
      }
    });
    target.mLastAccessedModuleName = Utils.findRequiredViewAsType(source, R.id.last_access_module, "field 'mLastAccessedModuleName'", AppCompatTextView.class);
    target.mLastAccessedCourseUnit = Utils.findRequiredViewAsType(source, R.id.last_access_course, "field 'mLastAccessedCourseUnit'", AppCompatTextView.class);
    target.mLastAccessedStatusImage = Utils.findRequiredViewAsType(source, R.id.last_accessed_status_image, "field 'mLastAccessedStatusImage'", AppCompatImageView.class);
    target.mLastAccessedImage = Utils.findRequiredViewAsType(source, R.id.last_accessed_item_image, "field 'mLastAccessedImage'", AppCompatImageView.class);
    target.mLastAccessedTitle = Utils.findRequiredViewAsType(source, R.id.last_accessed_title, "field 'mLastAccessedTitle'", AppCompatTextView.class);
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'mCourseImage'", AppCompatImageView.class);
    // The fragment method is spelled OnEnrollClick with a capital O. The listener calls it by that
    // name, so a rename has to change both places.
    view = Utils.findRequiredView(source, R.id.enroll_button, "field 'mEnrollButton' and method 'OnEnrollClick'");
    target.mEnrollButton = Utils.castView(view, R.id.enroll_button, "field 'mEnrollButton'", AppCompatButton.class);
    viewEnrollButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEnrollClick();
      }
    });
    target.mInstructorContainer = Utils.findRequiredViewAsType(source, R.id.instructor_container, "field 'mInstructorContainer'", RelativeLayout.class);
    target.mInstructorLabelView = Utils.findRequiredViewAsType(source, R.id.instructor_label, "field 'mInstructorLabelView'", AppCompatTextView.class);
    target.mInstructorListRv = Utils.findRequiredViewAsType(source, R.id.instructor_list_rv, "field 'mInstructorListRv'", RecyclerView.class);
    target.mCourseEnrollContainer = Utils.findRequiredViewAsType(source, R.id.course_enroll_container, "field 'mCourseEnrollContainer'", RelativeLayout.class);
    target.mDownloadStatusContainer = Utils.findRequiredViewAsType(source, R.id.download_status_container, "field 'mDownloadStatusContainer'", RelativeLayout.class);
    target.mPrimaryEnrollTextView = Utils.findRequiredViewAsType(source, R.id.enroll_text_primary, "field 'mPrimaryEnrollTextView'", AppCompatTextView.class);
    target.mSecondaryEnrollTextView = Utils.findRequiredViewAsType(source, R.id.enroll_text_secondary, "field 'mSecondaryEnrollTextView'", AppCompatTextView.class);
    target.mTotalDownloadCountTextView = Utils.findRequiredViewAsType(source, R.id.total_download_count, "field 'mTotalDownloadCountTextView'", AppCompatTextView.class);
    target.mCompletedDownloadTextView = Utils.findRequiredViewAsType(source, R.id.tv_completed_count, "field 'mCompletedDownloadTextView'", AppCompatTextView.class);
    target.mFailedDownloadTextView = Utils.findRequiredViewAsType(source, R.id.tv_failed_count, "field 'mFailedDownloadTextView'", AppCompatTextView.class);
    target.mCurrentDownloadFileIndexTextView = Utils.findRequiredViewAsType(source, R.id.current_downloading_file_index, "field 'mCurrentDownloadFileIndexTextView'", AppCompatTextView.class);
    target.mBottomSheetRv = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_rv, "field 'mBottomSheetRv'", RecyclerView.class);
    target.mCourseBottomSheetContainer = Utils.findRequiredViewAsType(source, R.id.course_bottom_sheet, "field 'mCourseBottomSheetContainer'", RelativeLayout.class);
    // Id course_completion_progress fills the bottom-sheet progress field, not one of the
    // course-completion views bound above. Search by id, not by field name, when editing the
    // layout.
    target.mBottomSheetProgress = Utils.findRequiredViewAsType(source, R.id.course_completion_progress, "field 'mBottomSheetProgress'", ProgressBar.class);
    target.mBottomSheetMainContainer = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_main_container, "field 'mBottomSheetMainContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_sheet_title_container, "field 'mBottomSheetTitleContainer' and method 'onBottomSheetClick'");
    // The bottom-sheet title row is cast to LinearLayout, and a click calls onBottomSheetClick().
    target.mBottomSheetTitleContainer = Utils.castView(view, R.id.bottom_sheet_title_container, "field 'mBottomSheetTitleContainer'", LinearLayout.class);
    viewBottomSheetTitleContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetClick();
      }
    });
    target.mDownloadPercentage = Utils.findRequiredViewAsType(source, R.id.download_percentage, "field 'mDownloadPercentage'", AppCompatTextView.class);
    target.mBottomSheetProgressContainer = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'mBottomSheetProgressContainer'", FrameLayout.class);
    target.mBottomSheetContentItemName = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_content_item_name, "field 'mBottomSheetContentItemName'", AppCompatTextView.class);
    // This layout's coordinator uses the id coordinate_layout. Changing it in the layout without
    // changing it here makes this lookup throw.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinate_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
    target.mBottomSheetImage = Utils.findRequiredViewAsType(source, R.id.arrow_next, "field 'mBottomSheetImage'", AppCompatImageView.class);
    target.mDownloadProgressContainerRL = Utils.findRequiredViewAsType(source, R.id.download_progress_container, "field 'mDownloadProgressContainerRL'", RelativeLayout.class);
    // The cast requires the view declared at this id to be the project's CircularProgressBar or a
    // subclass of it.
    target.mDownloadAllProgressbar = Utils.findRequiredViewAsType(source, R.id.download_all_progressbar, "field 'mDownloadAllProgressbar'", CircularProgressBar.class);
    // Two clickable download views follow. The close icon calls onCloseAllDownloadClick(), and the
    // button calls onDownloadButtonClick().
    view = Utils.findRequiredView(source, R.id.download_all_close, "field 'mDownloadAllCancelBtn' and method 'onCloseAllDownloadClick'");
    target.mDownloadAllCancelBtn = Utils.castView(view, R.id.download_all_close, "field 'mDownloadAllCancelBtn'", AppCompatImageView.class);
    viewDownloadAllClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseAllDownloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.download_all_btn, "field 'mDownloadAllBtn' and method 'onDownloadButtonClick'");
    target.mDownloadAllBtn = Utils.castView(view, R.id.download_all_btn, "field 'mDownloadAllBtn'", AppCompatButton.class);
    viewDownloadAllBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadButtonClick();
      }
    });
    // This is the last view lookup. All seven listener fields are set by this point, and only
    // resources are read after it.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestedScrollView'", CustomNestedScrollView.class);

    // Drawables and strings come from the source view's context. ContextCompat is used for the
    // drawables so the same call works across API levels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCourseUpArrow = ContextCompat.getDrawable(context, R.drawable.ic_course_up);
    target.mCourseStatusDrawable = ContextCompat.getDrawable(context, R.drawable.ic_double_tick_indicator);
    target.mCourseDownArrow = ContextCompat.getDrawable(context, R.drawable.ic_course_down);
    target.mCourseEnrollTextPrimary = res.getString(R.string.enroll_course_text_primary);
    target.mCourseEnrollTextSecondary = res.getString(R.string.enroll_course_text_secondary);
    target.mLastAccessLabelReading = res.getString(R.string.last_accessed_label_reading);
    target.mLastAccessLabelWatching = res.getString(R.string.last_accessed_label_watching);
    target.mDownloadAllBtnLabel = res.getString(R.string.new_detailed_course_download_all);
    target.mLectureCountText = res.getString(R.string.lecture_count);
    target.mLectureCountSeparator = res.getString(R.string.course_navigation_separator);
    target.mForumDiscussionText = res.getString(R.string.new_detailed_course_forum_discussion);
    target.mCourseCompletedLabel = res.getString(R.string.course_completed_label);
    target.mNotEnrollMsg = res.getString(R.string.paid_courses_not_enroll_msg);
    target.mInstructorLabel = res.getString(R.string.promotion_course_instructor);
    // This reads content_unavailable_title, the same resource the browse-content binding stores as
    // its title text.
    target.mContentUnavaibleMessage = res.getString(R.string.content_unavailable_title);
    target.mCourseEndedLabel = res.getString(R.string.course_ended_label);
    target.mRetryMessage = res.getString(R.string.api_unavailable_error_message);
    target.mEnrollButtonText = res.getString(R.string.new_enroll_btn_text);
    target.mUnableToDownloadMessage = res.getString(R.string.not_download_message);
    target.mLowStorageText = res.getString(R.string.low_storage_text);
    target.mLowStorageDialogBody = res.getString(R.string.low_storage_dialog_body);
    target.mOKText = res.getString(R.string.ok);
    target.mVisitFullCourseText = res.getString(R.string.view_full_course_text);
  }

  @Override
  public void unbind() {
    NewDetailedCourseFragment target = this.target;
    // Same single-use guard as the other bindings: a second call throws before any field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the 54 view fields set in the constructor, in the same order. Drawable and string
    // fields keep their values.
    target.mCollapsingToolbar = null;
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mSwipeRefreshView = null;
    target.mDetailedCourseListRV = null;
    target.mDetailedCourseContainer = null;
    target.mCourseTitle = null;
    target.mCourseDescription = null;
    target.mCourseDescriptionRippleView = null;
    target.mForumDiscussion = null;
    target.mForumDiscussionContainer = null;
    target.mCourseCompletionText = null;
    target.mCourseCompletionContainer = null;
    target.mLectureCount = null;
    target.mLectureCountContainer = null;
    target.mVisitFullCourse = null;
    target.mErrorMessageView = null;
    target.mRetryButton = null;
    target.mRetryContainer = null;
    target.mLastAccessedCourseContainer = null;
    target.mLastAccessedModuleName = null;
    target.mLastAccessedCourseUnit = null;
    target.mLastAccessedStatusImage = null;
    target.mLastAccessedImage = null;
    target.mLastAccessedTitle = null;
    target.mCourseImage = null;
    target.mEnrollButton = null;
    target.mInstructorContainer = null;
    target.mInstructorLabelView = null;
    target.mInstructorListRv = null;
    target.mCourseEnrollContainer = null;
    target.mDownloadStatusContainer = null;
    target.mPrimaryEnrollTextView = null;
    target.mSecondaryEnrollTextView = null;
    target.mTotalDownloadCountTextView = null;
    target.mCompletedDownloadTextView = null;
    target.mFailedDownloadTextView = null;
    target.mCurrentDownloadFileIndexTextView = null;
    target.mBottomSheetRv = null;
    target.mCourseBottomSheetContainer = null;
    target.mBottomSheetProgress = null;
    target.mBottomSheetMainContainer = null;
    target.mBottomSheetTitleContainer = null;
    target.mDownloadPercentage = null;
    target.mBottomSheetProgressContainer = null;
    target.mBottomSheetContentItemName = null;
    target.mCoordinatorLayout = null;
    target.mToolbarTitle = null;
    target.mBottomSheetImage = null;
    target.mDownloadProgressContainerRL = null;
    target.mDownloadAllProgressbar = null;
    target.mDownloadAllCancelBtn = null;
    target.mDownloadAllBtn = null;
    target.mNestedScrollView = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // fragment no longer calls back into it through the captured target.
    viewForumDiscussionContainer.setOnClickListener(null);
    viewForumDiscussionContainer = null;
    viewVisitFullCourse.setOnClickListener(null);
    viewVisitFullCourse = null;
    viewLastAccessedContainer.setOnClickListener(null);
    viewLastAccessedContainer = null;
    viewEnrollButton.setOnClickListener(null);
    viewEnrollButton = null;
    viewBottomSheetTitleContainer.setOnClickListener(null);
    viewBottomSheetTitleContainer = null;
    viewDownloadAllClose.setOnClickListener(null);
    viewDownloadAllClose = null;
    viewDownloadAllBtn.setOnClickListener(null);
    viewDownloadAllBtn = null;
    // The superclass unbinds last, after this class's state is cleared, and its own target check
    // then runs.
    super.unbind();
  }
}
