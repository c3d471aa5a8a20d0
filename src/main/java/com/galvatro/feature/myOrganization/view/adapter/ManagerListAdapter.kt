/*
 * Shows a reporting chain in a RecyclerView. The first entry is drawn as a manager row and the
 * second as the profile user's own row. When there are more than two entries, the last one is
 * drawn as a closing reporter row, and every entry in between is a reporter row. Each item
 * inflates one layout that holds all four row kinds; binding picks the kind by position and hides
 * the other three. A feature-flag check on the logged-in user chooses between an older layout and
 * holder and a V2 pair with job-title lines. Creation and binding use the same check, because
 * binding casts the holder to the class that check produces. The add, clear and replace methods
 * edit the list in place and refresh every row, and taps on any name or avatar go out through the
 * optional listener with the user bound to that row.
 */
package com.galvatro.feature.myOrganization.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.capitalize
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.view.viewholder.NoViewHolder
import kotlin.jvm.JvmField

/**
 * mUserList is the ordered chain shown and is edited in place. mUser is compared by id with the
 * first entry and passed to every image load. mLoggedInUser is used only for the flag checks.
 * mContext serves inflation, image loading and the flag checks.
 */
class ManagerListAdapter(private val mContext: Context,
                         private var mUserList: MutableList<User>,
                         private var mUser: User, private var mLoggedInUser : User) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setManagerListener is called; taps before then are dropped by
     * notifyItemClicked.
     */
    private var managerListener: ManagerListAdapterListener? = null

    /**
     * Receives the User behind whichever name or avatar was tapped, for any of the four row kinds.
     */
    interface ManagerListAdapterListener {
        fun onClickItem(user: User)
    }

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_NO_VIEW = 0
        private const val VIEW_TYPE_MANAGER_ITEM = 1
    }

    fun setManagerListener(managerListAdapterListener: ManagerListAdapterListener){
        this.managerListener = managerListAdapterListener
    }

    /**
     * Overwrites the user-row entry at index 1 and redraws everything. A null user or a list of
     * fewer than two entries leaves it untouched, so a one-entry list is not grown to two.
     */
    fun replaceSecondUser(managerUser: User?) {
        if (managerUser != null && mUserList.isNotEmpty() && mUserList.size > 1) {
            mUserList[1] = managerUser
            notifyDataSetChanged()
        }
    }

    /**
     * Overwrites the manager-row entry at index 0. A null user or an empty list leaves the adapter
     * untouched, so this never adds a first entry.
     */
    fun replaceFirstUser(managerUser: User?) {
        if (managerUser != null && mUserList.isNotEmpty()) {
            mUserList[0] = managerUser
            notifyDataSetChanged()
        }
    }

    /**
     * Holder for the older layout: binds the views of all four row kinds from one item view, plus
     * the spacing dimensions and the label shown in place of the user's name.
     */
    inner class ManagerListAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cl_managerLayout)
        lateinit var mManagerLayout: ConstraintLayout

        @BindView(R.id.iv_managerImage)
        lateinit var mManagerImage: AppCompatImageView

        @BindView(R.id.tv_managerName)
        lateinit var mManagerName: AppCompatTextView

        @BindView(R.id.cl_userLayout)
        lateinit var mUserLayout: ConstraintLayout

        @BindView(R.id.iv_userImage)
        lateinit var mUserImage: AppCompatImageView

        @BindView(R.id.iv_pathImage)
        lateinit var mUserPathImage: AppCompatImageView

        @BindView(R.id.tv_userName)
        lateinit var mUserName: AppCompatTextView

        @BindView(R.id.cl_Reporters_Layout)
        lateinit var mReportersLayout: ConstraintLayout

        @BindView(R.id.iv_Reporters_Image)
        lateinit var mReportersImage: AppCompatImageView

        @BindView(R.id.tv_reportersName)
        lateinit var mReportersName: AppCompatTextView

        @BindView(R.id.view_Reporters_verticalLine)
        lateinit var mReporterVerticalView: View

        @BindView(R.id.cl_LastReporters_Layout)
        lateinit var mLastManagerLayout: ConstraintLayout

        @BindView(R.id.iv_LastReporters_Image)
        lateinit var mLastReportersImage: AppCompatImageView

        @BindView(R.id.tv_LastReportersName)
        lateinit var mLastReportersName: AppCompatTextView


        /**
         * Pixel sizes read by ButterKnife from dimension resources and used as margins for the
         * reporters' vertical line. JvmField exposes them as plain fields so the binder can assign
         * them, as lateinit does for the views.
         */
        @BindDimen(R.dimen.dimen_5dp)
        @JvmField
        var mDimen5Dp: Int = 0

        @BindDimen(R.dimen.dimen_80dp)
        @JvmField
        var mDimen80Dp: Int = 0

        @BindDimen(R.dimen.dimen_0dp)
        @JvmField
        var mDimen0Dp: Int = 0

        /**
         * Text shown as the name on the user row at position 1 in the older layout.
         */
        @BindString(R.string.you_label)
        lateinit var mYouString: String

        /**
         * Binding must run before any field above is read; it happens once per created holder, not
         * on every bind.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Holder for the V2 layout, created when the flag is on. It has the same four row kinds as the
     * older holder, each with an extra role text view for the job title.
     */
    inner class ManagerListV2AdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cl_managerLayout)
        lateinit var mManagerLayout: ConstraintLayout

        @BindView(R.id.iv_managerImage)
        lateinit var mManagerImage: AppCompatImageView

        @BindView(R.id.tv_managerName)
        lateinit var mManagerName: AppCompatTextView

        @BindView(R.id.tv_managerRole)
        lateinit var mManagerRole: AppCompatTextView

        @BindView(R.id.cl_userLayout)
        lateinit var mUserLayout: ConstraintLayout

        @BindView(R.id.iv_userImage)
        lateinit var mUserImage: AppCompatImageView

        @BindView(R.id.iv_pathImage)
        lateinit var mUserPathImage: AppCompatImageView

        @BindView(R.id.tv_userName)
        lateinit var mUserName: AppCompatTextView

        @BindView(R.id.tv_userRole)
        lateinit var mUserRole: AppCompatTextView

        @BindView(R.id.cl_Reporters_Layout)
        lateinit var mReportersLayout: ConstraintLayout

        @BindView(R.id.iv_Reporters_Image)
        lateinit var mReportersImage: AppCompatImageView

        @BindView(R.id.tv_reportersName)
        lateinit var mReportersName: AppCompatTextView

        @BindView(R.id.tv_reportersRole)
        lateinit var mReportersRole: AppCompatTextView

        @BindView(R.id.view_Reporters_verticalLine)
        lateinit var mReporterVerticalView: View

        @BindView(R.id.cl_LastReporters_Layout)
        lateinit var mLastManagerLayout: ConstraintLayout

        @BindView(R.id.iv_LastReporters_Image)
        lateinit var mLastReportersImage: AppCompatImageView

        @BindView(R.id.tv_LastReportersName)
        lateinit var mLastReportersName: AppCompatTextView

        @BindView(R.id.tv_LastReportersRole)
        lateinit var mLastReportersRole: AppCompatTextView


        @BindDimen(R.dimen.dimen_5dp)
        @JvmField
        var mDimen5Dp: Int = 0

        @BindDimen(R.dimen.dimen_80dp)
        @JvmField
        var mDimen80Dp: Int = 0

        @BindDimen(R.dimen.dimen_0dp)
        @JvmField
        var mDimen0Dp: Int = 0

        @BindString(R.string.you_label)
        lateinit var mYouString: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Always equals the list size; an empty list yields zero rows.
     */
    override fun getItemCount(): Int {
        return if (mUserList.size > 0) {
            mUserList.size
        } else {
            0
        }
    }

    /**
     * The type depends only on whether the list has entries, never on the position; which row kind
     * is shown is decided later in the bind methods.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mUserList.size > 0) {
            VIEW_TYPE_MANAGER_ITEM
        } else {
            VIEW_TYPE_NO_VIEW
        }
    }

    /**
     * Picks the row kind by position and shows only that sub-layout. With five entries, 0 is the
     * manager, 1 is the user, and 2 and 3 are reporters (2 with a 5dp top margin on its line, 3
     * with none), while 4 is the last reporter. With three entries, index 2 is the last reporter,
     * so the 5dp case is not reached.
     */
    private fun bindViewHolder(holder: ManagerListAdapterViewHolder, position: Int) {
        // Read before the branches, but only the middle-reporter branch uses it.
        val user: User = mUserList[position]
        if (mUserList.isNotEmpty() && position == 0) {
            holder.mManagerName.text = mUserList[0].name
            ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(mUserList[0]), holder.mManagerImage, true, mUser)
            // When the first entry has the same id as mUser, the manager row is hidden with GONE
            // and this item shows none of its sub-layouts.
            if (mUserList[0].id == mUser.id) {
                holder.mManagerLayout.visibility = View.GONE
            } else {
                holder.mManagerLayout.visibility = View.VISIBLE
            }

            // Every branch sets all four sub-layouts, because a recycled holder may still show the
            // row kind bound at another position.
            holder.mUserLayout.visibility = View.GONE
            holder.mReportersLayout.visibility = View.GONE
            holder.mLastManagerLayout.visibility = View.GONE
        } else if (mUserList.isNotEmpty() && position == 1) {
            // The user row shows the fixed label rather than the entry's name; only the avatar
            // comes from index 1.
            holder.mUserName.text = holder.mYouString
            ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(mUserList[1]), holder.mUserImage, true, mUser)

            holder.mUserName.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the path image's space in the layout when no
            // manager row is shown above.
            if (mUserList[0].id == mUser.id) {
                holder.mUserPathImage.visibility = View.INVISIBLE
            } else {
                holder.mUserPathImage.visibility = View.VISIBLE
            }

            holder.mManagerLayout.visibility = View.GONE
            holder.mUserLayout.visibility = View.VISIBLE
            holder.mReportersLayout.visibility = View.GONE
            holder.mLastManagerLayout.visibility = View.GONE
        }   else if (mUserList.isNotEmpty() && mUserList.size > 2 && position == mUserList.size-1) {
            holder.mLastReportersName.text = mUserList[position].name
            ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(mUserList[position]), holder.mLastReportersImage, true, mUser)

            holder.mManagerLayout.visibility = View.GONE
            holder.mUserLayout.visibility = View.GONE
            holder.mReportersLayout.visibility = View.GONE
            holder.mLastManagerLayout.visibility = View.VISIBLE
        } else {
            // The margins are set in both cases, because a recycled holder may still carry the 5dp
            // top margin from an earlier bind at position 2.
            val params = holder.mReporterVerticalView.layoutParams as ConstraintLayout.LayoutParams
            if (position == 2) {
                params.setMargins(holder.mDimen80Dp, holder.mDimen5Dp, holder.mDimen0Dp, holder.mDimen0Dp)
                holder.mReporterVerticalView.layoutParams = params
            } else {
                params.setMargins(holder.mDimen80Dp, holder.mDimen0Dp, holder.mDimen0Dp, holder.mDimen0Dp)
                holder.mReporterVerticalView.layoutParams = params
            }

            holder.mManagerLayout.visibility = View.GONE
            holder.mUserLayout.visibility = View.GONE
            holder.mReportersLayout.visibility = View.VISIBLE
            holder.mLastManagerLayout.visibility = View.GONE

            holder.mReportersName.text = user.name
            ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(user), holder.mReportersImage, true, mUser)
        }

        //ManagerImageView onClick
        holder.mManagerImage.setOnClickListener { notifyItemClicked(mUserList[position]) }

        //ManagerName onClick
        holder.mManagerName.setOnClickListener { notifyItemClicked(mUserList[position]) }

        //UserImageView onClick
        holder.mUserImage.setOnClickListener { notifyItemClicked(mUserList[position]) }

        //UserName onClick
        holder.mUserName.setOnClickListener { notifyItemClicked(mUserList[position]) }

        //ReportersImageView onClick
        holder.mReportersImage.setOnClickListener { notifyItemClicked(mUserList[position]) }

        //ReportersName onClick
        holder.mReportersName.setOnClickListener { notifyItemClicked(mUserList[position]) }

        //LastReportersImageView onClick
        holder.mLastReportersImage.setOnClickListener { notifyItemClicked(mUserList[position]) }

        //LastReportersName onClick
        holder.mLastReportersName.setOnClickListener { notifyItemClicked(mUserList[position]) }
    }

    /**
     * Chooses the bind method with the same flag check used in onCreateViewHolder and casts to the
     * holder class that check produces there.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if(LaunchDarklyManager.isPicassoEnabled(mContext, mLoggedInUser)) {
            bindV2ViewHolder(viewHolder as ManagerListV2AdapterViewHolder,position)
        } else {
            bindViewHolder(viewHolder as ManagerListAdapterViewHolder,position)
        }
    }

    /**
     * Inflates the combined four-row layout for manager items, using the V2 layout and holder when
     * the flag is on; any other type gets the shared placeholder holder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(mContext)
        when (viewType) {
            VIEW_TYPE_MANAGER_ITEM -> {
                // The flag is checked once for the layout and again for the holder class. Both
                // must agree, because each holder binds view ids from its own layout.
                val contentRecyclerViewItem = layoutInflater.inflate(if(LaunchDarklyManager.isPicassoEnabled(mContext, mLoggedInUser)) R.layout.user_profile_v2_manager_list_item else R.layout.manager_list_item, viewGroup, false)
                return if(LaunchDarklyManager.isPicassoEnabled(mContext, mLoggedInUser)) ManagerListV2AdapterViewHolder(contentRecyclerViewItem) else ManagerListAdapterViewHolder(contentRecyclerViewItem)
            }
            else -> {
                val itemNoView: View = layoutInflater.inflate(R.layout.common_list_item_no_view, viewGroup, false)
                return NoViewHolder(itemNoView)
            }
        }
    }

    /**
     * Appends after existing entries, so the last appended user becomes the last-reporter row once
     * the list has more than two entries.
     */
    fun addUsers(user: List<User>) {
        mUserList.addAll(user)
        notifyDataSetChanged()
    }

    /**
     * Refreshing every row also rebinds the previous last entry, which now falls into the
     * middle-reporter branch.
     */
    fun addUser(user: User) {
        mUserList.add(user)
        notifyDataSetChanged()
    }

    /**
     * Empties the list in place, leaving zero rows until entries are added again.
     */
    fun clearUsers() {
        mUserList.clear()
        notifyDataSetChanged()
    }

    /**
     * Same position rules as bindViewHolder, with three differences. Names go through the
     * capitalize extension. The user row shows its own name instead of the fixed label. Each row
     * kind shows a job-title line that is hidden when the title is null.
     */
    private fun bindV2ViewHolder(holder: ManagerListV2AdapterViewHolder, position: Int) {
        val user: User = mUserList[position]
        if (mUserList.isNotEmpty() && position == 0) {
            holder.mManagerName.text = (mUserList[0].name).capitalize()
            // Role visibility is set in both cases, so a recycled holder never keeps the title
            // shown for an earlier row.
            if(mUserList[0].jobTitle != null){
                holder.mManagerRole.text = mUserList[0].jobTitle
                holder.mManagerRole.visibility = View.VISIBLE
            }
            else{
                holder.mManagerRole.visibility = View.GONE
            }
            ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(mUserList[0]), holder.mManagerImage, true, mUser)
            if (mUserList[0].id == mUser.id) {
                holder.mManagerLayout.visibility = View.GONE
            } else {
                holder.mManagerLayout.visibility = View.VISIBLE
            }

            holder.mUserLayout.visibility = View.GONE
            holder.mReportersLayout.visibility = View.GONE
            holder.mLastManagerLayout.visibility = View.GONE
        } else if (mUserList.isNotEmpty() && position == 1) {
            holder.mUserName.text = (mUserList[1].name).capitalize()
            // This row reads the job title from the user's profile object, while the other row
            // kinds read it from the User itself.
            if(mUserList[1].profile.jobTitle != null){
                holder.mUserRole.text = mUserList[1].profile.jobTitle
                holder.mUserRole.visibility = View.VISIBLE
            }
            else{
                holder.mUserRole.visibility = View.GONE
            }
            ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(mUserList[1]), holder.mUserImage, true, mUser)

            holder.mUserName.visibility = View.VISIBLE
            if (mUserList[0].id == mUser.id) {
                holder.mUserPathImage.visibility = View.INVISIBLE
            } else {
                holder.mUserPathImage.visibility = View.VISIBLE
            }

            holder.mManagerLayout.visibility = View.GONE
            holder.mUserLayout.visibility = View.VISIBLE
            holder.mReportersLayout.visibility = View.GONE
            holder.mLastManagerLayout.visibility = View.GONE
        }   else if (mUserList.isNotEmpty() && mUserList.size > 2 && position == mUserList.size-1) {
            holder.mLastReportersName.text = (mUserList[position].name).capitalize()
            if(mUserList[position].jobTitle != null){
                holder.mLastReportersRole.text = mUserList[position].jobTitle
                holder.mLastReportersRole.visibility = View.VISIBLE
            }
            else{
                holder.mLastReportersRole.visibility = View.GONE
            }
            ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(mUserList[position]), holder.mLastReportersImage, true, mUser)

            holder.mManagerLayout.visibility = View.GONE
            holder.mUserLayout.visibility = View.GONE
            holder.mReportersLayout.visibility = View.GONE
            holder.mLastManagerLayout.visibility = View.VISIBLE
        } else {
            // As in the older bind, both margin cases are set, so a top margin left by position 2
            // does not carry over.
            val params = holder.mReporterVerticalView.layoutParams as ConstraintLayout.LayoutParams
            if (position == 2) {
                params.setMargins(holder.mDimen80Dp, holder.mDimen5Dp, holder.mDimen0Dp, holder.mDimen0Dp)
                holder.mReporterVerticalView.layoutParams = params
            } else {
                params.setMargins(holder.mDimen80Dp, holder.mDimen0Dp, holder.mDimen0Dp, holder.mDimen0Dp)
                holder.mReporterVerticalView.layoutParams = params
            }

            holder.mManagerLayout.visibility = View.GONE
            holder.mUserLayout.visibility = View.GONE
            holder.mReportersLayout.visibility = View.VISIBLE
            holder.mLastManagerLayout.visibility = View.GONE

            holder.mReportersName.text = (user.name).capitalize()
            holder.mReportersRole.text = user.jobTitle
            if(user.jobTitle != null){
                holder.mReportersRole.text = user.jobTitle
                holder.mReportersRole.visibility = View.VISIBLE
            }
            else{
                holder.mReportersRole.visibility = View.GONE
            }
            ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(user), holder.mReportersImage, true, mUser)
        }

        //ManagerImageView onClick
        holder.mManagerImage.setOnClickListener { notifyItemClicked(mUserList[position]) }

        //ManagerName onClick
        holder.mManagerName.setOnClickListener { notifyItemClicked(mUserList[position]) }

        //UserImageView onClick
        holder.mUserImage.setOnClickListener { notifyItemClicked(mUserList[position]) }

        //UserName onClick
        holder.mUserName.setOnClickListener { notifyItemClicked(mUserList[position]) }

        //ReportersImageView onClick
        holder.mReportersImage.setOnClickListener { notifyItemClicked(mUserList[position]) }

        //ReportersName onClick
        holder.mReportersName.setOnClickListener { notifyItemClicked(mUserList[position]) }

        //LastReportersImageView onClick
        holder.mLastReportersImage.setOnClickListener { notifyItemClicked(mUserList[position]) }

        //LastReportersName onClick
        holder.mLastReportersName.setOnClickListener { notifyItemClicked(mUserList[position]) }
    }

    /**
     * Forwards a tap to the listener if one is set. Every name and avatar listener in both bind
     * methods calls this with mUserList[position], using the position captured when the row was
     * bound.
     */
    private fun notifyItemClicked(user: User) {
        if (managerListener != null) {
            managerListener!!.onClickItem(user)
        }
    }
}
