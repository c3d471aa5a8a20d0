/*
 * Binds one group card into a mini-card row: the title, description, private badge, cover image,
 * member avatars or member count, and a join or leave button. The constructor copies its state
 * from the builder and binds at once, but only when the builder holds a group view holder.
 * bindCard sets the static fields and then calls the member and button binders. A tap on the
 * button sends a request through the listener. On success, the stored card is updated and those
 * same binders run again, so the row redraws from the changed card.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvatro.R
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2GroupViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class BindMiniCardV2GroupUI(configureBuilder: ConfigureBuilder?) {

	private var organizationColor: Int? = 0
	private var context: Context? = null
	private var card: Card? = null
	private var user: User? = null
	private var organization: Organization? = null
	private var miniCardAdapter: MiniCardAdapter? = null
	private var listener: MiniCardListener? = null
	private var hideMembers: Boolean = false
	private var viewHolder: MiniCardV2GroupViewHolder? = null

	/**
	 * With a null builder every field keeps its default and nothing is bound. hideMembers stays
	 * false unless the organization has configs.
	 */
	init {
		configureBuilder?.let { builder ->
			context = builder.context
			card = builder.card
			user = builder.user
			organization = builder.organization
			miniCardAdapter = builder.adapter
			listener = builder.miniCardListener
			organizationColor = builder.colorOrgPrimary
			organization?.configs?.let {
				hideMembers = PresentationUtility.isOrgConfigEnabled(it, "hide_members_group_list")
			}
			// Any other view holder type leaves viewHolder null, so a later bind() call changes
			// nothing.
			if (builder.viewHolder is MiniCardV2GroupViewHolder) {
				viewHolder = builder.viewHolder as MiniCardV2GroupViewHolder
				bind()
			}
		}
	}

	private fun bindCard() {
		card?.run {
			viewHolder?.run {
				// An empty or null title falls back to the card label. The confirmation dialog
				// uses the same rule.
				titleText.text = if (title.isNotNullOrEmpty()) title else label
				if (description.isNotNullOrEmpty()) {
					titleText.maxLines = mIntegerTwo
					descriptionText.text = description
					descriptionText.visibility = View.VISIBLE
				} else {
					titleText.maxLines = mIntegerTwo
					descriptionText.visibility = View.GONE
				}
				privateBadge.visibility =  if (isPrivate) View.VISIBLE else View.GONE
				ImageUtil.getInstance().loadImageWithRetry(
					context,
					ImageUtil.getCardProfileImageUrl(card),
					coverImageView,
					coverPlaceholder,
					false,
					user
				)
				updateFollowersCount(card)
				updateMembers(card)
				bindFollowButton()
			}
		}
	}

	/**
	 * Members are hidden from everyone except team admins and sub-admins when the organization
	 * flag is on. With no follower list, only the count is shown. With a non-empty list, a
	 * horizontal avatar list replaces the count.
	 */
	private fun updateMembers(card: Card?) {
		card?.run {
			if(!isTeamAdmin && !isTeamSubAdmin && hideMembers) {
				viewHolder?.run {
					followersLabel.visibility = View.GONE
					followersCountText.visibility = View.GONE
					membersRecycler.visibility = View.GONE
				}
			} else {
				// This covers a missing follower object and an empty list alike.
				if(followers == null || !followers!!.followers.isNotEmpty()) {
					viewHolder?.membersRecycler?.visibility = View.GONE
					updateFollowersCount(card)
				} else {
					viewHolder?.run {
						membersRecycler?.run {
							val context = this@BindMiniCardV2GroupUI.context
							val user = this@BindMiniCardV2GroupUI.user
							visibility = View.VISIBLE
							layoutManager =
								WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
							// Without a context or user, the list stays visible but has no
							// adapter.
							adapter = if (context != null && user != null) {
								GroupMemberListAdapter(
									context,
									followers!!.followers as MutableList<User>,
									followers!!.total,
									organizationColor ?: 0,
									true,
									user
								)
							} else {
								null
							}
						}
						followersLabel.visibility = View.GONE
						followersCountText.visibility = View.GONE
					} ?: updateFollowersCount(card)
				}
			}
		} ?: updateFollowersCount(card)
	}

	/**
	 * Shows the label and number only for a positive count. For example, 0 hides both, and 1 drops
	 * each "s" from the label's current text.
	 */
	private fun updateFollowersCount(card: Card?) {
		card?.run {
			if (followersCount > 0) {
				viewHolder?.run {
					followersLabel.visibility = View.VISIBLE
					followersCountText.visibility = View.VISIBLE
					// Singular label for a single member
					if (followersCount == 1) {
						followersLabel.text = followersLabel.text.toString().replace("s", "")
					}
					followersCountText.text = followersCount.toString()
				}
			} else  {
				viewHolder?.run {
					followersLabel.visibility = View.GONE
					followersCountText.visibility = View.GONE
				}
			}
		}
	}

	/**
	 * Picks one of three button states. A pending card, a mandatory membership, or a private group
	 * the user has not joined gets an invisible button. A member, admin or sub-admin gets the
	 * joined style, and a tap asks to leave. Any other non-member gets the tinted follow style,
	 * and a tap joins directly.
	 */
	private fun bindFollowButton() {
		var followTap = false
		viewHolder?.run {
			card?.run {
				if (!isPending && (isMember || isTeamSubAdmin || isTeamAdmin) && !isMandatory) {
					followButton.visibility = View.VISIBLE
					followButton.background = followButtonBackground
					followButton.text = followingText
					followButton.setTextColor(mTextPrimary)
				} else if (!isPending && !isPrivate && !isMember) {
					followButton.visibility = View.VISIBLE
					followButton.background =
						DrawableUtil.getTintedDrawable(
							context,
							R.drawable.button_follow_background,
							organizationColor ?: mColorActive
						)
					followButton.text = followText
					followButton.setTextColor(mWhiteColor)
					followTap = true
				} else {
					followButton.visibility = View.INVISIBLE
				}
			}
		}
		// Listeners are set again on every call so the button's action matches the state just
		// drawn.
		bindClickListeners(followTap)
	}

	private fun bindClickListeners(isFollowRequest: Boolean) {
		viewHolder?.run {
			coverImageView.setOnClickListener {
				navigateToGroupDetail()
			}
			titleText.setOnClickListener {
				navigateToGroupDetail()
			}
			descriptionText.setOnClickListener {
				navigateToGroupDetail()
			}
			// A join request is sent at once. A leave request first needs confirmation in a dialog
			// whose positive button cancels it and then sends the request.
			followButton.setOnClickListener {
				if(isFollowRequest) {
					followTeam(isFollowRequest)
				} else {
					val dialogListener = DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
						dialog.cancel()
						followTeam(isFollowRequest)
					}
					DialogBuilderUtil.showLeaveOrDeleteGroupDialog(context, leaveTitle, leaveMessage,
						leavePositiveText, leaveNegativeText, user?.organizationId ?: 0, dialogListener)
				}
			}
		}
	}

	private fun followTeam(isFollow: Boolean) {
		viewHolder?.run {
			// The button stays disabled until the callback returns, so repeated taps cannot start
			// overlapping requests.
			followButton.isEnabled = false
			listener?.followTeam(
				CardEntityDataMapper.mapCardToTeam(card),
				isFollow,
				object : ApiRequestCallback {
					override fun onFailure(isPositiveAction: Boolean, e: Throwable) {
						followButton.isEnabled = true
						listener?.showMessage(e.message)
					}
	
					// The local card is updated from the result instead of being reloaded. For
					// example, a successful join on a group with 4 followers marks the user a
					// member and sets the count to 5. A leave sets it to 3.
					override fun onSuccess(isPositiveAction: Boolean, responseResult: ResponseResult?) {
						card?.run {
							isMember = isPositiveAction
                            followersCount += if(isPositiveAction) {
								1
							} else {
								-1
							}
							followButton.isEnabled = true
							// The row is redrawn in place, so the button flips state and the
							// member area reflects the new count.
							bindFollowButton()
							updateMembers(this)
							// The message is picked from the request direction, not from the
							// server's positive flag.
							showFollowConfirmDialog(isFollow)
							CleverTapUtil.trackJoinOrLeaveGroup(
								CardEntityDataMapper.mapCardToTeam(this),
								user,
								organization,
								isPositiveAction
							)
						}
					}
				}
			)
		}
	}

	private fun showFollowConfirmDialog(isFollowRequest: Boolean) {
		viewHolder?.run {
			val cardTitle = if (card?.title.isNotNullOrEmpty()) card?.title else card?.label
			DialogBuilderUtil.showSpannedAlertDialog(
				context,
				dialogTitle,
				if (isFollowRequest) HtmlUtils.fromHtml(String.format(followMessageFormat, cardTitle)) else
					HtmlUtils.fromHtml(String.format(unfollowMessageFormat, cardTitle)), positiveButtonText,
				null, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
				null, true, 0
			)
		}
	}

	/**
	 * Every tap on the cover, title or description opens the group detail screen for the current
	 * card.
	 */
	private fun navigateToGroupDetail() {
		BaseNavigator.navigateToGroupDetail(
				context,
				CardEntityDataMapper.mapCardToTeam(card),
				"group_details_screen_type",
				user
		)
	}

	/**
	 * Runs the whole binding again from the stored fields, for example after the card has changed.
	 */
	fun bind() {
		bindCard()
	}
}
