/*
 * Shows skills-passport badge credentials in a RecyclerView and supports paged loading with a
 * spinner row at the end. One mutable badgeList holds both real badges and placeholder rows whose
 * type is "progress". getItemViewType reads that type to pick the layout, onCreateViewHolder
 * inflates it, and onBindViewHolder either fills in badge details or tints the spinner. A scroll
 * listener asks the load-more listener for the next page when the user nears the end of the list,
 * then stays blocked until resetLoading is called. The caller therefore loads a page, calls
 * appendBadges, and calls resetLoading before the next request can fire.
 */
package com.galvatro.feature.skillsPassport.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.skillsPassport.view.OnLoadMoreSkillsListListener
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import java.util.Locale

/**
 * The list passed in is the same instance that appendBadges, addProgressItem and clearBadges
 * change, and that getBadgeList and the public badgeList field expose, so outside code sees every
 * change.
 */
class BadgeListAdapter(private val context: Context, private val recyclerView: RecyclerView, private val user: User,
                       private val organization: Organization, @JvmField val badgeList: MutableList<SkillsPassportCredentialDataModel>?,
                       private val listener: BadgeListAdapterListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both counts are refreshed on each scroll event and are only read inside the scroll listener.
     */
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    private var loadMoreListener: OnLoadMoreSkillsListListener? = null
    /**
     * Becomes true once a load has been requested and is cleared only by resetLoading, so one
     * request is made per page.
     */
    private var isLoading: Boolean = false
    /**
     * Example: with 10 items and last visible position 8, 10 <= 8 + 2 holds and a load starts; at
     * position 7, 10 <= 9 fails.
     */
    private val visibleThreshold = 2

    //Set only when the recyclerview uses a LinearLayoutManager (or a subclass of it).
    private var layoutManager: LinearLayoutManager? = null

    init {
        //The load-more check below needs a LinearLayoutManager
        if (recyclerView.layoutManager is LinearLayoutManager) {
            // The layout manager is read once here, so one set on the RecyclerView after the
            // adapter is built is never used by the scroll check.
            layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
        addScrollListener()
    }

    private fun bindBadge(position: Int, badgeViewHolder: BadgeViewHolder?) {
        // A null list or an out-of-range position leaves the recycled views exactly as they were.
        if (badgeList != null && badgeList.size > position) {
            val item = badgeList[position]
            if (badgeViewHolder != null) {
                //Name
                if (item.badgeName == null) {
                    // A missing name, issuer or date shows the shared "data not available" string
                    // instead of an empty field.
                    badgeViewHolder.nameLabel.text = badgeViewHolder.dataNotAvailableStr
                } else {
                    badgeViewHolder.nameLabel.text = item.badgeName
                }
                //Provider
                if (item.issuer == null) {
                    badgeViewHolder.providerLabel.text = badgeViewHolder.dataNotAvailableStr
                } else {
                    badgeViewHolder.providerLabel.text = item.issuer
                }
                //Issue Date
                if (item.issueDate == null) {
                    badgeViewHolder.issueDateValue.text = badgeViewHolder.dataNotAvailableStr
                } else {
                    // The raw issueDate is parsed with this pattern and then reformatted for
                    // display by DateTimeUtil.
                    badgeViewHolder.issueDateValue.text = DateTimeUtil.formatDisplayDateCommaUtc(
                        item.issueDate, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
                    )
                }
                //Level
                if (item.level == null){
                    // The label, colon and value are hidden together so the whole level row
                    // disappears when there is no level.
                    badgeViewHolder.levelLabel.visibility = View.GONE
                    badgeViewHolder.levelColon.visibility = View.GONE
                    badgeViewHolder.levelValue.visibility = View.GONE
                }else{
                    badgeViewHolder.levelLabel.visibility = View.VISIBLE
                    badgeViewHolder.levelColon.visibility = View.VISIBLE
                    badgeViewHolder.levelValue.visibility = View.VISIBLE
                    // The level is compared case-insensitively with the localized beginner,
                    // intermediate and advanced strings. For example, "BEGINNER" matches
                    // "Beginner" and shows the organization's custom label for that level, while
                    // an unmatched level is shown as it is.
                    if (badgeViewHolder.beginnerRadioStr.lowercase(Locale.getDefault()) == item.level.lowercase(Locale.getDefault())) {
                        badgeViewHolder.levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context,
                                organization, badgeViewHolder.beginnerRadioStr)
                    } else if (badgeViewHolder.intermediateRadioStr.lowercase(Locale.getDefault()) == item.level.lowercase(Locale.getDefault())) {
                        badgeViewHolder.levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context,
                                organization, badgeViewHolder.intermediateRadioStr)
                    } else if (badgeViewHolder.advancedRadioStr.lowercase(Locale.getDefault()) == item.level.lowercase(Locale.getDefault())) {
                        badgeViewHolder.levelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context,
                                organization, badgeViewHolder.advancedRadioStr)
                    } else {
                        badgeViewHolder.levelValue.text = item.level
                    }
                }
                //Image
                val url: String? = PresentationUtility.ensureHttpsPrefix(item.credential?.url)
                ImageUtil.getInstance().loadCircularImage(context, url,
                        badgeViewHolder.badgeImage, R.drawable.ic_default_badge, user)
                //Verified label
                if (item.verified) {
                    badgeViewHolder.verifiedLabel.visibility = View.VISIBLE
                } else {
                    badgeViewHolder.verifiedLabel.visibility = View.GONE
                }
                // The listener is set again on every bind, so a recycled row always reports the
                // item it currently shows.
                badgeViewHolder.itemView.setOnClickListener { listener?.onBadgeClick(item) }
            }
        }
    }

    private fun addScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With no LinearLayoutManager nothing happens, so paging never triggers.
                layoutManager?.let {
                    totalItemCount = it.itemCount
                    lastVisibleItem = it.findLastVisibleItemPosition()
                    // isLoading is set even when no load-more listener is registered, so later
                    // scrolls stay blocked until resetLoading.
                    if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        if (loadMoreListener != null) {
                            loadMoreListener!!.onLoadMore()
                        }
                        isLoading = true
                    }
                }

            }
        })
    }

    override fun getItemViewType(position: Int): Int {
        // Only rows whose type equals "progress", ignoring case, become spinners, and every other
        // row is a badge.
        return if ("progress".equals(badgeList!![position].type, ignoreCase = true)) {
            VIEW_TYPE_PROGRESS
        } else {
            VIEW_TYPE_BADGE
        }
    }

    override fun getItemCount(): Int {
        return badgeList?.size ?: 0
    }

    /**
     * getItemViewType returns only the two view types handled here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            VIEW_TYPE_BADGE -> {
                val v = inflater.inflate(R.layout.sp_badge_list_item, parent, false)
                viewHolder = BadgeViewHolder(v)
            }
            VIEW_TYPE_PROGRESS -> {
                val progressView = inflater.inflate(
                    R.layout.progress_bar_load_more_item,
                    parent,
                    false
                )
                viewHolder = ProgressViewHolder(progressView)
            }
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_BADGE -> bindBadge(position, holder as BadgeViewHolder)
            VIEW_TYPE_PROGRESS -> {
                // A new ConfigureProgressViewHolder is built on each bind to tint the spinner for
                // the current user.
                val cardViewHolder = ConfigureProgressViewHolder(context, user)
                cardViewHolder.tintProgress(holder as ProgressViewHolder)
            }
        }
    }

    /**
     * A null or empty page is ignored. Otherwise the items are added after everything already in
     * the list and the whole list is redrawn.
     */
    fun appendBadges(skillsList: List<SkillsPassportCredentialDataModel>?) {
        if (skillsList != null && skillsList.isNotEmpty()) {
            badgeList!!.addAll(skillsList)
            notifyDataSetChanged()
        }
    }

    /**
     * No spinner is added to an empty list. Otherwise a placeholder row is appended and announced
     * at the last index, so with four badges it lands at position 4.
     */
    fun addProgressItem() {
        if (badgeList != null && badgeList.size > 0) {
            val progressItem = SkillsPassportCredentialDataModel()
            progressItem.type = "progress"
            badgeList.add(progressItem)
            notifyItemInserted(badgeList.size - 1)
        }
    }

    /**
     * Returns the live list rather than a copy.
     */
    fun getBadgeList(): List<SkillsPassportCredentialDataModel>? {
        return badgeList
    }

    /**
     * Clearing an already empty or null list sends no change notification.
     */
    fun clearBadges() {
        if (badgeList != null && badgeList.size > 0) {
            badgeList.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Must be called after each page request finishes, or the scroll listener will not ask for
     * more.
     */
    fun resetLoading() {
        isLoading = false
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreSkillsListListener?) {
        this.loadMoreListener = loadMoreListener
    }

    /**
     * The item view must not be null. ButterKnife fills the views and resource strings below from
     * it in init, before any bind reads them.
     */
    class BadgeViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        @BindView(R.id.name_label)
        lateinit var nameLabel: AppCompatTextView
        @BindView(R.id.provider_value)
        lateinit var providerLabel: AppCompatTextView
        @BindView(R.id.level_label)
        lateinit var levelLabel: AppCompatTextView
        @BindView(R.id.level_colon)
        lateinit var levelColon: AppCompatTextView
        @BindView(R.id.level_value)
        lateinit var levelValue: AppCompatTextView
        @BindView(R.id.issue_date_value)
        lateinit var issueDateValue: AppCompatTextView
        @BindView(R.id.badge_image)
        lateinit var badgeImage: AppCompatImageView
        @BindView(R.id.verified_label)
        lateinit var verifiedLabel: AppCompatTextView
        @BindString(R.string.promotion_course_data_not_available)
        lateinit var dataNotAvailableStr: String
        /**
         * These three strings are the values that bindBadge compares each level against.
         */
        @BindString(R.string.beginner_radio_text)
        lateinit var beginnerRadioStr: String
        @BindString(R.string.intermediate_radio_text)
        lateinit var intermediateRadioStr: String
        @BindString(R.string.advanced_radio_text)
        lateinit var advancedRadioStr: String

        init {
            ButterKnife.bind(this, this.itemView)
        }
    }

    /**
     * Receives the full data item for the badge row that was tapped.
     */
    interface BadgeListAdapterListener {
        fun onBadgeClick(badge: SkillsPassportCredentialDataModel?)
    }

    companion object {
        /**
         * These values are returned by getItemViewType and compared in onCreateViewHolder and
         * onBindViewHolder.
         */
        const val VIEW_TYPE_BADGE = 1
        const val VIEW_TYPE_PROGRESS = 2
    }
}
