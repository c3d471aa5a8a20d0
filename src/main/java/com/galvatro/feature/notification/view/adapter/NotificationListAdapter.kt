/*
 * Shows a user's notifications in a RecyclerView, with a load-more spinner row at the end of the
 * list, and sends taps on a row to a listener according to its deep-link type. The constructor
 * records the recycler's LinearLayoutManager and adds a scroll listener. That listener calls the
 * load-more listener when the user nears the end, then blocks further calls until clearLoading is
 * called. updateItems and removeItemByGroupId change the shared item list and notify the recycler.
 * Binding fills each row and sets its click handlers, which all lead to handleNotificationClick.
 * That method marks the item seen and then picks a listener callback or a snackbar.
 */
package com.galvatro.feature.notification.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.EdNotification
import com.galvatro.domain.model.NotificationItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.notification.view.listeners.OnLoadMoreListener
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.ReadMoreTextView

import timber.log.Timber

class NotificationListAdapter(
    mContext: android.content.Context,
    recyclerView: RecyclerView,
    mCoordinatorLayout: CoordinatorLayout,
    notificationItemsCollection: MutableList<NotificationItem>?,
    private val user: User,
    private val organization: Organization?
) :
    androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

  /**
   * TYPE_ITEM and TYPE_PROGRESS are view types. The string constants are deep-link types, which
   * handleNotificationClick compares ignoring case.
   */
  companion object {
    const val TYPE_ITEM = 1

    const val TYPE_VIDEO_STREAM: String = "video_stream"
    const val TYPE_CARD: String = "card"
    const val TYPE_FOLLOW: String = "follow"
    const val TYPE_POST: String = "post"
    const val TYPE_COLLECTION: String = "collection"
    const val TYPE_TEAM: String = "team"
    const val TYPE_JOURNEY: String = "journey"
    const val TYPE_CHANNEL: String = "channel"
    const val TYPE_TRAINING = "TrainingRegistration"
    const val TYPE_PROJECT_SUBMISSION: String = "project_submission"

    const val TYPE_PROGRESS = 10
  }

  private val context: Context = mContext

  /**
   * The snackbar for unsupported notifications is shown in this layout.
   */
  var coordinatorLayout: CoordinatorLayout = mCoordinatorLayout

  private var lastVisibleItem: Int = 0

  private var totalItemCount: Int = 0

  /**
   * Set to true once load-more fires. It stays true until clearLoading, so one fetch is not asked
   * for twice while the user keeps scrolling.
   */
  private var loading: Boolean = false

  private var listener: NotificationListAdapterListener? = null

  private var loadMoreListener: OnLoadMoreListener? = null

  /**
   * Stays null when the recycler's layout manager is not a LinearLayoutManager. In that case the
   * scroll listener never asks for more items.
   */
  var layoutManager: LinearLayoutManager? = null

  // The minimum amount of items to have below the current scroll position before loading more.
  private val visibleThreshold = 2

  private val recyclerView: RecyclerView = recyclerView

  /**
   * This is the same list object the caller passed in, so changes made here are seen by the caller
   * too.
   */
  val notificationItems: MutableList<NotificationItem>? = notificationItemsCollection

  init {
    // The recycler must already have its layout manager when this adapter is built, or load-more
    // stays off.
    if (recyclerView.layoutManager is LinearLayoutManager) {
      layoutManager = recyclerView.layoutManager as LinearLayoutManager?
    }

    addScrollListener()

  }

  /**
   * The listener runs on every scroll event. For example, with 20 items and the last visible
   * position at 18, 20 <= 18 + 2 holds, so onLoadMore is called once and loading is set.
   */
  private fun addScrollListener() {
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (layoutManager != null) {
          totalItemCount = layoutManager!!.itemCount
          lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
          if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
            loadMoreListener?.onLoadMore()
            loading = true
          }
        }

      }
    })
  }

  /**
   * When checkNoNotification is true, the list is cleared first, which replaces its contents.
   * Otherwise each new item is appended to the end in order. A null collection only refreshes the
   * view.
   */
  fun updateItems(collection: List<NotificationItem>?, checkNoNotification: Boolean) {
    if (checkNoNotification) {
      notificationItems?.clear()
      notifyDataSetChanged()
    }
    if (collection != null) {
      for (item in collection) {
        notificationItems?.add(notificationItems.size, item)
      }
    }
    this.notifyDataSetChanged()
  }

  /**
   * Sets the notification listener for this adapter.
   *
   * @param notificationListAdapterListener the notification listener to set
   */
  fun setListener(notificationListAdapterListener: NotificationListAdapterListener?) {
    this.listener = notificationListAdapterListener
  }

  /**
   * Sets load more listener for this adapter
   *
   * @param loadMoreListener the load more listener to set
   */
  fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
    this.loadMoreListener = loadMoreListener
  }

  /**
   * An item whose type is "progress", in any case, becomes the spinner row. A null type is not
   * equal to "progress", so that item is drawn as a normal notification.
   */
  override fun getItemViewType(position: Int): Int {
    return if ((notificationItems?.get(position)?.type ?: null).equals("progress", true))
      TYPE_PROGRESS
    else
      TYPE_ITEM
  }

  override fun getItemCount(): Int {
    return notificationItems?.size ?: 0
  }

  /**
   * The spinner row keeps no data. Binding it only tints the progress bar through a new
   * ConfigureProgressViewHolder for the current user.
   */
  override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
    when (holder.itemViewType) {
      TYPE_ITEM -> {
        bindNotificationItem(holder as NotificationListViewHolder?, position)
      }
      TYPE_PROGRESS -> {
        val progressViewHolder: ProgressViewHolder = holder as ProgressViewHolder
        val configureProgressViewHolder: ConfigureProgressViewHolder =
            ConfigureProgressViewHolder(context, user)
        configureProgressViewHolder.tintProgress(progressViewHolder)
      }
    }
  }

  /**
   * getItemViewType returns only TYPE_ITEM or TYPE_PROGRESS, so one of the two branches sets the
   * holder before the non-null assertion.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    var viewHolder: RecyclerView.ViewHolder? = null
    when (viewType) {
      TYPE_ITEM -> {
        val view = inflater.inflate(R.layout.notification_list_item, parent, false)
        viewHolder = NotificationListViewHolder(view)
      }
      TYPE_PROGRESS -> {
        val progressView: View =
            inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
        viewHolder = ProgressViewHolder(progressView)
      }
    }
    return viewHolder!!
  }


  /**
   * This method handle binding Notification data.
   */
  fun bindNotificationItem(holder: NotificationListViewHolder?, position: Int) {

    // Any exception while binding is caught, so a bad item leaves its row partly filled instead of
    // crashing the list. The error is logged only when EdDataConstant.enableFlag is set.
    if (holder != null) {
      var imgUrl: String?

      try {
        val item = notificationItems?.get(position)

        if (item != null) {

          val deepLinkType = item.deepLinkType
          // The avatar comes from the notification's user if there is one. Otherwise it is the
          // organization's image, resolved through PresentationUtility. With neither, a null URL
          // goes to the image loader.
          if (item.user.isNotNull()) {
            imgUrl = ImageUtil.getUserAvatarUrl(item.user)
          } else if (organization.isNotNull()) {
            imgUrl = organization?.imageUrl
            imgUrl = PresentationUtility.getImageUrl(imgUrl)
          } else {
            imgUrl = null
          }

          ImageUtil.getInstance().loadImage(
              context, imgUrl, holder.mProfileIcon,
              true, user
          )
          // Rows are reused, so both visibility states are set explicitly. That way a suspended
          // badge from an earlier item does not stay on the row.
          if (item.user.isNotNull() && item.user.isSuspended) {
            holder.mSuspendedIcon.visibility = View.VISIBLE
          } else {
            holder.mSuspendedIcon.visibility = View.GONE
          }

          // The message is read as HTML, so markup in it is shown as formatting.
          holder.mNotificationMessage.text = Html.fromHtml(item.message)
          holder.mTimeStamp.text = DateTimeUtil.getNotificationTimestamp(item.createdAt)
          if (item.seen) {
            holder.mUnreadIcon.visibility = View.GONE
          } else {
            // The unread dot is tinted with the organization's primary colour only when there is
            // an organization. Without one, it keeps whatever drawable the row already had.
            organization?.let {
              val mColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, it.id))
              val drawable =
                  DrawableUtil.tintDrawable(holder.mCircularUnReadDrawable, mColor)
              holder.mUnreadIcon.setImageDrawable(drawable)
            }
            holder.mUnreadIcon.visibility = View.VISIBLE
          }

          //Handling click listeners

          holder.mProfileIcon.setOnClickListener { view -> openProfile(item, this, view) }

          // These listeners are set again on every bind, replacing those of the item the row
          // showed before. deepLinkType is captured here and later passed as the type argument.
          holder.mNotificationMessage.setOnClickListener { view ->
            onDescriptionClick(
                holder,
                this, item, deepLinkType, view
            )
          }

          holder.itemView.setOnClickListener { view ->
            onItemContainerClick(this, holder, item, deepLinkType, view)
          }
        }



      } catch (e: Exception) {
        if (EdDataConstant.enableFlag) {
          Timber.e("Exception caught while updating VideoStream Notification Item ==>> %s", e.message)
        }
      }

    }

  }

  /**
   * Only positive group ids are searched. The first item whose deepLinkId matches is removed, and
   * its index is reported so the row is animated out. The loop breaks right after the removal, so
   * iteration does not go on over the changed list.
   */
  fun removeItemByGroupId(groupId: Int) {
    if (groupId > 0) {
      var i = -1
      notificationItems?.let {
        for (item in it) {
          i++
          if (item.deepLinkId == groupId) {
            notificationItems.remove(item)
            notifyItemRemoved(i)
            break
          }
        }
      }
    }
  }

  /**
   * Call this after a load-more request ends, so that the next scroll near the end can trigger
   * another one.
   */
  fun clearLoading() {
    loading = false
  }

  /**
   * The host implements this. The adapter only reports taps through it and leaves the work to the
   * host.
   */
  interface NotificationListAdapterListener {
    fun onNotificationMarkedSeen(notificationItem: NotificationItem?)

    fun onNotificationSeen(notificationId: Int)

    fun onPostNotificationClicked(postId: Int, deeplinkType: String?)

    fun onDeepLinkNotificationClicked(cardId: Int, deepLinkType: String?)

    fun onFollowNotificationClicked(notificationItem: NotificationItem?)

    fun onFollowUserClicked(mContext: Context?, user: User?)

    fun onTeamNotificationClicked(type: String?, groupId: Int)

    fun onUserReportedContent()
  }

  /**
   * This method handle possible click on notification item.
   */
  private fun handleNotificationClick(notificationItemViewHolder: NotificationListViewHolder?,
                                      notificationItem: NotificationItem?, type: String?) {
    // Order of checks: "user_reported_content" goes only to onUserReportedContent. Any type named
    // in EdNotification.NotificationItemType, ignoring case, returns with no effect at all, not
    // even marking the item seen. Every other item is marked seen and then dispatched.
    if (notificationItem != null) {

      if (notificationItem.type == "user_reported_content") {
        listener?.onUserReportedContent()
        return
      }

      for (item in EdNotification.NotificationItemType.values()) {
        if (notificationItem.type.equals(item.toString(), ignoreCase = true)) {
          return
        }
      }

      //Setting seen status in the message if not seen already//
      if (notificationItem.seen == false) {
        notificationItemViewHolder?.mUnreadIcon?.visibility = View.GONE
        notificationItem.seen = true
        listener?.onNotificationMarkedSeen(notificationItem)
      } else {
        notificationItemViewHolder?.mUnreadIcon?.visibility = View.GONE
      }

      //Getting notification id to mark it as seen//
      if (notificationItem.id > 0) {
        listener?.onNotificationSeen(notificationItem.id)
      }

      // Without a listener or a deep-link type, the tap only shows the not-supported snackbar.
      // With both, the type picks the callback. For example, "Card" or "JOURNEY" goes to
      // onDeepLinkNotificationClicked with the item's deepLinkId, and "team" goes to
      // onTeamNotificationClicked with the item's own type.
      if (listener.isNotNull() && (notificationItem.deepLinkType.isNotNull())) {
        when {
          type != null && (TYPE_CARD.equals(type, true) || TYPE_VIDEO_STREAM.equals(
              type, true) || TYPE_COLLECTION.equals(type, true) || TYPE_JOURNEY.equals(
              type, true) || TYPE_CHANNEL.equals(type, true) || TYPE_TRAINING.equals(
              type, true) || TYPE_PROJECT_SUBMISSION.equals(type, true)) -> listener?.onDeepLinkNotificationClicked(
              notificationItem.deepLinkId,
              notificationItem.deepLinkType)
          type != null && type.equals(TYPE_POST, true)                                      -> listener?.onPostNotificationClicked(
              notificationItem.deepLinkId,
              notificationItem.deepLinkType)
          type != null && type.equals(TYPE_TEAM, true)                                      -> listener?.onTeamNotificationClicked(
              notificationItem.type,
              notificationItem.deepLinkId)
          type != null && type.equals(TYPE_FOLLOW, true)                                    -> {
            // A follow notification with exactly one user opens that user directly. With none or
            // several users, the whole notification goes to the listener.
            if (notificationItem.users.isNotNull() && notificationItem.users.size == 1) {
              listener?.onFollowUserClicked(context, notificationItem.users[0])
            } else {
              listener?.onFollowNotificationClicked(notificationItem)
            }
          }
          else                                                                              ->
            SnackBarUtil.showSnackBar(context, coordinatorLayout, context.getString(R.string.notification_not_supported),
                false, null, null)
        }
        // The tap is tracked for any positive id in this branch, including when the type matched
        // nothing and the snackbar was shown.
        if (notificationItem.id > 0) {
          CleverTapUtil.trackNotificationTapped(user, notificationItem.id)
        }
      } else {
        SnackBarUtil.showSnackBar(context, coordinatorLayout, context.getString(R.string.notification_not_supported),
            false, null, null)
      }
    }

  }

  /**
   * ButterKnife fills the lateinit fields in init, so they can be used as soon as the holder is
   * built. Each ID must exist in notification_list_item or binding fails.
   */
  class NotificationListViewHolder(itemView: View) :
      androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

    @BindDrawable(R.drawable.circular_unread_bg)
    lateinit var mCircularUnReadDrawable: Drawable

    @BindView(R.id.notification_list_container)
    lateinit var mNotificationListContainer: RelativeLayout

    @BindView(R.id.unread_icon)
    lateinit var mUnreadIcon: AppCompatImageView

    @BindView(R.id.profile_icon)
    lateinit var mProfileIcon: AppCompatImageView

    @BindView(R.id.notification_message)
    lateinit var mNotificationMessage: ReadMoreTextView

    @BindView(R.id.time_stamp)
    lateinit var mTimeStamp: AppCompatTextView

    @BindView(R.id.suspended_icon)
    lateinit var mSuspendedIcon: AppCompatImageView

    @BindView(R.id.tv_pathwaySubCardV2_thumbnail)
    lateinit var mNotificationImage: AppCompatImageView


    init {
      ButterKnife.bind(this, itemView)

    }

  }

  /**
   * The id is just the position, so it moves to another item when items are added before it or
   * removed.
   */
  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  // A tap on a collapsed message only expands it; otherwise the notification is opened.
  private fun onDescriptionClick(holder: NotificationListViewHolder,
                                 notificationListAdapter: NotificationListAdapter,
                                 item: NotificationItem?, deepLinkType: String?, view: View?) {
    if (holder.mNotificationMessage.isNotFormatted) {
      holder.mNotificationMessage.isNotFormatted = false
    } else {
      notificationListAdapter.handleNotificationClick(holder, item, deepLinkType)
    }
  }

  private fun onItemContainerClick(notificationListAdapter: NotificationListAdapter,
                                   holder: NotificationListViewHolder, item: NotificationItem?,
                                   deepLinkType: String?, view: View?) {
    notificationListAdapter.handleNotificationClick(holder, item, deepLinkType)
  }

  private fun openProfile(item: NotificationItem?, notificationListAdapter: NotificationListAdapter,
                          view: View?) {
    // Only notifications with a user open a profile. The LaunchDarkly flag for this user picks the
    // Picasso profile screen or the regular one. Both receive whether the tapped user is the
    // viewer and the "notification_screen_type" source tag.
    item?.let {
      if (item.user != null) {
        if (LaunchDarklyManager.isPicassoEnabled(notificationListAdapter.context,
                notificationListAdapter.user)) {
          ProfileNavigator
              .openPicassoProfile(notificationListAdapter.context, item.user.id,
                  EdDataUtility.isSameUser(
                      notificationListAdapter.user,
                      item.user), "notification_screen_type")
        } else {
          ProfileNavigator
              .openProfile(notificationListAdapter.context, item.user.id,
                  EdDataUtility.isSameUser(
                      notificationListAdapter.user,
                      item.user), "notification_screen_type")
        }
      }
    }
  }

}
