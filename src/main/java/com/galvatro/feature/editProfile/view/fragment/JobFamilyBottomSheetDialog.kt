/*
 * Shows a bottom sheet where the user searches job roles and picks one. A search runs once the
 * trimmed text has at least two characters. Each qualifying edit sends the query to the listener's
 * onSearch, and the caller later pushes results back through setTopics, which fills the inner
 * RecyclerView adapter. showDialog must run first: it stores the dialog, progress bar and
 * no-result text in fields that setTopics and dismissDialog rely on. Tapping a row reports the
 * topic to onJobFamilySelected and then dismisses the sheet. Every dismissal, including that one,
 * is reported to onDismiss.
 */
package com.galvatro.feature.editProfile.view.fragment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Topic
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet for picking the user's job family: typing searches the organization's job roles
 * (through the listener), and tapping a result picks it and closes the sheet.
 */
class JobFamilyBottomSheetDialog(
    private val context: Context?,
    private val organization: Organization?,
    private val listener: JobFamilyBottomSheetDialogListener?,
    /** True when the user already has a job family and is changing it. */
    private val isChange: Boolean
) {

    companion object {
        /** A search starts from this many typed characters. */
        private const val MIN_SEARCH_LENGTH = 2
    }

    /**
     * Set only by showDialog, so dismissDialog does nothing before the sheet has been shown.
     */
    private var dialog: BottomSheetDialog? = null
    /**
     * Kept in fields so setTopics, which runs after an asynchronous search, can stop the spinner;
     * both stay null until showDialog, and the ?. calls then skip them.
     */
    private var progressBar: ProgressBar? = null
    private var noResultText: AppCompatTextView? = null
    /**
     * Created once with this object, so it survives repeated showDialog calls and can take items
     * even before the sheet exists.
     */
    private val topicsAdapter = TopicsAdapter()

    fun showDialog() {
        // Without a context nothing is inflated and no dialog is stored, so later setTopics and
        // dismissDialog calls leave the views untouched.
        val context = context ?: return
        val sheetView = View.inflate(context, R.layout.job_family_bottom_sheet_layout, null)
        val title = sheetView.findViewById<AppCompatTextView>(R.id.tv_jobFamilySheet_title)
        val searchField = sheetView.findViewById<AppCompatEditText>(R.id.etv_jobFamilySheet_search)
        val results = sheetView.findViewById<RecyclerView>(R.id.rv_jobFamilySheet_results)
        progressBar = sheetView.findViewById(R.id.pb_jobFamilySheet_loading)
        noResultText = sheetView.findViewById(R.id.tv_jobFamilySheet_noResult)

        title.text = context.getString(if (isChange) R.string.profile_job_family_change else R.string.select_job_role_title)
        results.layoutManager = LinearLayoutManager(context)
        results.adapter = topicsAdapter
        // Clears results left from an earlier showDialog on this same object, because the adapter
        // field is reused.
        topicsAdapter.setItems(null)
        progressBar?.visibility = View.GONE
        noResultText?.visibility = View.GONE

        // Runs on every edit with no debounce, so typing "abc" calls onSearch twice, once for "ab"
        // and once for "abc".
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trimming first means "  a " counts as one character and clears the list instead
                // of searching.
                val query = s?.toString()?.trim().orEmpty()
                if (query.length >= MIN_SEARCH_LENGTH) {
                    // The spinner stays until setTopics hides it; if the listener never answers,
                    // it keeps spinning.
                    progressBar?.visibility = View.VISIBLE
                    noResultText?.visibility = View.GONE
                    listener?.onSearch(query)
                } else {
                    progressBar?.visibility = View.GONE
                    noResultText?.visibility = View.GONE
                    // Dropping below two characters empties the list, so stale results never stay
                    // under a short query.
                    topicsAdapter.setItems(null)
                }
            }
        })

        val bottomSheetDialog = BottomSheetDialog(context)
        bottomSheetDialog.setContentView(sheetView)
        // Fires for back press, swipe-down and dismissDialog alike, so the listener hears about
        // every way the sheet closes.
        bottomSheetDialog.setOnDismissListener { listener?.onDismiss() }
        dialog = bottomSheetDialog
        bottomSheetDialog.show()
    }

    /**
     * The results of the last search.
     */
    fun setTopics(topics: List<Topic>?) {
        // An empty or null result shows the no-result text; any result hides it.
        progressBar?.visibility = View.GONE
        topicsAdapter.setItems(topics)
        noResultText?.visibility = if (topics.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * The listener gets onJobFamilySelected before dismissal triggers onDismiss, so it sees the
     * choice first.
     */
    private fun onTopicPicked(topic: Topic) {
        listener?.onJobFamilySelected(topic)
        dismissDialog()
    }

    private inner class TopicsAdapter : RecyclerView.Adapter<TopicsAdapter.TopicViewHolder>() {
        private var items: List<Topic> = emptyList()

        /**
         * Null is stored as an empty list; notifyDataSetChanged redraws every row, since no item
         * diff is computed.
         */
        fun setItems(topics: List<Topic>?) {
            items = topics.orEmpty()
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.add_skill_selection_list_item, parent, false)
            return TopicViewHolder(view)
        }

        override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
            val topic = items[position]
            // The label wins when present; a null or empty label falls back to topicId.
            holder.name.text = if (topic.topicLabel.isNullOrEmpty()) topic.topicId else topic.topicLabel
            // The shared row layout has a select icon, which this list always hides.
            holder.icon.visibility = View.GONE
            holder.container.setOnClickListener { onTopicPicked(topic) }
        }

        inner class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val container: View = itemView.findViewById(R.id.cl_topicSelectionList_topicContainer)
            val name: AppCompatTextView = itemView.findViewById(R.id.tv_topicSelectionList_topicName)
            val icon: AppCompatImageView = itemView.findViewById(R.id.iv_topicSelectionList_selectIcon)
        }
    }

    /**
     * onSearch receives a trimmed query of at least two characters; onJobFamilySelected receives a
     * non-null topic from this class, though the type allows null.
     */
    interface JobFamilyBottomSheetDialogListener {
        fun onSearch(searchQuery: String)
        fun onDismiss()
        fun onJobFamilySelected(topic: Topic?)
    }
}
