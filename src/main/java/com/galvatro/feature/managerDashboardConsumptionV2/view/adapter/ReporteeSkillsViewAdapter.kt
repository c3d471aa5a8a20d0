/*
 * Backs a paged list of skill rows for a reportee, in which one trailing SkillMatrix flagged
 * isProgressView is drawn as a loading spinner instead of a skill. A scroll listener registered at
 * construction calls onLoadMore when the last visible row nears the end, then raises isLoading so
 * that it does not fire again. It fires again only after finishLoading is called. The spinner row
 * is managed with addProgressView and removeProgressView, and new pages arrive through
 * appendSkills. All of these change the same collection that getItemCount, getItemViewType and
 * binding read.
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
import com.galvatro.domain.model.SkillMatrix
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.managerDashboardConsumptionV2.view.viewholder.ReporteeSkillsViewHolder
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import timber.log.Timber
import java.util.Locale

class ReporteeSkillsViewAdapter(
        private var context: Context?,
        private var user: User?,
        private var collection: ArrayList<SkillMatrix>?,
        var recyclerView: RecyclerView,
        listener: MyTeamSkillsViewAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set on every scroll event that finds a LinearLayoutManager, and only read inside that
     * listener.
     */
    private var lastVisibleItem =0
    private var totalItemCount =0
    private var isLoading: Boolean= false
    private var scrollY = 0
    /**
     * With 20 items and the last visible position at 18, 20 <= 18 + 2 holds, so the next page is
     * requested.
     */
    private var visibleThreshold = 2
    var listener: MyTeamSkillsViewAdapterListener? = listener
    private var primaryColor: Int = 0
    /**
     * Captured only if the RecyclerView already has a LinearLayoutManager when the adapter is
     * built; otherwise it stays null and paging never triggers.
     */
    private var linearLayoutManager: LinearLayoutManager? =null

    /**
     * Three callbacks: paging, row click and the recommend button, each given the bound row's
     * SkillMatrix.
     */
    interface MyTeamSkillsViewAdapterListener {
        fun onLoadMore()
        fun onItemClick(skillMatrix: SkillMatrix?)
        fun onRecommendClick(skillMatrix: SkillMatrix?)

    }

    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_PROGRESS = 2
    }

    init {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
        // Falls back to 0 when no context was supplied.
        primaryColor = if(context == null) 0 else ContextCompat.getColor(context!!, R.color.primaryColor)

        // Requests the next page once the last visible item comes within the threshold of the end
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollY += dy
                if(isNotNull(linearLayoutManager)) {
                    totalItemCount = linearLayoutManager!!.itemCount
                    lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                    if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        this@ReporteeSkillsViewAdapter.listener?.onLoadMore()
                        isLoading = true
                    }
                }
            }
        })
    }

    fun removeProgressView() {
        try {
            // Removes the last element only when it is the spinner row. If size was 11, index 10
            // is removed and the notified position is the new size, 10.
            if(!collection.isNullOrEmpty() && collection!!.size>0) {
                val skillMatrix = collection!![collection!!.size - 1]
                if (skillMatrix?.isProgressView!!) {
                    collection!!.removeAt(collection!!.size - 1)
                    notifyItemRemoved(collection!!.size)
                }
            }
        }
        catch (ex: Exception){
            if(EdDataConstant.enableFlag){
                Timber.e("Exception caught ==>> "+ex.message)
            }
        }
    }

    fun appendSkills(
            skillList:  ArrayList<SkillMatrix>?
    ) {
        // Does nothing while collection is null. After clearCollection it is an empty list, so
        // later pages are accepted.
        if (collection != null && skillList != null ) {
            this.collection!!.addAll(skillList)
            notifyDataSetChanged()
        }
    }

    fun finishLoading(){
        isLoading =false
    }

    fun addProgressView() {
        try {
            // Copied into a local so the null check smart-casts and the posted lambda uses this
            // same list.
            val collection = this.collection
            // An empty list never gets a spinner row.
            if(!collection.isNullOrEmpty() && collection.size>0) {
                val skillMatrix = SkillMatrix()
                skillMatrix.isProgressView = true
                collection.add(skillMatrix)
                // The insert notification is posted to run after the current layout or scroll pass
                // instead of inside it. The position is computed when the posted block runs.
                recyclerView.post {
                   notifyItemInserted(collection.size - 1)
                }
            }
        }
        catch (ex: Exception){
            if(EdDataConstant.enableFlag){
                Timber.e("Exception caught ==>> "+ex.message)
            }
        }
    }

    fun clearCollection() {
        try {
            // Swaps in a new list, so the list passed to the constructor is no longer changed by
            // this adapter.
            collection = ArrayList()
            notifyDataSetChanged()
        }
        catch (ex: Exception){
            if(EdDataConstant.enableFlag){
                Timber.e("Exception caught in clearCollection ==>> "+ex.message)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (collection == null) 0 else collection!!.size
    }

    override fun getItemViewType(position: Int): Int {
        val skillMatrix = collection?.get(position)
        // A missing element is treated as a normal skill row.
        return if(skillMatrix == null){
            VIEW_TYPE_ITEM
        } else if (skillMatrix.isProgressView) {
            VIEW_TYPE_PROGRESS
        }
        else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_ITEM -> configureSkillsData(position, holder as ReporteeSkillsViewHolder)
            VIEW_TYPE_PROGRESS -> {
                // Progress rows are re-tinted on every bind from the context and user.
                val itemViewModel = ConfigureProgressViewHolder(context, user)
                itemViewModel.tintProgress(holder as ProgressViewHolder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            VIEW_TYPE_ITEM -> {
                val viewItem = inflater.inflate(R.layout.layout_reportee_skill_item, parent, false)
                viewHolder = ReporteeSkillsViewHolder(viewItem)
            }
            VIEW_TYPE_PROGRESS -> {
                val viewItem = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                viewHolder = ProgressViewHolder(viewItem)
            }
        }
        // Only the two types from getItemViewType are handled; any other type leaves viewHolder
        // null and fails here.
        return viewHolder!!
    }

    fun configureSkillsData(position: Int, viewHolder: ReporteeSkillsViewHolder) {
        try {
            val primaryColorStr =
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    user?.organizationId ?: 0
                )
            // If the organization colour string does not parse, the exception is thrown before any
            // view is set, so a recycled holder keeps its previous contents.
            var primaryColorInt: Int = Color.parseColor(primaryColorStr)
            val skillData: SkillMatrix? = collection?.get(position)
            viewHolder.mSkillName.text = skillData?.skillName
            var skillLevel :String? = skillData?.skillLevel
            // Upper-cases only the first character, so "beginner" becomes "Beginner". Null or
            // empty levels pass through unchanged.
            skillLevel = if(!skillLevel.isNullOrEmpty()){
                skillLevel.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            }else skillLevel
            viewHolder.mSkillLevel.text = skillLevel
            viewHolder.mDivider.setBackgroundColor(primaryColorInt)
            viewHolder.itemView.setOnClickListener {
                listener?.onItemClick(skillData)
            }

            // Compares the raw, uncapitalised level to "advanced" case-sensitively. A null level
            // becomes "null" and gets the recommend text.
            if(skillData?.skillLevel.toString() ==
                "Advanced".lowercase(Locale.ROOT)){
                viewHolder.mMaterialButtonRecommendToUpskill.text = viewHolder.mHighestLevel
            }else viewHolder.mMaterialButtonRecommendToUpskill.text = viewHolder.mRecommendSkillLevel

            viewHolder.mMaterialButtonRecommendToUpskill.setOnClickListener {
                listener?.onRecommendClick(skillData)
            }
        }
        catch (ex: Exception){
            if(EdDataConstant.enableFlag){
                Timber.e("Exception caught in configureSkillsData ==>> "+ex.message)
            }
        }
    }
}
