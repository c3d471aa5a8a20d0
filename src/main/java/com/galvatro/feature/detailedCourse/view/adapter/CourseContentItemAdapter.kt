/*
 * Shows the content items of one course section as a list that can be expanded. The list starts
 * empty. expand copies every item into visibleItems and turns the indicator to 90 degrees, and
 * collapse clears them and turns it back to 0. Each bound row gets an icon chosen by item type and
 * the item's name. Some rows also get a download control: the user's organization host must pass
 * isSpecialTenant and the item must qualify as downloadable. The listener supplies the user, the
 * DownloadManagerService and the course id. It is told about row clicks, download requests and
 * being offline. Download results come back through a SingleSubscriber that updates the holder
 * captured when the row was bound.
 */
package com.galvatro.feature.detailedCourse.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.CourseContentItem
import com.galvatro.domain.model.User
import com.galvatro.feature.detailedCourse.view.viewholder.CourseContentItemViewHolder
import com.galvatro.service.DownloadManagerService
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import rx.SingleSubscriber

class CourseContentItemAdapter : RecyclerView.Adapter<CourseContentItemViewHolder> {

    /**
     * While null, no user is found on bind, so download controls stay hidden and clicks go
     * nowhere.
     */
    private var listener: CourseContentItemAdapterListener? = null
    private val context: Context
    // Items currently shown; empty while collapsed, filled from items when expanded
    private val visibleItems: MutableList<CourseContentItem>? = ArrayList()
    /**
     * The full list from the constructor, which is passed whole to onContentItemClicked even while
     * the list is collapsed.
     */
    private val items: List<CourseContentItem>
    /**
     * Read again from the listener on every bind, so a changed user shows at the next bind.
     */
    private var user: User? = null

    interface CourseContentItemAdapterListener {
        fun startDownload( context: Context?, courseId: Int,
                           courseContentItem: CourseContentItem?,
                           subscriber: SingleSubscriber<*>?)
        fun onContentItemClicked( itemId: String?, courseContentItems: List<CourseContentItem>?)
        fun getDownloadManagerService(): DownloadManagerService?
        fun getCourseId(): Int
        fun getUser(): User?
        fun onDownloadUnavailable()
    }

    constructor(context: Context, items: List<CourseContentItem>) : super() {
        this.items = items
        this.context = context
    }

    fun setListener(listener: CourseContentItemAdapterListener?) {
        this.listener = listener
    }

    private fun textOrDefault(s: String?, emptyName: String?): String? {
        return if(s.isNullOrEmpty()) emptyName else s
    }
    override fun getItemCount(): Int {
        return visibleItems?.size ?: 0
    }

    /**
     * Empties the shown rows and turns the indicator back to 0 degrees over 150 ms.
     */
    fun collapse(indicatorView: AppCompatImageView?) {
        this.visibleItems?.clear()
        this.notifyDataSetChanged()
        indicatorView?.animate()?.setDuration(150)?.rotation(0f)
    }

    /**
     * Adds every item to the shown rows and turns the indicator to 90 degrees over 150 ms.
     */
    fun expand(indicatorView: AppCompatImageView?) {
        this.visibleItems?.addAll(items)
        this.notifyDataSetChanged()
        indicatorView?.animate()?.setDuration(150)?.rotation(90f)
    }

    override fun onBindViewHolder(holder: CourseContentItemViewHolder, position: Int) {
        // Positions index visibleItems, not items, so only expanded rows are bound.
        val item = visibleItems?.get(position)
        this.user = listener?.getUser()
        if(item != null){
            if(item.type != null){
                // Types are matched ignoring case, so "HTML" also gets the text icon. A type not
                // listed leaves the icon as it is.
                if(item.type.equals("text", ignoreCase = true) || item.type.equals("html", ignoreCase = true)){
                    holder.contentItemTypeIcon.setImageResource(R.drawable.course_text_icon)
                }else if(item.type.equals("pdf", ignoreCase = true)){
                    holder.contentItemTypeIcon.setImageResource(R.drawable.course_pdf_icon)
                }else if(item.type.equals("youtube", ignoreCase = true)
                    || item.type.equals("vimeo", ignoreCase = true)
                    || item.type.equals("brightcove", ignoreCase = true)
                    || item.type.equals("s3", ignoreCase = true)
                ){
                    holder.contentItemTypeIcon.setImageResource(R.drawable.course_video_icon)
                }else if(item.type.equals("question", ignoreCase = true)){
                    holder.contentItemTypeIcon.setImageResource(R.drawable.course_assessment_icon)
                }
            }


           // Downloads are offered only to special tenants and for downloadable content
           if(this.user != null ) {
               if (PresentationUtility.isSpecialTenant(user!!.organizationHostName)) {
                   // && binds tighter than ||, so the last test means pdfs is non-null and
                   // non-empty. Any one test qualifies the item, for example a "text" item with
                   // one pdf.
                   if(item.type.equals("pdf", ignoreCase = true)
                       || item.type.equals("vimeo", ignoreCase = true)
                       || item.type.equals("s3", ignoreCase = true)
                       || item.pdfs != null && isNotEmpty(item.pdfs)) {
                       val progressDrawable = holder.progressBar!!.indeterminateDrawable
                       progressDrawable.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user!!.organizationId)), PorterDuff.Mode.SRC_IN)
                       // Puts the row in its idle state first: spinner hidden and download icon
                       // shown.
                       holder.progressBar!!.visibility = GONE
                       holder.contentItemDownloadIcon!!.visibility = VISIBLE
                       val downloadManagerService = listener?.getDownloadManagerService()
                       // With no listener the id is 0, which fails the courseId > 0 check below
                       // and hides both controls.
                       val courseId = listener?.getCourseId() ?: 0
                       if (downloadManagerService != null && courseId > 0) {
                           val file = downloadManagerService.getDownloadFile(context, item)
                           // A file that already exists gets a gray check mark. Otherwise the row
                           // gets the download icon tinted gray.
                           if (file != null && file.exists()) {
                               holder.contentItemDownloadIcon.setBackgroundDrawable(context.resources.getDrawable(R.drawable.check_mark_gray))
                           } else {
                               val downloadDrawable = ContextCompat.getDrawable(context, R.drawable.ic_download)
                               downloadDrawable?.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
                               holder.contentItemDownloadIcon.setBackgroundDrawable(downloadDrawable)
                           }
                           // The click handler keeps this bind's service, item, holder and course
                           // id.
                           holder.contentItemDownloadIcon.setOnClickListener({ view -> onDownloadClicked(downloadManagerService, item, holder,  courseId, view) })
                       } else {
                           holder.contentItemDownloadIcon!!.visibility = GONE
                           holder.progressBar!!.visibility = GONE
                       }
                   } else {
                       holder.contentItemDownloadIcon.visibility = GONE
                       holder.progressBar!!.visibility = GONE
                   }
               } else {
                   holder.contentItemDownloadIcon!!.visibility = GONE
                   holder.progressBar!!.visibility = GONE
               }
           }else{
               holder.contentItemDownloadIcon!!.visibility = GONE
               holder.progressBar!!.visibility = GONE
           }


            holder.contentItemName.text = textOrDefault(item.name, holder.emptyName)
            // A row click reports the item's id together with the full items list.
            holder.itemView.setOnClickListener({ view ->onItemClicked(item, view) })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseContentItemViewHolder  {
        val itemView = (LayoutInflater.from(context).inflate(
            R.layout.course_content_list_item,
            parent,
            false
        ))
        return CourseContentItemViewHolder(itemView)
    }

    // Opens an already downloaded item, otherwise starts its download when online
    private fun onDownloadClicked( downloadManagerService: DownloadManagerService?, item: CourseContentItem?,   holder: CourseContentItemViewHolder, courseId: Int?, view: View?) {
        val file = downloadManagerService?.getDownloadFile(context, item)
        if (file != null && file.exists()) {
            listener?.onContentItemClicked(item?.id, items)

        } else if (SystemUtil.hasInternetConnection(context)) {
                // Swaps the download icon for the spinner while the download runs.
                holder.progressBar!!.visibility = VISIBLE
                holder.contentItemDownloadIcon!!.visibility = GONE
                // A null courseId is sent as 0.
                listener?.startDownload(context, courseId ?: 0, item, object : SingleSubscriber<Any>() {
                        override fun onSuccess(isDownload: Any) {
                            // The result is cast to Boolean. true shows the check mark and false
                            // hides both controls.
                            handleDownloadState(isDownload as Boolean)
                        }
                        // On failure, both the spinner and the icon are hidden, leaving no control
                        // in the row.
                        override fun onError(error: Throwable) {
                            holder.progressBar!!.visibility = GONE
                            holder.contentItemDownloadIcon!!.visibility = GONE
                        }

                        private fun handleDownloadState(isDownload: Boolean) {
                            if (isDownload) {
                                holder.progressBar!!.visibility = GONE
                                holder.contentItemDownloadIcon!!.visibility = VISIBLE
                                holder.contentItemDownloadIcon.setBackgroundDrawable(context.resources.getDrawable(R.drawable.check_mark_gray))
                            } else {
                                holder.progressBar!!.visibility = GONE
                                holder.contentItemDownloadIcon!!.visibility = GONE
                            }
                        }
                    })
        }else{
            // When there is no connection and no local file, the listener is told the download is
            // unavailable.
            listener?.onDownloadUnavailable()
        }
    }

    private fun onItemClicked(item: CourseContentItem?, view: View?) {
        listener?.onContentItemClicked(item?.id, items)
    }

    companion object {
        private val ANIMATION_DURATION = 150
    }
}
