/*
 * Shows a row of overlapping member avatars, at most four, followed by a "+N" bubble for the
 * remaining count. Members and a total come from the constructor and can later be swapped or
 * extended through replaceMembers, updateMembers or appendMembers, each of which redraws the whole
 * list. getItemCount decides how many cells exist. onBindViewHolder draws each position as an
 * avatar or the count bubble, or as a grey placeholder while loading is true. A click on any bound
 * cell hands the full member list to the listener.
 */
package com.galvatro.feature.groupList.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.GroupMember
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull

class GroupMemberListAdapter(var mContext: Context,
                             var members: MutableList<User>?,
                             totalMemberCount: Int,
                             organizationColor: Int,
                             smallAvatar: Boolean,
                             user: User, screenType: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mUser: User
    /**
     * Drives the "+N" text and may be larger than members.size, since callers can pass it
     * separately.
     */
    private var totalMemberCount: Int = 0
    private var organizationColor: Int = 0
    private var smallAvatar: Boolean = false
    private var mListener: GroupMemberListAdapterListener? = null
    /**
     * With 10 members and a total of 10, four avatars are shown and the fifth cell reads "+" plus
     * formatCount(6).
     */
    private val MAX_MEMBERS_COUNT_TO_SHOW = 4
    /**
     * Both this public field and setLoading write it; while it is true, cells show placeholders
     * instead of data.
     */
    @JvmField var loading: Boolean = false
    /**
     * Compared case-insensitively in onBindViewHolder to decide whether a single member's name is
     * shown.
     */
    private var mScreenType: String? = null

    init {
        this.mUser = user
        this.totalMemberCount = totalMemberCount
        this.organizationColor = organizationColor
        this.smallAvatar = smallAvatar
        this.mScreenType = screenType
    }

    /**
     * Leaves the screen type null, so the name label then depends only on the member count.
     */
    constructor(mContext: Context,
                members: MutableList<User>?,
                totalMemberCount: Int,
                organizationColor: Int,
                smallAvatar: Boolean,
                user: User) : this(mContext, members, totalMemberCount, organizationColor, smallAvatar, user, null) {

    }

    override fun getItemCount(): Int {
        // The bubble cell exists only when members.size exceeds four, whatever totalMemberCount
        // says: null gives 0, 3 members give 3, and 6 give 5.
        return if (!members.isNotNull()) 0 else if (members!!.size <= MAX_MEMBERS_COUNT_TO_SHOW) members!!.size else MAX_MEMBERS_COUNT_TO_SHOW + 1
    }


    fun clearMembers() {
        // Does not notify the adapter, so the caller has to trigger a redraw.
        if (members != null) members!!.clear()
    }

    /**
     * used for replacing existing group members with new list
     * @param userList the new array containing updated user details
     */
    fun replaceMembers(userList: MutableList<User>?) {
        if (userList != null) {
            // Unlike updateMembers, the total becomes the list length, so the bubble counts only
            // the supplied users. A null list is ignored.
            totalMemberCount = userList.size
            members = userList
            notifyDataSetChanged()
        }
    }


    fun updateMembers(userList: MutableList<User>?, total: Int) {
        if (userList.isNotNull()) {
            // A null list leaves both the members and the total unchanged.
            totalMemberCount = total
            members = userList
            notifyDataSetChanged()
        }
    }

    /**
     * appends the supplied users to the existing members and updates the total count
     * @param groupMemberList the users to append together with the new total
     */
    fun appendMembers(groupMemberList: GroupMember?) {
        if (groupMemberList.isNotNull() && groupMemberList?.users.isNotNull()) {
            // The new total replaces the old one rather than adding to it. If members is null, the
            // users are not appended but the total still changes.
            totalMemberCount = groupMemberList?.total?:0
            groupMemberList?.users?.let { members?.addAll(it) }
            notifyDataSetChanged()
        }
    }

    fun setListener(listener: GroupMemberListAdapterListener?) {
        mListener = listener
    }

    fun setLoading(isLoading: Boolean) {
        // Only sets the flag; visible cells keep their content until they are rebound.
        loading = isLoading
    }

    class GroupListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.user_image)
        @JvmField
        var mUserImage: AppCompatImageView? = null

        @BindView(R.id.appCompatTextView_groupMember_totalMemberCount)
        @JvmField
        var mTvTotalMembersCount: AppCompatTextView? = null

        @BindView(R.id.appCompatTextView_groupMember_name)
        @JvmField
        var mTvMemberName: AppCompatTextView? = null

        @BindView(R.id.cl_groupMember_parent)
        @JvmField
        var mClParent: ConstraintLayout? = null

        @BindDrawable(R.drawable.circular_bg)
        @JvmField
        var mCircularDrawable: Drawable? = null

        @BindDimen(R.dimen.dimen_35dp)
        @JvmField
        var mNormalUserAvatarSize: Int = 0

        @BindDimen(R.dimen.dimen_24dp)
        @JvmField
        var mSmallUserAvatarSize: Int = 0

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindColor(R.color.shimmer_default_background_color)
        @JvmField
        var mShimmerBackgroundColor: Int = 0

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is never reused at another position,
        // and avatar and bubble cells cannot exchange leftover visibility or colours.
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        viewHolder = GroupListViewHolder(inflater.inflate(R.layout.group_member_list_me_tab_old, parent, false))
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GroupListViewHolder
        if (!loading) {
            // Positions 0 to 3 are avatars; position 4 exists only when there are more than four
            // members and shows the count.
            if (position < MAX_MEMBERS_COUNT_TO_SHOW) {
                val member: User? = members?.get(position)
                val avatarUrl = ImageUtil.getUserAvatarUrl(member)
                ImageUtil.getInstance().loadImage(mContext,
                        avatarUrl,
                        viewHolder.mUserImage!!, true, mUser)
                // With exactly one member and a null screen type, the name appears; "group_tab" or
                // "channel_list_screen_type" hide it.
                if ((members?.size ?: 0) == 1 && member.isNotNull()
                        && !"channel_list_screen_type".equals(mScreenType, ignoreCase = true)
                        && !"group_tab".equals(mScreenType, ignoreCase = true)) {
                    viewHolder.mTvMemberName!!.visibility = View.VISIBLE
                    viewHolder.mTvMemberName!!.text = member?.name
                } else {
                    viewHolder.mTvMemberName!!.visibility = View.GONE
                }
                viewHolder.mTvTotalMembersCount!!.visibility = View.GONE
            } else {

                // A total of 12 gives formatCount(8) with a "+" prefix.
                val totalMemberCountText = "+" + PresentationUtility.formatCount(totalMemberCount - MAX_MEMBERS_COUNT_TO_SHOW)

                // Assumes the count view's background is a GradientDrawable; both the fill and the
                // 1-pixel stroke take the organization colour.
                val bgShape = viewHolder.mTvTotalMembersCount!!.background as GradientDrawable
                bgShape.setColor(organizationColor)
                bgShape.setStroke(1, organizationColor)

                viewHolder.mTvTotalMembersCount!!.visibility = View.VISIBLE
                viewHolder.mTvTotalMembersCount!!.text = totalMemberCountText
            }


            // The listener is checked at bind time, so one set later affects only cells bound
            // afterwards. The cast requires members to be an ArrayList.
            if(mListener.isNotNull()){
                viewHolder.mClParent!!.setOnClickListener { mListener?.onMembersSelected(members as ArrayList<User>?) }
            }
        } else {
            viewHolder.mTvTotalMembersCount!!.visibility = View.GONE
            // mutate gives this cell its own drawable state, so the recolouring below does not
            // spread to other users of circular_bg.
            viewHolder.mUserImage!!.background = viewHolder.mCircularDrawable?.mutate()
            val bgShape = viewHolder.mUserImage!!.background as GradientDrawable
            bgShape.setColor(viewHolder.mShimmerBackgroundColor)
            bgShape.setStroke(1, viewHolder.mWhiteColor)
        }

        val marginParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        marginParams.gravity = Gravity.CENTER_VERTICAL
        // Every cell after the first gets a negative left margin, so neighbouring avatars overlap.
        marginParams.leftMargin = if (position > 0) mContext!!.resources.getDimension(R.dimen.dimen_minus_10dp).toInt() else 0
        holder.itemView.layoutParams = marginParams

        // Both views get the same square size, the small dimension when smallAvatar is set and the
        // normal one otherwise.
        setViewSize(viewHolder.mTvTotalMembersCount, if (smallAvatar) viewHolder.mSmallUserAvatarSize else viewHolder.mNormalUserAvatarSize)
        setViewSize(viewHolder.mUserImage, if (smallAvatar) viewHolder.mSmallUserAvatarSize else viewHolder.mNormalUserAvatarSize)
    }


    /**
     * modifies the dimension of supplied view
     * @param view the view to be modified
     * @param size the size to be set
     */
    private fun setViewSize(view: View?, size: Int) {
        // Edits the existing params in place and does nothing if the view or its params are null.
        val params = view?.layoutParams
        params?.width = size
        params?.height = size
    }

    interface GroupMemberListAdapterListener {
        /**
         * Receives every loaded member, not only the four shown.
         */
        fun onMembersSelected(collaboratorsList: ArrayList<User>?)
    }

}
