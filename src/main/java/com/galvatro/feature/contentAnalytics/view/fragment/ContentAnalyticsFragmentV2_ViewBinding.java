/*
 * Wires the content analytics screen's layout into a ContentAnalyticsFragmentV2. The constructor
 * finds toolbar, app bar, tab, pager, container and statistic views by id and stores them in the
 * fragment's fields. It also attaches click handlers to four views and reads colors, drawables and
 * strings from the view's resources. The parent binding runs first through super, and then this
 * class adds its own fields. The binding keeps the target and the four clickable views so that
 * unbind can null the fragment's view fields, detach the listeners and then hand over to the
 * parent; unbind may be called only once.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ContentAnalyticsFragmentV2_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment being bound. It is set in the constructor and nulled by unbind, and that null is how
   * a second unbind call is detected.
   */
  private ContentAnalyticsFragmentV2 target;

  /**
   * This field and the three view fields below are kept only so unbind can remove their click
   * listeners; the fragment never receives these references.
   */
  private View likedArrowView;

  private View likedUsersView;

  private View commentedArrowView;

  private View commentedUsersView;

  /**
   * Reads and changes views, so it must run on the main thread; source is the inflated root under
   * which every id below is searched.
   */
  @UiThread
  public ContentAnalyticsFragmentV2_ViewBinding(final ContentAnalyticsFragmentV2 target,
      View source) {
    // Lets the parent binding fill its own fields on the same target before this class adds the
    // screen-specific ones.
    super(target, source);

    this.target = target;

    // Reused for each clickable view in turn; each view is also copied into its own field before
    // its listener is attached.
    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent from the layout or the view is not of the given class. A layout change that drops or
    // retypes one of these views therefore fails here rather than later as a null reference.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_contentAnalyticsV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolBar_contentAnalyticsV2, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout_contentAnalyticsV2, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout_contentAnalyticsV2, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_contentAnalyticsV2, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_contentAnalyticsV2, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_contentAnalyticsV2, "field 'mViewPager'", ViewPager.class);
    target.mAssociationContainer = Utils.findRequiredViewAsType(source, R.id.cl_smartCardAnalytics_associationContainer, "field 'mAssociationContainer'", ConstraintLayout.class);
    target.mStatisticsContainer = Utils.findRequiredViewAsType(source, R.id.cl_smartCardAnalytics_statisticsContainer, "field 'mStatisticsContainer'", ConstraintLayout.class);
    target.mToolBarBackButton = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_contentAnalyticsV2_toolBarBackButton, "field 'mToolBarBackButton'", AppCompatImageView.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_contentAnalyticsV2_toolBarTitle, "field 'mToolBarTitle'", AppCompatTextView.class);
    target.mLikesCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_likesValue, "field 'mLikesCount'", AppCompatTextView.class);
    target.mLikesTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_likes, "field 'mLikesTextView'", AppCompatTextView.class);
    target.mCommentsCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_commentsValue, "field 'mCommentsCount'", AppCompatTextView.class);
    target.mCommentsTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_comments, "field 'mCommentsTextView'", AppCompatTextView.class);
    target.mBookmarksCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_bookmarkValue, "field 'mBookmarksCount'", AppCompatTextView.class);
    target.mBookmarksTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_bookmark, "field 'mBookmarksTextView'", AppCompatTextView.class);
    target.mViewsCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_viewsValue, "field 'mViewsCount'", AppCompatTextView.class);
    target.mViewsCountTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_views, "field 'mViewsCountTextView'", AppCompatTextView.class);
    target.mCompletesCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_completionValue, "field 'mCompletesCount'", AppCompatTextView.class);
    target.mCompletionTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_completion, "field 'mCompletionTextView'", AppCompatTextView.class);
    target.mInProgressCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_inProgressValue, "field 'mInProgressCount'", AppCompatTextView.class);
    target.mInProgressCountTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_inProgress, "field 'mInProgressCountTextView'", AppCompatTextView.class);
    target.mAssignedCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_assignedValue, "field 'mAssignedCount'", AppCompatTextView.class);
    target.mAssignedTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_assigned, "field 'mAssignedTextView'", AppCompatTextView.class);
    target.mCorrectAnswerCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_correctAnswerValue, "field 'mCorrectAnswerCount'", AppCompatTextView.class);
    target.mCorrectAnswerTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_correctAnswer, "field 'mCorrectAnswerTextView'", AppCompatTextView.class);
    target.mWrongAnswerCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_wrongAnswerValue, "field 'mWrongAnswerCount'", AppCompatTextView.class);
    target.mWrongAnswerTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_wrongAnswer, "field 'mWrongAnswerTextView'", AppCompatTextView.class);
    target.mTotalAnswerCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_totalAnswerValue, "field 'mTotalAnswerCount'", AppCompatTextView.class);
    // These two group lookups are optional: when the layout lacks the id, the field is set to
    // null, so fragment code that touches either group has to handle null. A view of the wrong
    // type still throws.
    target.mGroupLikedContainerList = Utils.findOptionalViewAsType(source, R.id.group_smartCardAnalytics_likedContainer, "field 'mGroupLikedContainerList'", Group.class);
    target.mGroupCommentContainerList = Utils.findOptionalViewAsType(source, R.id.group_smartCardAnalytics_commentContainer, "field 'mGroupCommentContainerList'", Group.class);
    target.mTotalAnswerTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_smartCardAnalytics_totalAnswer, "field 'mTotalAnswerTextView'", AppCompatTextView.class);
    // The liked arrow and the liked users label both call likedUserList, giving two tap targets
    // for one action; the quoted method name appears in the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_smartCardAnalytics_likedArrow, "method 'likedUserList'");
    likedArrowView = view;
    // The debouncing listener drops further clicks on any view using that listener type until a
    // runnable it posts to the view re-enables clicks, so a fast double tap calls likedUserList
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.likedUserList();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_smartCardAnalytics_likedUsers, "method 'likedUserList'");
    likedUsersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.likedUserList();
      }
    });
    // Same pairing for comments: the commented arrow and the commented users label both call
    // commentUserList.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_smartCardAnalytics_commentedArrow, "method 'commentUserList'");
    commentedArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commentUserList();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_smartCardAnalytics_commentedUsers, "method 'commentUserList'");
    commentedUsersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commentUserList();
      }
    });

    // Colors, drawables and strings are resolved once, against the inflated view's context at bind
    // time, and are stored on the fragment as plain values.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color);
    target.mCardBackgroundColor = ContextCompat.getColor(context, R.color.cardBackgroundColor);
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mDrawableBackIcon = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    target.mLikesDrawable = ContextCompat.getDrawable(context, R.drawable.ic_social_like);
    target.mCommentsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_social_comments);
    target.mBookmarksDrawable = ContextCompat.getDrawable(context, R.drawable.ic_social_bookmark);
    target.mViewsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_social_eye);
    target.mCompletesDrawable = ContextCompat.getDrawable(context, R.drawable.ic_social_complete);
    // Strings come through the Resources object fetched once above rather than through
    // ContextCompat.
    target.mCardStatisticsTitle = res.getString(R.string.bottom_sheet_smart_card_insights);
    target.mPathwaysText = res.getString(R.string.pathways_text);
    target.mJourneysText = res.getString(R.string.journeys_text);
    target.mBookmarksText = res.getString(R.string.bookmarks_text);
    target.mViewsText = res.getString(R.string.views_text);
    target.mCompletesText = res.getString(R.string.completes_text);
  }

  @Override
  public void unbind() {
    ContentAnalyticsFragmentV2 target = this.target;
    // Calling unbind a second time throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching the fields means a later call still fails fast even if this
    // call throws partway through.
    this.target = null;

    // Only view references are released; the colors, drawables and strings set in the constructor
    // stay on the fragment.
    target.mCoordinatorLayout = null;
    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mSwipeRefreshView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mAssociationContainer = null;
    target.mStatisticsContainer = null;
    target.mToolBarBackButton = null;
    target.mToolBarTitle = null;
    target.mLikesCount = null;
    target.mLikesTextView = null;
    target.mCommentsCount = null;
    target.mCommentsTextView = null;
    target.mBookmarksCount = null;
    target.mBookmarksTextView = null;
    target.mViewsCount = null;
    target.mViewsCountTextView = null;
    target.mCompletesCount = null;
    target.mCompletionTextView = null;
    target.mInProgressCount = null;
    target.mInProgressCountTextView = null;
    target.mAssignedCount = null;
    target.mAssignedTextView = null;
    target.mCorrectAnswerCount = null;
    target.mCorrectAnswerTextView = null;
    target.mWrongAnswerCount = null;
    target.mWrongAnswerTextView = null;
    target.mTotalAnswerCount = null;
    // The optional groups are cleared like the required views, whether or not they were found.
    target.mGroupLikedContainerList = null;
    target.mGroupCommentContainerList = null;
    target.mTotalAnswerTextView = null;

    // Each clickable view loses its listener, whose anonymous handler holds the fragment, and then
    // the stored reference is dropped.
    likedArrowView.setOnClickListener(null);
    likedArrowView = null;
    likedUsersView.setOnClickListener(null);
    likedUsersView = null;
    commentedArrowView.setOnClickListener(null);
    commentedArrowView = null;
    commentedUsersView.setOnClickListener(null);
    commentedUsersView = null;

    // The parent's unbind runs last and releases the fields it bound in its own constructor.
    super.unbind();
  }
}
