/*
 * Shows a paged list of assigned learning items in a RecyclerView. Each item is drawn either as a
 * skill row or, when its isProgressView flag is set, as a loading spinner row. The constructor
 * attaches a scroll listener to the given RecyclerView. That listener calls onLoadMore once the
 * last visible row is near the end, then makes no further calls until finishLoading clears
 * isLoading. The list is shared with the paging helpers addProgressItem, addSkills,
 * removeProgressItem and clearCollection, which change it in place or replace it and then notify
 * the adapter.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.AssignedLearningMatrix
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.managerDashboardConsumptionV2.view.viewholder.MyTeamSkillsViewHolder
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import timber.log.Timber

class ReporteeAssignmentViewAdapter (context: Context?, private var user: User?,
private var skillList: ArrayList<AssignedLearningMatrix>?, var recyclerView: RecyclerView, listener:MyTeamSkillsViewAdapterListener)
        : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Public and nullable, so it can be swapped or cleared later; while it is null, paging and
     * clicks reach no one.
     */
    var listener: MyTeamSkillsViewAdapterListener? = listener
    private var layoutManager: LinearLayoutManager? = null
    private var visibleThreshold = 2 // The minimum amount of items to have below your current scroll position before loading more.
    private var lastVisiblePosition: Int = 0
    private var totalItemCount: Int = 0
    private var scrollOffset :Int=0
    private var isLoading: Boolean = false
    private var context: Context?=null
    private var primaryColor: Int = 0

    init {
        this.context=context

        // With any other layout manager the field stays null, which the scroll callback checks
        // before it pages.
        if (this.recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = this.recyclerView.layoutManager as LinearLayoutManager
        }

        primaryColor = context?.let { ContextCompat.getColor(it, R.color.primaryColor) } ?: 0

        this.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                scrollOffset += dy
                if (isNotNull(layoutManager)) {
                    totalItemCount = layoutManager!!.itemCount
                    lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                    // For example, with 20 items and the last visible position at 18, 20 <= 18 + 2
                    // holds and a load starts; at 17 the check fails.
                    if (!isLoading && totalItemCount <= lastVisiblePosition + visibleThreshold) {
                        this@ReporteeAssignmentViewAdapter.listener?.onLoadMore()
                        // This stays true until finishLoading is called, so scrolling fires at
                        // most one onLoadMore per page.
                        isLoading = true
                    }
                }
            }
        })
    }

    fun finishLoading() {
        isLoading = false
    }

    companion object {
        const val TYPE_SKILL_ITEM = 1
        const val TYPE_PROGRESS = 2
    }

    interface MyTeamSkillsViewAdapterListener{
        fun onLoadMore()
        fun onSkillClicked(skillMatrix: AssignedLearningMatrix?)
    }

    override fun getItemCount(): Int {
        return skillList?.size?:0
    }

    override fun getItemViewType(position: Int): Int {
        // A null list falls back to the skill type, though getItemCount then reports zero rows.
        val skillItem=skillList?.get(position)?:return TYPE_SKILL_ITEM
        return if (skillItem.isProgressView)
            TYPE_PROGRESS
        else
            TYPE_SKILL_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType){
            TYPE_SKILL_ITEM -> configureSkillsData(position,holder as MyTeamSkillsViewHolder)
            TYPE_PROGRESS -> {
                val progressHolder = holder as ProgressViewHolder
                // A new configurer is built on every bind of the spinner row to tint it for the
                // current user.
                ConfigureProgressViewHolder(context, user).tintProgress(progressHolder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val layoutInflater = LayoutInflater.from(parent.context)
        when(viewType){
            TYPE_SKILL_ITEM-> {
                val skillList = layoutInflater.inflate(R.layout.layout_team_skill_item, parent, false)
                viewHolder = MyTeamSkillsViewHolder(skillList)
            }

            TYPE_PROGRESS-> {
                val cardItem = layoutInflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                viewHolder = ProgressViewHolder(cardItem)
            }
        }
        // A viewType other than the two constants leaves the holder null, and this throws.
        return viewHolder!!
    }

    private fun configureSkillsData(position: Int, viewHolder: MyTeamSkillsViewHolder) {
        try {
            // If the organisation colour string does not parse, parseColor throws and the catch
            // skips the rest, so the row's texts and click handler are not set on this bind.
            var colorID:Int= Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId?:0))
            val skillMatrix=skillList?.get(position)
            viewHolder.mSkillName.text=skillMatrix?.cardTitle
            viewHolder.mSkillCount.text=skillMatrix?.assignedBy
            viewHolder.mDivider.setBackgroundColor(colorID)
            // The click hands back the item captured at bind time, not a fresh lookup by position.
            viewHolder.itemView.setOnClickListener {
               listener?.onSkillClicked(skillMatrix)
            }
        }catch (e: Exception){
            // The exception is swallowed either way; it is logged only when enableFlag is set.
            if (EdDataConstant.enableFlag)
            Timber.e("Exception caught in configureSkillsData ==>> " + e.message)
        }
    }

    fun addProgressItem(){
        try {
            // An empty or null list gets no spinner, so only pages after the first show the
            // loading row.
            if (skillList?.size?:0>0) {
                val progressDataHolder =AssignedLearningMatrix()
                progressDataHolder.isProgressView=true
                skillList?.let {
                    it.add(progressDataHolder)
                    // The notify is posted because RecyclerView rejects adapter changes made
                    // inside a scroll callback, which is where onLoadMore is called from.
                    recyclerView.post {
                        notifyItemInserted(it.size - 1)
                    }
                }
            }
        }catch (e: Exception){
            if (EdDataConstant.enableFlag)
            Timber.e("Exception caught ==>> "+e.message)
        }
    }

    fun clearCollection(){
        try {
        // This is a new empty list, so later appends no longer touch the list passed to the
        // constructor.
        skillList=ArrayList()
        notifyDataSetChanged()

    }catch (e: Exception){
        if (EdDataConstant.enableFlag)
        Timber.e("Exception caught in clearCollection ==>> "+e.message)
    }
    }

    fun removeProgressItem(){
        try {
            if (skillList?.size?:0>0) {
                skillList?.let {
                    // Only a trailing spinner marker is removed. With 11 items and the marker at
                    // index 10, the size drops to 10 and index 10 is reported as removed.
                    if (it[it.size - 1].isProgressView) {
                        it.removeAt(it.size - 1)
                        notifyItemRemoved(it.size)
                    }
                }
            }
        }catch (e: Exception){
            if (EdDataConstant.enableFlag)
            Timber.e("Exception caught ==>> "+e.message)
        }
    }

    fun addSkills(skillList:ArrayList<AssignedLearningMatrix>?){
        // If the adapter was built with a null list, a new page is silently dropped until
        // clearCollection has set an empty one.
        if(this.skillList!=null && skillList!=null ){
            this.skillList?.addAll(skillList)
            notifyDataSetChanged()
        }

    }

}
