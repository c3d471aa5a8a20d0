/*
 * Lists the verticals of a course sequential, which it gets from the host activity, in a
 * RecyclerView, and turns each selection into a list of content items passed back to that
 * activity. onCreate captures the activity as context, listener and user source, and onCreateView
 * binds the views. onActivityCreated then injects the download service before loadSequential
 * builds the adapter. The adapter reports selections, download requests and refreshes through
 * adapterListener, and a lone vertical may be opened automatically.
 */
package com.galvatro.feature.detailedCourse.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper
import com.galvatro.domain.model.CourseContentItem
import com.galvatro.domain.model.CourseSequential
import com.galvatro.domain.model.CourseVertical
import com.galvatro.domain.model.User
import com.galvatro.feature.detailedCourse.di.components.CourseComponent
import com.galvatro.feature.detailedCourse.view.adapter.CourseVerticalAdapter
import com.galvatro.service.DownloadManagerService
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class CourseVerticalFragment : BaseFragment() {

    @BindView(R.id.content_item_list)
    lateinit var mContentItemRecyclerView: RecyclerView

    @BindView(R.id.coordinator_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @Inject
    internal lateinit var mDownloadManagerService: DownloadManagerService
    /**
     * Adapter callbacks all route through this object to the activity listener or to fragment
     * helpers.
     */
    internal var adapterListener: CourseVerticalAdapter.CourseVerticalAdapterListener = object : CourseVerticalAdapter.CourseVerticalAdapterListener {
        override fun onContentItemSelected(courseContentItemId: String?, courseContentItems: List<CourseContentItem>?) {
            val sequential = listener?.getSequential()
            // A content item selection is forwarded only while the activity currently holds a
            // sequential that has verticals.
            if (isNotNull(sequential) && isNotNull(sequential?.verticals)) {
                dispatchContentItems(courseContentItemId, courseContentItems)
            }
        }

        override fun onContentItemAction(context: Context?, savannahCourseId: Int, courseContentItem: CourseContentItem?, singleSubscriber: SingleSubscriber<*>?) {
            if (listener != null) {
                // Downloads are delegated to the activity. Without a listener the request is
                // dropped and the subscriber is never called.
                listener!!.startDownload(context, savannahCourseId, courseContentItem, singleSubscriber)
            }
        }

        override fun getDownloadManagerService(): DownloadManagerService {
            // This is lateinit, so it is safe to call only after injectDependencies has run, which
            // onActivityCreated does before the adapter exists.
            return mDownloadManagerService
        }

        override fun onVerticalSelected(courseVertical: CourseVertical?, courseVerticals: List<CourseVertical>?) {
            // A vertical whose first item has PDFs opens at that item, and its items are mapped
            // with the flag false. If the mapping is empty or the first item has no id, nothing is
            // dispatched. Any other vertical maps with true and is selected by its own id.
            if (hasPdfContent(courseVertical)) {
                val courseContent = CourseEntityDataMapper.mapToContentItems(courseVerticals, false)

                if (isNotNull(courseContent) && courseContent.size > 0) {
                    val courseContentItemId = getFirstContentItemId(courseVertical)
                    if (courseContentItemId != null) {
                        dispatchContentItems(courseContentItemId, courseContent)
                    }
                }
            } else {
                val courseContent = CourseEntityDataMapper.mapToContentItems(courseVerticals, true)
                dispatchContentItems(courseVertical?.id, courseContent)
            }
        }

        override fun getUser(): User? {
            return user
        }

        override fun onContentRefresh() {
            showSnackBar()
        }

        override fun getContentCount(): Int {
            // Despite the method's name, this returns the listener's current course id, or 0 when
            // there is no listener.
            return  listener?.getCurrentCourseId()?: 0
         }
    }

    private var listener: CourseContentItemFragmentListener? = null
    private var unbinder: Unbinder? = null

    private var user: User? = null
    private var context: Context? = null
    /**
     * Cached by loadSequential. The adapter callbacks query the listener afresh rather than
     * reading this value.
     */
    private var sequential: CourseSequential? = null

    /**
     * This acts only when there is exactly one vertical. For example, if that vertical's first
     * item has 2 PDFs, the item's id is dispatched with the flag false. If the item has no PDFs,
     * the vertical's id is dispatched with the flag true, and only while online. When offline,
     * nothing is dispatched.
     */
    private fun handleOnlyOneCourseVertical(courseVerticals: List<CourseVertical>?) {
        try {
            if (isNotNull(courseVerticals) && courseVerticals != null && courseVerticals.size == 1) {
                if (isNotNull(courseVerticals[0].contentItems) && isNotEmpty(courseVerticals[0].contentItems)) {
                    val pds = courseVerticals[0].contentItems?.get(0)?.pdfs
                    if (isNotNull(pds) && isNotEmpty(courseVerticals[0].contentItems?.get(0)?.pdfs)) {
                        dispatchContentItems(courseVerticals[0].contentItems?.get(0)?.id, CourseEntityDataMapper.mapToContentItems(courseVerticals, false))

                        return
                    }
                }
                if (SystemUtil.hasInternetConnection(context)) {
                    dispatchContentItems(courseVerticals[0].id, CourseEntityDataMapper.mapToContentItems(courseVerticals, true))
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in handleOnlyOneCourseVertical ==>> %s", e.message)
        }

    }

    /**
     * If there is no listener or no sequential, setupVerticals never runs and the RecyclerView
     * gets no adapter.
     */
    private fun loadSequential() {
        if (isNotNull(listener)) {
            sequential = listener?.getSequential()
            if (isNotNull(sequential)) {
                setupVerticals(sequential?.verticals)
            }
        }
    }

    private fun dispatchContentItems(courseVerticalId: String?, courseContent: List<CourseContentItem>?) {
        if (isNotNull(listener)) {
            listener?.onContentItemSelected(courseVerticalId, courseContent)
        }
    }

    fun getFirstContentItemId(courseVertical: CourseVertical?): String? {
        // Returns null for a null vertical or one with no content items.
        return if (isNotEmpty(courseVertical?.contentItems) && courseVertical != null) courseVertical.contentItems?.get(0)?.id else null
    }

    fun injectDependencies() {
        getComponent(CourseComponent::class.java).injectCourseVerticalFragment(this)
    }

    fun hasPdfContent(courseVertical: CourseVertical?): Boolean {
        var hasPdfContent = false
        if (isNotNull(courseVertical)) {
            // Only the first content item of the vertical is checked
            if (isNotNull(courseVertical?.contentItems) && isNotEmpty(courseVertical?.contentItems)) {
                if (isNotEmpty(
                        courseVertical?.contentItems?.get(0)?.pdfs
                    )
                ) {
                    hasPdfContent = true
                }
            }
        }
        // This is true only when the first item's PDF list is non-empty. A null vertical or an
        // empty item list gives false.
        return hasPdfContent
    }

    fun setupVerticals(courseVerticals: List<CourseVertical>?) {
        mContentItemRecyclerView.setLayoutManager(LinearLayoutManager(context))
        // Without a context no adapter is created, and the RecyclerView is given null.
        val adapter = if (context == null) null else CourseVerticalAdapter(context!!, courseVerticals)
        adapter?.setListener(adapterListener)
        mContentItemRecyclerView.setAdapter(adapter)
        // Auto-opening is skipped for special tenants. When there is no user, a null host name is
        // passed.
        if (!PresentationUtility.isSpecialTenant(user?.organizationHostName))
            handleOnlyOneCourseVertical(courseVerticals)
    }

    fun showSnackBar() {
        // When there is no user, the organization id falls back to 0.
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId?:0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come first because the adapter built in loadSequential can ask
        // adapterListener for the download service.
        injectDependencies()
        loadSequential()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // If the activity does not implement the interface, listener stays null and every dispatch
        // below becomes a no-op.
        if (activity is CourseContentItemFragmentListener) {
            listener = activity as CourseContentItemFragmentListener
        }
        if (isNotNull(listener)) {
            user = listener?.getUser()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.course_content_item_fragment, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    /**
     * The contract the host activity fulfils to supply course data and receive item selections and
     * download requests.
     */
    interface CourseContentItemFragmentListener {

        fun onContentItemSelected(selectedContentItemId: String?, contentItems: List<CourseContentItem>?)

        fun startDownload(context: Context?, savannahCourseId: Int, courseContentItem: CourseContentItem?, singleSubscriber: SingleSubscriber<*>?)

        fun getUser(): User?

        fun getCourseId(): Int

        fun getSequential(): CourseSequential?

        fun getCurrentCourseId(): Int
    }

    companion object {

        fun newInstance(): CourseVerticalFragment {
            return CourseVerticalFragment()
        }
    }


}
