/*
 * Binds a mutable list of CategoryData into RecyclerView rows, showing titles, publish state and
 * tour or sub-category counts, with controls that depend on the session user's role. setup must
 * run before the adapter is queried or bound, because the list, context and session manager are
 * lateinit. setCellClickListener must also be called before any scroll, click or removal, since
 * clicks, paging and emptiness are all reported through that listener. Paging works as a
 * handshake: the scroll listener calls onLoadMore once and sets loading, and the caller adds rows
 * with appendCategories and then calls finishLoading. The remaining public methods edit counts or
 * entries in the shared list by category_id and then notify the changed rows.
 */
package org.talroro.sdk.feature.categorylist

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.player.sdk.R

import org.talroro.sdk.restapi.model.CategoryData
import org.talroro.sdk.restapi.model.TourPostTour
import org.talroro.sdk.util.AppSessionManager
import org.talroro.sdk.util.CommonUtil

import timber.log.Timber

/**
 * Suppresses the lint warning for the full refreshes that setup, appendCategories, clearCategories
 * and removeCategory make with notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged")
class CategoryListAdapter : RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder>() {
    /**
     * Set only in setup; attachScrollListener dereferences it with !!, so it must be called after
     * this is assigned.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Paging fires when the last visible position is within this many rows of the end. For
     * example, with 20 items and last visible position 18, 20 <= 18 + 2, so onLoadMore is called.
     */
    private val visibleThreshold = 2
    /**
     * Stops onLoadMore from being called again on every scroll event. It stays true until the
     * caller calls finishLoading.
     */
    private var loading: Boolean = false
    /**
     * lateinit, so setCellClickListener must come before the first scroll, click or
     * removeCategory, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var cellClickListener: CellClickListener
    /**
     * Holds the same list object passed to setup, not a copy, so every change made here is also
     * seen by the caller's list.
     */
    private lateinit var categoryDataList: MutableList<CategoryData>
    private lateinit var context: Context
    /**
     * Stays null unless the RecyclerView's manager is a LinearLayoutManager or a subclass of it.
     * onScrolled uses it with !!, so such a manager is a precondition for scrolling.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Both values are rewritten on each onScrolled call and are only used in that call's threshold
     * check.
     */
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    /**
     * Read on every bind; its user.role decides which controls each row shows.
     */
    private lateinit var appSessionManager: AppSessionManager

    /**
     * Callbacks through which rows and the scroll listener report user actions and list events
     * back to the host.
     */
    interface CellClickListener{
        fun onCategoryClick(categoryData: CategoryData)
        fun onTourCategoryClick(categoryData: CategoryData)
        fun onChildCategoryClick(categoryData: CategoryData)
        /**
         * Called at most once per paging cycle, until finishLoading clears the loading flag.
         */
        fun onLoadMore()
        /**
         * Called only by removeCategory, after the last row has been removed.
         */
        fun onEmpty()
        /**
         * Receives the adapter's backing list itself, so the receiver can read or change rows in
         * place.
         */
        fun onMoreClick(
            position: Int,
            categoryDataList: ArrayList<CategoryData>
        )
        /**
         * isPublish is the requested new state: "1" to publish and "0" to unpublish, always the
         * opposite of the row's current is_published.
         */
        fun onPublishToggle(position: Int, categoryData: CategoryData, isPublish: String)
    }

    /**
     * Keeps no view references, so every bind looks up its child views with findViewById on
     * itemView.
     */
    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * Reads the lateinit list, so it throws if the RecyclerView asks for a count before setup has
     * run.
     */
    override fun getItemCount(): Int {
        return categoryDataList.size

    }

    /**
     * Assigns the fields first, so the scroll listener and binding find them set, then attaches
     * the listener and refreshes. Each call adds one more scroll listener to the RecyclerView.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    fun setup(
        appSessionManager: AppSessionManager,
        recycler_view_guide_list: RecyclerView,
        context: Context,
        categoryData: MutableList<CategoryData>
    ) {
        this.appSessionManager = appSessionManager
        this.context=context
        this.categoryDataList = categoryData
        recyclerView = recycler_view_guide_list
        // The is check also accepts subclasses such as GridLayoutManager. With any other manager,
        // layoutManager keeps its previous value.
        if (recycler_view_guide_list.layoutManager is LinearLayoutManager) {
            layoutManager = recycler_view_guide_list.layoutManager as LinearLayoutManager
        }
        attachScrollListener()
        notifyDataSetChanged()
    }

    /**
     * Registers a listener that checks after every scroll whether the end is near and asks the
     * host for the next page.
     */
    private fun attachScrollListener() {
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Counts the items known to the layout manager, which for this adapter is
                // categoryDataList.size.
                totalItemCount = layoutManager!!.itemCount
                lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()

                // Scrolling up also runs this check. An already short list, for example 2 items
                // with last visible position 1, triggers a load on the first scroll event.
                if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    cellClickListener.onLoadMore()
                    loading = true
                }
            }
        })
    }

    fun setCellClickListener(cellClickListener: CellClickListener){
        this.cellClickListener=cellClickListener

    }


    /**
     * Appends to the shared list and redraws every row. It does not reset loading; the caller must
     * call finishLoading separately.
     */
    fun appendCategories(categoryList: List<CategoryData>) {
        categoryDataList.addAll(categoryList)
        notifyDataSetChanged()
    }

    /**
     * Every row inflates the same layout, because viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ipsdk_category_list_row_item, parent, false)
        return CategoryViewHolder(v)
    }

    /**
     * Reads the row's data from the shared list by position, so the list must already hold any
     * change before a row is notified.
     */
    override fun onBindViewHolder(holder: CategoryViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val categoryData = categoryDataList[position]
        bindItem(holder, position, categoryData)
    }

    /**
     * Matches by category_id and replaces only the first match. If no row matches, nothing
     * happens.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceCategory(categoryData: CategoryData) {
        for (i in 0 until categoryDataList.size) {
            if (categoryDataList[i].category_id == categoryData.category_id) {
                categoryDataList[i] = categoryData
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Binding order matters: role visibility and publish styling come first, then texts, then
     * listeners, and last the enabled state of the publish button. The listeners capture position
     * at bind time, so they report the position the row had when it was last bound.
     */
    @SuppressLint("SetTextI18n")
    private fun bindItem(holder: CategoryViewHolder, @SuppressLint("RecyclerView") position: Int,  categoryData: CategoryData) {
        applyRoleVisibility(holder, categoryData)

        // Set Title & Description
        holder.itemView.findViewById<AppCompatTextView>(R.id.category_title).text = categoryData.category_title
        holder.itemView.findViewById<AppCompatTextView>(R.id.category_description).text = categoryData.category_description

        updatePublishButton(holder, categoryData)

        // has_tour "1" takes precedence over has_child. A row with both flags "0" takes the tour
        // path. Any other flag values, such as null, make the click do nothing.
        holder.itemView.setOnClickListener {
            if (categoryData.has_tour == "1") {
                cellClickListener.onTourCategoryClick(categoryData)
            } else if (categoryData.has_child == "1") {
                cellClickListener.onCategoryClick(categoryData)
            } else if (categoryData.has_child == "0" && categoryData.has_tour == "0") {
                cellClickListener.onTourCategoryClick(categoryData)
            }
        }
        // The safe call skips wiring when the layout has no more_image. Clicks are ignored for
        // published rows (is_published "1").
        holder.itemView.findViewById<ImageView>(R.id.more_image)?.setOnClickListener {
            if (categoryData.is_published!="1"){
                cellClickListener.onMoreClick(position,categoryDataList as ArrayList<CategoryData>)
            }
        }

        // Enables the publish button only when the row has sub-categories or tours to publish.
        // This runs on every bind, so a recycled row never keeps an earlier row's state.
        if (hasContent(categoryData)) {
            enablePublishButton(holder)
        } else {
            disablePublishButton(holder)
        }
        holder.itemView.findViewById<AppCompatButton>(R.id.publish_unpublish_btn).setOnClickListener {
            dispatchPublishToggle(position, holder, categoryData)
        }
    }

    /**
     * Role "user" hides the more and publish controls. "owner" shows the publish button and
     * "creator" hides it. Any other role leaves the recycled visibility unchanged. Every role
     * other than "user" also gets the publish styling.
     */
    private fun applyRoleVisibility(holder: CategoryViewHolder,  categoryData: CategoryData) {
        if (appSessionManager.user.role.equals("user")) {
            holder.itemView.findViewById<ImageView>(R.id.more_image).visibility = View.GONE
            holder.itemView.findViewById<AppCompatButton>(R.id.publish_unpublish_btn).visibility = View.GONE
            applyCountLayouts(holder, categoryData)
        } else {
            if (appSessionManager.user.role.equals("owner")) {
                holder.itemView.findViewById<AppCompatButton>(R.id.publish_unpublish_btn).visibility = View.VISIBLE
            } else if (appSessionManager.user.role.equals("creator")) {
                holder.itemView.findViewById<AppCompatButton>(R.id.publish_unpublish_btn).visibility = View.GONE
            }
            applyPublishStyle(holder, categoryData)
            applyCountLayouts(holder, categoryData)
        }
    }

    /**
     * Chooses which count boxes are shown. For "user", tour rows show only the published count;
     * other roles show both counts. Rows with has_child "1" show only the unpublished box, which
     * holds the sub-category total, and keep the published box INVISIBLE so it still takes its
     * space.
     */
    private fun applyCountLayouts(holder: CategoryViewHolder,  categoryData: CategoryData) {
        if (appSessionManager.user.role.equals("user")) {
            when {
                categoryData.has_tour == "1" -> {
                    holder.itemView.findViewById<FrameLayout>(R.id.publish_count_layout).visibility = View.VISIBLE
                    holder.itemView.findViewById<FrameLayout>(R.id.unpublish_count_layout).visibility = View.GONE
                }

                categoryData.has_child == "1" -> {
                    holder.itemView.findViewById<FrameLayout>(R.id.publish_count_layout).visibility = View.INVISIBLE
                    holder.itemView.findViewById<FrameLayout>(R.id.unpublish_count_layout).visibility = View.VISIBLE
                }

                categoryData.has_child == "0" && categoryData.has_child == "0" -> {
                    holder.itemView.findViewById<FrameLayout>(R.id.publish_count_layout).visibility = View.VISIBLE
                    holder.itemView.findViewById<FrameLayout>(R.id.unpublish_count_layout).visibility = View.GONE
                }
            }
        } else {
            when {
                categoryData.has_tour == "1" -> {
                    holder.itemView.findViewById<FrameLayout>(R.id.publish_count_layout).visibility = View.VISIBLE
                    holder.itemView.findViewById<FrameLayout>(R.id.unpublish_count_layout).visibility = View.VISIBLE
                }

                categoryData.has_child == "1" -> {
                    holder.itemView.findViewById<FrameLayout>(R.id.publish_count_layout).visibility = View.INVISIBLE
                    holder.itemView.findViewById<FrameLayout>(R.id.unpublish_count_layout).visibility = View.VISIBLE
                }

                categoryData.has_child == "0" && categoryData.has_child == "0" -> {
                    holder.itemView.findViewById<FrameLayout>(R.id.publish_count_layout).visibility = View.VISIBLE
                    holder.itemView.findViewById<FrameLayout>(R.id.unpublish_count_layout).visibility = View.VISIBLE
                }
            }
        }
        // Counts are written only when all three totals are non-null. Otherwise the count views
        // keep the text from whichever row was last bound into this holder.
        if (categoryData.total_publish_tour != null && categoryData.total_unpublish_tour != null &&
            categoryData.total_sub_category != null
        ) {
            bindCounts(holder, categoryData)
        }
    }

    /**
     * Adds the two tour totals to choose the label. For example, "3" published and "2" unpublished
     * give 5, which selects the plural guides string. toString().toInt() throws on non-numeric
     * text, so every total must be a plain integer.
     */
    @SuppressLint("SetTextI18n")
    fun bindCounts(holder: CategoryViewHolder, categoryData: CategoryData) {
        val tourCount =
            categoryData.total_publish_tour.toString().toInt() + categoryData.total_unpublish_tour.toString().toInt()
        val subCategoryCount = categoryData.total_sub_category.toString().toInt()

        when {
            categoryData.has_tour == "1" -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.publish_count).text =
                    categoryData.total_publish_tour
                holder.itemView.findViewById<AppCompatTextView>(R.id.unpublish_count).text =
                    categoryData.total_unpublish_tour
                // The label is the chosen string with a leading space; the count itself is shown
                // in the separate count views.
                holder.itemView.findViewById<AppCompatTextView>(R.id.publish_unpublish_title).text =
                    " ${buildCountLabel(tourCount, 0)}"
            }

            // For a parent row, the unpublished count view shows the sub-category total and the
            // label uses the sub-category strings.
            categoryData.has_child == "1" -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.unpublish_count).text =
                    categoryData.total_sub_category
                holder.itemView.findViewById<AppCompatTextView>(R.id.publish_unpublish_title).text =
                    " ${buildCountLabel(subCategoryCount, 1)}"
            }

            categoryData.has_child == "0" && categoryData.has_child == "0" -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.publish_count).text =
                    categoryData.total_publish_tour
                holder.itemView.findViewById<AppCompatTextView>(R.id.unpublish_count).text =
                    categoryData.total_unpublish_tour
                holder.itemView.findViewById<AppCompatTextView>(R.id.publish_unpublish_title).text =
                    " ${buildCountLabel(tourCount, 0)}"
            }
        }
    }

    /**
     * Unpublished rows (is_published "0") get the unpublish folder icon, a primary-tinted button
     * and a black more icon. Every other value, null included, gets the published icon, a
     * secondary tint and a separator-colored more icon. more_image is made visible in both
     * branches, after applyRoleVisibility may have hidden it.
     */
    private fun applyPublishStyle(holder: CategoryViewHolder, categoryData: CategoryData) {
        if (categoryData.is_published == "0") { // Unpublished
            holder.itemView.findViewById<AppCompatImageView>(R.id.more_image).visibility = View.VISIBLE
            holder.itemView.findViewById<AppCompatImageView>(R.id.category_image)
                .setImageDrawable(context.getDrawable(R.drawable.ipsdk_ic_unpublish_folder))
            holder.itemView.findViewById<AppCompatButton>(R.id.publish_unpublish_btn)
                .setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.ilsdk_colorPrimary))
            holder.itemView.findViewById<AppCompatImageView>(R.id.more_image) .setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN)
        } else { // Published
            holder.itemView.findViewById<AppCompatImageView>(R.id.more_image).setColorFilter(ContextCompat.getColor(context, R.color.ilsdk_separator_color), PorterDuff.Mode.SRC_IN)
            holder.itemView.findViewById<AppCompatImageView>(R.id.more_image).visibility = View.VISIBLE
            holder.itemView.findViewById<AppCompatImageView>(R.id.category_image)
                .setImageDrawable(context.getDrawable(R.drawable.ipsdk_ic_publish_folder))
            holder.itemView.findViewById<AppCompatButton>(R.id.publish_unpublish_btn)
                .setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.ilsdk_secondary_color))
        }
    }

    /**
     * The button names the action it will take: "publish" when the row is unpublished and
     * "unpublish" otherwise.
     */
    private fun updatePublishButton(holder: CategoryViewHolder, categoryData: CategoryData) {
        if (categoryData.is_published == "0") {
            holder.itemView.findViewById<AppCompatButton>(R.id.publish_unpublish_btn).text =
                " ${context.resources.getString(R.string.publish)}"
        } else {
            holder.itemView.findViewById<AppCompatButton>(R.id.publish_unpublish_btn).text =
                " ${context.resources.getString(R.string.unpublish)}"
        }
    }

    /**
     * Values are read with parseCount, so null or non-numeric counts count as 0. For example,
     * has_child "1" with total_sub_category "0" and no tours gives false, and the button is
     * disabled. Tour totals count for any row, whatever its has_child value.
     */
    private fun hasContent(categoryData: CategoryData): Boolean {
        return (categoryData.has_child == "1" && parseCount(categoryData.total_sub_category) > 0) ||
                (parseCount(categoryData.total_publish_tour) + parseCount(categoryData.total_unpublish_tour) > 0)
    }

    /**
     * Both isEnabled and isClickable are cleared, and the half alpha shows the button as
     * unavailable.
     */
    private fun disablePublishButton(holder: CategoryViewHolder) {
        holder.itemView.findViewById<AppCompatButton>(R.id.publish_unpublish_btn)?.apply {
            isEnabled = false
            isClickable = false
            alpha = 0.5f
        }
    }

    private fun enablePublishButton(holder: CategoryViewHolder) {
        holder.itemView.findViewById<AppCompatButton>(R.id.publish_unpublish_btn)?.apply {
            isEnabled = true
            isClickable = true
            alpha = 1f
        }
    }

    /**
     * Requests the opposite of the current state. Any value other than "0" is treated as
     * published, so the request is "0".
     */
    private fun dispatchPublishToggle(position: Int, holder: CategoryViewHolder, categoryData: CategoryData) {
        if (categoryData.is_published == "0") {
            cellClickListener.onPublishToggle(position, categoryData, "1")
        } else {
            cellClickListener.onPublishToggle(position, categoryData, "0")
        }
    }

    /**
     * hasChild above zero picks the sub-category strings, otherwise the guide strings. Only counts
     * above 1 are plural, so 0 and 1 both get the singular, for example 0 gives the singular guide
     * string.
     */
    private fun buildCountLabel(count: Int, hasChild: Int): String {
        val text: String =
            if (hasChild > 0) {
                if (count > 1) {
                    " ${context.resources.getString(R.string.subcategories_count)}"
                }else{
                    " ${context.resources.getString(R.string.subcategory_count)}"
                }
            } else {
                if (count > 1) {
                    " ${context.resources.getString(R.string.guides_count)}"
                }else{
                    " ${context.resources.getString(R.string.guide_count)}"
                }}
        return text
    }

    /**
     * The list is not changed here; newValue only travels as a payload. Since only the
     * two-argument onBindViewHolder is overridden, the row is rebound from categoryDataList.
     */
    fun updateItem(position: Int, newValue: CategoryData) {
        notifyItemChanged(position, newValue)
    }

    /**
     * Appends at the end, so the inserted position is the new size minus one, for example 4 after
     * adding to a list of 4.
     */
    fun addCategory(categoryData: CategoryData) {
        categoryDataList.add(categoryDataList.size, categoryData)
        notifyItemInserted(categoryDataList.size - 1)
    }
    /**
     * Only acts when count is "has_tour". The tags add, remove, publish and unpublish move the
     * first matching row's totals; for example publish turns 2 published and 3 unpublished into 3
     * and 2. Null or non-numeric totals start from 0. No lower bound is applied.
     */
    @SuppressLint("SetTextI18n")
    fun updateTourCounts(has_tour_tag: String, count: String, tourPostTour: TourPostTour) {
        val categoryId = tourPostTour.category_id
        for (i in 0 until categoryDataList.size) {
            if (categoryDataList[i].category_id == categoryId) {
                var total_unpublish_tour =
                    parseCount(categoryDataList[i].total_unpublish_tour)
                var total_publish_tour = parseCount(categoryDataList[i].total_publish_tour)
                if (count == "has_tour" && has_tour_tag == "add") {
                    total_unpublish_tour += 1
                    categoryDataList[i].total_unpublish_tour = "$total_unpublish_tour"
                } else if (count == "has_tour" && has_tour_tag == "remove") {
                    total_unpublish_tour -= 1
                    categoryDataList[i].total_unpublish_tour = "$total_unpublish_tour"
                } else if (count == "has_tour" && has_tour_tag == "publish") {
                    total_publish_tour += 1
                    categoryDataList[i].total_publish_tour = "$total_publish_tour"
                    total_unpublish_tour -= 1
                    categoryDataList[i].total_unpublish_tour = "$total_unpublish_tour"
                } else if (count == "has_tour" && has_tour_tag == "unpublish") {
                    total_publish_tour -= 1
                    categoryDataList[i].total_publish_tour = "$total_publish_tour"
                    total_unpublish_tour += 1
                    categoryDataList[i].total_unpublish_tour = "$total_unpublish_tour"
                }
                // The row is notified even when no tag matched, which rebinds it with unchanged
                // data.
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * First adds one to the parent row's sub-category count by parent_id, then finds the child's
     * own row by category_id.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateChildCategory(has_tour_tag: String, count: String, categoryData: CategoryData) {

        incrementSubCategoryCount(categoryData.parent_id)
        for (i in 0 until categoryDataList.size) {
            if (categoryDataList[i].category_id == categoryData.category_id) {
                var total_sub_category =
                    parseCount(categoryDataList[i].total_sub_category)
                if (count == "has_child" && has_tour_tag == "add") {
                    total_sub_category += 1
                    categoryDataList[i].total_sub_category = "$total_sub_category"
                }

                // The row at i becomes the passed categoryData object.
                categoryDataList[i] = categoryData
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Visits every row with the given id, without stopping at the first. Null totals stay null
     * through the safe calls. For example, with isPublish "1", 4 published and 1 unpublished
     * become 5 and 0. Any isPublish other than "1" moves one tour back to unpublished. toInt()
     * here has no fallback, so non-numeric totals throw.
     */
    @SuppressLint("SetTextI18n")
    fun updatePublishCounts(categoryId: String?, isPublish: String?) {
        for ((i, cat) in categoryDataList.withIndex()) {
            if (cat.category_id == categoryId) {

                val publishTour = cat.total_publish_tour?.toInt()
                val unpublishTour = cat.total_unpublish_tour?.toInt()

                val newPublishCount: Int?
                val newUnpublishCount: Int?

                if (isPublish == "1") {
                    newPublishCount = publishTour?.plus(1)
                    newUnpublishCount = unpublishTour?.minus(1)
                } else {
                    newPublishCount = publishTour?.minus(1)
                    newUnpublishCount = unpublishTour?.plus(1)
                }

                // Save back to model
                cat.total_publish_tour = newPublishCount?.toString()
                cat.total_unpublish_tour = newUnpublishCount?.toString()

                // Replace in list
                categoryDataList[i] = cat

                // Refresh UI
                notifyItemChanged(i)
            }
        }
    }
    /**
     * Mirrors updateChildCategory for removal: the parent's sub-category count drops by one first,
     * then the child's row is found by category_id.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    fun updateSubCategoryFlag(has_tour_tag: String, count: String, categoryData: CategoryData) {
        decrementSubCategoryCount(categoryData.parent_id)
        for (i in 0 until categoryDataList.size) {
            if (categoryDataList[i].category_id == categoryData.category_id) {
                var total_sub_category =
                    parseCount(categoryDataList[i].total_sub_category)
                if (count == "has_child" && has_tour_tag == "remove") {
                    total_sub_category -= 1
                    categoryDataList[i].total_sub_category = "$total_sub_category"
                }

                // The row at i becomes the passed categoryData object.
                categoryDataList[i] = categoryData
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Does nothing for a null id. A matching row's total drops by one, for example "3" becomes
     * "2", and a null or empty total becomes "0". A non-numeric total makes toInt() throw.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun decrementSubCategoryCount(categoryId: String?) {
        if (categoryId != null) {
            for (i in 0 until categoryDataList.size) {
                if (categoryDataList[i].category_id == categoryId) {
                    val categoryData = categoryDataList[i]
                    if (categoryData.total_sub_category != null && !categoryData.total_sub_category.toString().isEmpty()) {
                        var total_sub_category =
                            categoryData.total_sub_category.toString().toInt()
                        total_sub_category -= 1
                        categoryData.total_sub_category = "$total_sub_category"
                    } else {
                        categoryData.total_sub_category = "0"
                    }
                    categoryDataList[i] = categoryData
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun incrementSubCategoryCount(categoryId: String?) {
        if (categoryId != null) {
            for (i in 0 until categoryDataList.size) {
                if (categoryDataList[i].category_id == categoryId) {
                    val categoryData = categoryDataList[i]
                    // A null or empty total becomes "1", counting the added child.
                    if (categoryData.total_sub_category!=null && !categoryData.total_sub_category.toString().isEmpty()) {
                        var total_sub_category =
                            categoryData.total_sub_category.toString().toInt()
                        total_sub_category += 1
                        categoryData.total_sub_category = "$total_sub_category"
                    }else{
                        categoryData.total_sub_category = "1"
                    }
                    categoryDataList[i] = categoryData
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * Empties the shared list the caller also holds and redraws, leaving zero rows. It does not
     * call onEmpty.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearCategories() {
        categoryDataList.clear()
        notifyDataSetChanged()
    }
    /**
     * Must be called after each page has loaded, or the scroll listener never calls onLoadMore
     * again.
     */
    fun finishLoading() {
        loading = false
    }
    /**
     * The parent's sub-category count is lowered before the search, even when the item is not in
     * this list. onEmpty fires only when this removal leaves the list with zero rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun removeCategory(categoryData: CategoryData) {
        decrementSubCategoryCount(categoryData.parent_id)
        for (i in 0 until categoryDataList.size) {
            if (categoryDataList[i].category_id == categoryData.category_id) {
                // remove(element) drops the first element equal to the matched one, then the whole
                // list is redrawn.
                categoryDataList.remove(categoryDataList[i])
                notifyDataSetChanged()

                if (categoryDataList.size<=0){
                    cellClickListener.onEmpty()
                }
                break
            }
        }
    }



    /**
     * Turns a count string into an Int: null gives 0, and text that does not parse gives 0 and is
     * logged only in debug mode. For example, "7" gives 7 and "abc" gives 0.
     */
    private fun parseCount(strValue: String?): Int =
        try {
            strValue?.toInt() ?: 0
        } catch (e: Exception) {
            if (CommonUtil.debugMode) {
                Timber.d(e.toString())
            }
            0
        }



}
