/*
 * Shows a reporting chain in a RecyclerView: the first entry as the manager, the second as the
 * user, and later entries as reporters, with the final one in its own closing style when there are
 * more than two. Every row inflates one layout that holds all four sections. onBindViewHolder
 * picks a section by position, hides the other three, and fills names, roles and avatars from the
 * shared mutable list. The add, replace and clear methods change that list and redraw everything,
 * and a registered listener receives taps from any row.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.capitalize
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.view.viewholder.NoViewHolder
import kotlin.jvm.JvmField

/**
 * mUserList is stored as given, so the adapter and the caller share one list instance. mUser is
 * the viewer whose id is compared with list entries.
 */
class UserProfileV2ManagerListAdapter(
    private val mContext: Context,
    private val mUserList: MutableList<User>,
    private val mUser: User
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Null until setListener is called; taps before that are dropped.
     */
    private var mListener: ManagerListAdapterListener? = null

    fun setListener(managerListAdapterListener: ManagerListAdapterListener) {
        mListener = managerListAdapterListener
    }

    /**
     * Does nothing for a null user or a list shorter than two. For a list of three, it replaces
     * index 1 and keeps the other two entries.
     */
    fun replaceSecondUser(managerUser: User?) {
        managerUser?.let { user ->
            if (mUserList.isNotEmpty() && mUserList.size > 1) {
                mUserList[1] = user
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Replaces the manager entry at index 0; a null user or an empty list leaves everything as it
     * is.
     */
    fun replaceFirstUser(managerUser: User?) {
        managerUser?.let { user ->
            if (mUserList.isNotEmpty()) {
                mUserList[0] = user
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return mUserList.size
    }

    /**
     * Every bound position comes from a non-empty list, so bound rows always get VIEW_TYPE_ITEM,
     * and the cast in onBindViewHolder holds.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mUserList.size > 0) {
            VIEW_TYPE_ITEM
        } else {
            VIEW_TYPE_NONE
        }
    }


    /**
     * Appends after the existing entries, so the old last reporter moves into a middle reporter
     * row once newer entries follow it.
     */
    fun addUsers(user: List<User>) {
        mUserList.addAll(user)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder as ManagerListAdapterViewHolder
        // For a list of five, position 0 is the manager, 1 is the user, 2 and 3 are reporters, and
        // 4 is the last reporter. With three entries, index 2 is the last row and no middle
        // reporter appears; with two, only the first two branches run.
        val user = mUserList[position]
        // First row shows the manager, second row the user, the last row closes the reporters list
        if (mUserList.isNotEmpty() && position == 0) {
            // The manager row reads jobTitle directly from the user, while the user row below
            // reads it from profile.
            viewHolder.mManagerName?.text = mUserList[0].name.capitalize()
            mUserList[0].jobTitle?.let {
                viewHolder.mManagerRole?.text = mUserList[0].jobTitle
                viewHolder.mManagerRole?.visibility = View.VISIBLE
            } ?: viewHolder.mManagerRole?.setVisibility(View.GONE)
            ImageUtil.getInstance().loadImage(
                mContext,
                ImageUtil.getUserAvatarUrl(mUserList[0]),
                viewHolder.mManagerImage,
                true,
                mUser
            )
            // When the first entry is the viewer, the whole manager section is hidden, so the
            // chain starts at the user row.
            if (mUserList[0].id.equals(mUser.id))
                viewHolder.mManagerLayout?.visibility = View.GONE
            else
                viewHolder.mManagerLayout?.visibility = View.VISIBLE
            // Every branch sets all four sections because holders are recycled across positions. A
            // reused holder would otherwise keep the section of the row it last showed.
            viewHolder.mUserLayout?.visibility = View.GONE
            viewHolder.mReportersLayout?.visibility = View.GONE
            viewHolder.mLastManagerLayout?.visibility = View.GONE
        } else if (mUserList.isNotEmpty() && position == 1) {
            viewHolder.mUserName?.text = mUserList[1].name.capitalize()
            mUserList[1].profile.jobTitle?.let {
                viewHolder.mUserRole?.text = mUserList[1].profile.jobTitle
                viewHolder.mUserRole?.visibility = View.VISIBLE
            } ?: viewHolder.mUserRole?.setVisibility(View.GONE)
            ImageUtil.getInstance().loadImage(
                mContext,
                ImageUtil.getUserAvatarUrl(mUserList[1]),
                viewHolder.mUserImage,
                true,
                mUser
            )
            viewHolder.mUserName?.visibility = View.VISIBLE
            // The path image stays invisible when the first row is the current user
            if (mUserList[0].id.equals(mUser.id))
                viewHolder.mUserPathImage?.visibility = View.INVISIBLE
            else
                viewHolder.mUserPathImage?.visibility = View.VISIBLE
            viewHolder.mManagerLayout?.visibility = View.GONE
            viewHolder.mUserLayout?.visibility = View.VISIBLE
            viewHolder.mReportersLayout?.visibility = View.GONE
            viewHolder.mLastManagerLayout?.visibility = View.GONE
        } else if (mUserList.isNotEmpty() && mUserList.size > 2 && position == mUserList.size - 1) {
            viewHolder.mLastReportersName?.text = mUserList[position].name.capitalize()
            mUserList[position].jobTitle?.let {
                viewHolder.mLastReportersRole?.text = mUserList[position].jobTitle
                viewHolder.mLastReportersRole?.visibility = View.VISIBLE
            } ?: viewHolder.mLastReportersRole?.setVisibility(View.GONE)
            ImageUtil.getInstance().loadImage(
                mContext,
                ImageUtil.getUserAvatarUrl(mUserList[position]),
                viewHolder.mLastReportersImage,
                true,
                mUser
            )
            viewHolder.mManagerLayout?.visibility = View.GONE
            viewHolder.mUserLayout?.visibility = View.GONE
            viewHolder.mReportersLayout?.visibility = View.GONE
            viewHolder.mLastManagerLayout?.visibility = View.VISIBLE
        } else {
            // The line's parent must be a ConstraintLayout for this cast to succeed; setMargins
            // takes left, top, right and bottom in that order.
            val params = viewHolder.mReporterVerticalView?.layoutParams as ConstraintLayout.LayoutParams
            // The first reporter row gets an extra top margin on its vertical line
            if (position == 2) {
                // Position 2 is the first middle reporter, so its line gets an 80dp left and a 5dp
                // top margin, which is 160 and 10 pixels at density 2. Other reporter rows reset
                // the top margin to 0, which a recycled holder needs.
                params.setMargins(viewHolder.mDimen80Dp, viewHolder.mDimen5Dp, viewHolder.mDimen0Dp, viewHolder.mDimen0Dp)
                // Assigning the params back makes the line lay itself out again with the new
                // margins.
                viewHolder.mReporterVerticalView?.layoutParams = params
            } else {
                params.setMargins(viewHolder.mDimen80Dp, viewHolder.mDimen0Dp, viewHolder.mDimen0Dp, viewHolder.mDimen0Dp)
                viewHolder.mReporterVerticalView?.layoutParams = params
            }
            viewHolder.mManagerLayout?.visibility = View.GONE
            viewHolder.mUserLayout?.visibility = View.GONE
            viewHolder.mReportersLayout?.visibility = View.VISIBLE
            viewHolder.mLastManagerLayout?.visibility = View.GONE
            viewHolder.mReportersName?.text = user.name.capitalize()
            viewHolder.mReportersRole?.text = user.jobTitle
            // A null job title hides the role view instead of showing an empty line.
            user.jobTitle?.let {
                viewHolder.mReportersRole?.text = user.jobTitle
                viewHolder.mReportersRole?.visibility = View.VISIBLE
            } ?: viewHolder.mReportersRole?.setVisibility(View.GONE)
            ImageUtil.getInstance().loadImage(
                mContext,
                ImageUtil.getUserAvatarUrl(user),
                viewHolder.mReportersImage,
                true,
                mUser
            )
        }
        // Listeners are set again on every bind, so a recycled holder carries current ones. Every
        // tap reaches the no-argument onClickItem, so the listener is not told which row or user
        // was tapped.
        viewHolder.mManagerImage?.setOnClickListener { dispatchClickItem() }
        viewHolder.mManagerName?.setOnClickListener { dispatchClickItem() }

        viewHolder.mUserImage?.setOnClickListener { dispatchClickItem() }
        viewHolder.mUserName?.setOnClickListener { dispatchClickItem() }

        viewHolder.mReportersImage?.setOnClickListener { dispatchClickItem() }
        viewHolder.mReportersName?.setOnClickListener { dispatchClickItem() }

        viewHolder.mLastReportersImage?.setOnClickListener { dispatchClickItem() }
        viewHolder.mLastReportersName?.setOnClickListener { dispatchClickItem() }

        // The row itself also forwards taps, covering areas outside the named image and text
        // views.
        viewHolder.itemView.setOnClickListener { dispatchClickItem() }
    }

    private fun dispatchClickItem() {
        // Without a listener, the tap is ignored.
        mListener?.onClickItem()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val mInflater = LayoutInflater.from(mContext)
        // Any type other than VIEW_TYPE_ITEM gets a placeholder holder built from a separate
        // layout.
        return if (viewType == VIEW_TYPE_ITEM) {
            // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
            val itemView = mInflater.inflate(
                R.layout.user_profile_v2_manager_list_item,
                viewGroup,
                false
            )
            ManagerListAdapterViewHolder(itemView)
        } else {
            val itemView = mInflater.inflate(R.layout.common_list_item_no_view, viewGroup, false)
            NoViewHolder(itemView)
        }
    }

    /**
     * Each single add triggers a full redraw, while addUsers appends a whole batch with one
     * redraw.
     */
    fun addUser(user: User) {
        mUserList.add(user)
        notifyDataSetChanged()
    }

    /**
     * Clearing also empties the caller's list, since the adapter holds that same instance.
     */
    fun clearUsers() {
        mUserList.clear()
        notifyDataSetChanged()
    }

    interface ManagerListAdapterListener {
        fun onClickItem(user: User)
        fun onClickItem()
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter. Its fields start as null or
     * 0 until ButterKnife.bind fills them in init.
     */
    inner class ManagerListAdapterViewHolder(itemView: View) : ViewHolder(itemView) {

        @JvmField
        @BindView(R.id.cl_managerLayout)
        var mManagerLayout: ConstraintLayout? = null

        @JvmField
        @BindView(R.id.iv_managerImage)
        var mManagerImage: AppCompatImageView? = null

        @JvmField
        @BindView(R.id.tv_managerName)
        var mManagerName: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.tv_managerRole)
        var mManagerRole: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.cl_userLayout)
        var mUserLayout: ConstraintLayout? = null

        @JvmField
        @BindView(R.id.iv_userImage)
        var mUserImage: AppCompatImageView? = null

        @JvmField
        @BindView(R.id.iv_pathImage)
        var mUserPathImage: AppCompatImageView? = null

        @JvmField
        @BindView(R.id.tv_userName)
        var mUserName: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.tv_userRole)
        var mUserRole: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.cl_Reporters_Layout)
        var mReportersLayout: ConstraintLayout? = null

        @JvmField
        @BindView(R.id.iv_Reporters_Image)
        var mReportersImage: AppCompatImageView? = null

        @JvmField
        @BindView(R.id.tv_reportersName)
        var mReportersName: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.tv_reportersRole)
        var mReportersRole: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.view_Reporters_verticalLine)
        var mReporterVerticalView: View? = null

        /**
         * Pixel sizes are read once when the holder is bound and reused for every margin change on
         * the reporter line.
         */
        @JvmField
        @BindDimen(R.dimen.dimen_0dp)
        var mDimen0Dp: Int = 0

        @JvmField
        @BindDimen(R.dimen.dimen_5dp)
        var mDimen5Dp: Int = 0

        @JvmField
        @BindDimen(R.dimen.dimen_80dp)
        var mDimen80Dp: Int = 0

        @JvmField
        @BindView(R.id.cl_LastReporters_Layout)
        var mLastManagerLayout: ConstraintLayout? = null

        @JvmField
        @BindView(R.id.iv_LastReporters_Image)
        var mLastReportersImage: AppCompatImageView? = null

        @JvmField
        @BindView(R.id.tv_LastReportersName)
        var mLastReportersName: AppCompatTextView? = null

        @JvmField
        @BindView(R.id.tv_LastReportersRole)
        var mLastReportersRole: AppCompatTextView? = null

        @JvmField
        @BindString(R.string.you_label)
        var mYouString: String? = null

        /**
         * Runs the matching _ViewBinding constructor, so every view field is set before the
         * adapter first binds data.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    companion object {
        /**
         * Only rows of this type are inflated from the manager list layout and bound with data.
         */
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_NONE = 0
    }
}
