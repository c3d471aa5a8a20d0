/*
 * Extends the base fragment binding with the notification list's views, a retry-button listener,
 * and colours, drawables and strings read once at bind time. The constructor runs the base binding
 * first, then looks up its own ids in source. unbind reverses this: it clears its own view fields
 * and listener before handing over to the base unbind. The resource fields are set only at bind
 * time, so they hold the values for the configuration current then.
 */
package com.galvatro.feature.notification.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds NotificationListFragment's views, listeners and resource values on top of the bindings made
 * by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns
 * it directly.
 */
public class NotificationListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Null after unbind, so a second unbind throws before super.unbind runs.
   */
  private NotificationListFragment target;

  /**
   * Held only so that unbind can remove the retry listener.
   */
  private View viewBtnErrorRetry;

  @UiThread
  public NotificationListFragment_ViewBinding(NotificationListFragment target, View source) {
    // The base bindings are made first, so a failed base lookup stops before any field below is
    // set.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails when its id is missing from source or the view is of another
    // class, so the fragment layout must contain every id listed.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notification_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoNotificationContainer = Utils.findRequiredViewAsType(source, R.id.no_notification_container, "field 'mNoNotificationContainer'", RelativeLayout.class);
    target.mNoNotificationMessage = Utils.findRequiredViewAsType(source, R.id.no_notification_message, "field 'mNoNotificationMessage'", AppCompatTextView.class);
    target.mEmptyNotificationsMsg = Utils.findRequiredViewAsType(source, R.id.empty_notifications_msg, "field 'mEmptyNotificationsMsg'", AppCompatTextView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.notification_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // This field and mViewInternetAvailable are bound as plain View with no class check, so any
    // view type with the id satisfies them.
    target.mViewNoInternetSheet = Utils.findRequiredView(source, R.id.layout_homeActivity_noInternet, "field 'mViewNoInternetSheet'");
    target.mImageViewNoWifi = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_noWifi, "field 'mImageViewNoWifi'", ImageView.class);
    target.mImageViewNextIcon = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_next, "field 'mImageViewNextIcon'", ImageView.class);
    target.mTextViewNoInternetSubTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_subTitle, "field 'mTextViewNoInternetSubTitle'", TextView.class);
    target.mTextViewNoInternetTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_title, "field 'mTextViewNoInternetTitle'", TextView.class);
    target.mTextViewInternetAvailable = Utils.findRequiredViewAsType(source, R.id.textView_layoutInternetAvailable_text, "field 'mTextViewInternetAvailable'", TextView.class);
    target.mViewInternetAvailable = Utils.findRequiredView(source, R.id.layout_homeActivity_internetAvailable, "field 'mViewInternetAvailable'");
    view = Utils.findRequiredView(source, R.id.btn_error_retry, "method 'onButtonRetryClick'");
    viewBtnErrorRetry = view;
    // The listener captures the target parameter, so it keeps the fragment reachable until unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRetryClick();
      }
    });

    // Colours, drawables and strings are read from the source view's context, so they follow its
    // locale and theme at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mDrawableNoWifi = ContextCompat.getDrawable(context, R.drawable.ic_no_wifi);
    target.mDrawableNext = ContextCompat.getDrawable(context, com.galvatro.R.drawable.ic_next_navigation);
    target.mNoNotificationsNessage = res.getString(R.string.no_notifications_message);
    target.mNotificationNoMessage = res.getString(R.string.notification_no_message);
    target.mStringOfflineMessage = res.getString(R.string.offline_bottom_sheet_message);
    target.mStringInternetAvailable = res.getString(R.string.internet_available_message);
    target.mStringOfflineTitle = res.getString(R.string.you_are_offline);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
    target.mExceptionMsgNoConnection = res.getString(R.string.exception_message_no_connection);
    target.mStringSnackbarSettingMessage = res.getString(R.string.setting_snackbar_message);
  }

  @Override
  public void unbind() {
    NotificationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled. The colour, drawables and strings stay set on the fragment
    // after unbind.
    target.mRecyclerView = null;
    target.mNoNotificationContainer = null;
    target.mNoNotificationMessage = null;
    target.mEmptyNotificationsMsg = null;
    target.mSwipeNotificationList = null;
    target.mCoordinatorLayout = null;
    target.mViewNoInternetSheet = null;
    target.mImageViewNoWifi = null;
    target.mImageViewNextIcon = null;
    target.mTextViewNoInternetSubTitle = null;
    target.mTextViewNoInternetTitle = null;
    target.mTextViewInternetAvailable = null;
    target.mViewInternetAvailable = null;

    viewBtnErrorRetry.setOnClickListener(null);
    viewBtnErrorRetry = null;
    // super.unbind runs last, so the base class clears its bindings after this class has released
    // its own.
    super.unbind();
  }
}
