/*
 * Shows one promotional course and lets the user enroll in it. The hosting activity must implement
 * PromotionCourseDetailFragmentListener, which supplies the session service and user in onCreate.
 * onCreateView binds the views and string resources and reads the API endpoint, and
 * onActivityCreated injects the presenter and then calls setUpUI. setUpUI fills the labels, image,
 * dates, fee, instructors and description, and attaches a touch listener to the enroll button. On
 * tap, the button is restyled as enrolled at once, then the presenter's callback either confirms
 * or reverts that state, stores it through the session service and posts an
 * UpdateCourseEnrollEvent.
 */
package com.galvatro.feature.promotionCourseDetail.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.course.event.UpdateCourseEnrollEvent
import com.galvatro.domain.model.EnrollPromotionalCourseParameters
import com.galvatro.domain.model.Instructor
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.detailedCourse.view.adapter.CourseInstructorAdapter
import com.galvatro.feature.promotionCourseDetail.components.PromotionCourseComponent
import com.galvatro.feature.promotionCourseDetail.presenter.PromotionCoursePresenter
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OnSpringUpdate
import com.galvatro.util.PresentationUtility
import com.galvatro.util.ReboundAnimationUtil
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.SingleSubscriber

import de.greenrobot.event.EventBus

import timber.log.Timber

class PromotionCourseDetailFragment : BaseFragment() {

    @BindView(R.id.course_description_label)
    lateinit var mCourseDescriptionLabel: AppCompatTextView
    @BindView(R.id.start_date_label)
    lateinit var mStartDateLabel: AppCompatTextView
    @BindView(R.id.end_date_label)
    lateinit var mEndDateLabel: AppCompatTextView
    @BindView(R.id.course_fee_label)
    lateinit var mCourseFeeLabel: AppCompatTextView
    @BindView(R.id.course_summary_label)
    lateinit var mCourseSummaryLabel: AppCompatTextView
    @BindView(R.id.coordinator_container)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.instructor_recycler_view)
    lateinit var mCourseInstructorRecyclerView: RecyclerView
    @BindView(R.id.course_image)
    lateinit var mCourseImage: AppCompatImageView
    @BindView(R.id.course_name)
    lateinit var mCourseName: AppCompatTextView
    @BindView(R.id.enroll_button)
    lateinit var mEnrollBtn: AppCompatButton
    @BindView(R.id.start_date)
    lateinit var mStartDate: AppCompatTextView
    @BindView(R.id.end_date)
    lateinit var mEndDate: AppCompatTextView
    @BindView(R.id.courseFee)
    lateinit var mCourseFee: AppCompatTextView
    @BindView(R.id.not_active_container)
    lateinit var mCourseNotActiveContainer: RelativeLayout
    @BindView(R.id.course_description)
    lateinit var mCourseDesciption: AppCompatTextView
    @BindString(R.string.promotion_course_data_not_available)
    lateinit var mDataNotAvailable: String
    @BindString(R.string.profile_screen_my_courses_enroll_failed_message)
    lateinit var mEnrollmentFailed: String
    @BindString(R.string.paid_courses_not_enroll_msg)
    lateinit var mNotEnrollMsg: String
    @BindString(R.string.exception_message_generic)
    lateinit var mExceptionMessageGeneric: String
    @JvmField
    @BindColor(R.color.green)
    var mEnrolledBtnBgColor: Int = 0
    @JvmField
    @BindColor(R.color.pink)
    var mEnrollBtnBgColor: Int = 0
    @BindString(R.string.promotion_course_enroll)
    lateinit var mPromotionalCourseEnroll: String
    @BindString(R.string.promotion_course_enrolled)
    lateinit var mPromotionalCourseEnrolled: String
    @BindString(R.string.promotion_course_fee)
    lateinit var mPromotionCourseFee: String
    @BindString(R.string.promotion_course_start_date)
    lateinit var mPromotionCourseStartDate: String
    @BindString(R.string.promotion_course_end_date)
    lateinit var mPromotionCourseEndDate: String
    @BindString(R.string.detailedcourse_description_screen_title)
    lateinit var mDetailedCourseDescriptionScreenTitle: String
    @BindString(R.string.promotion_course_course_summary)
    lateinit var mPromotionCourseSummary: String
    /**
     * Injected in onActivityCreated, so it is not set before then. onDestroyView calls unsubscribe
     * on it before the views are unbound.
     */
    @Inject
    lateinit var mPromotionCoursePresenter: PromotionCoursePresenter

    /**
     * Set through setPromotionalCourse. If it is still null when setUpUI runs, only the static
     * labels are filled.
     */
    private var promotionalCourse: PromotionalCourse? = null
    /**
     * setUpUI configures its spring. The enroll button's touch listener then drives that same
     * spring, and each update scales the button through applyScale.
     */
    var reboundAnimationUtil: ReboundAnimationUtil = ReboundAnimationUtil()
    /**
     * Taken from the listener in onCreate. It stays null if the activity does not implement the
     * listener, and then updatePromotionalCourse stores nothing.
     */
    var sessionManagerService: SessionManagerService? = null
    /**
     * Also taken from the listener. When it is null, organization id 0 is used for colours, no
     * instructor adapter is built and tapping enroll sends no request.
     */
    private var user: User? = null
    var instructorAdapter: CourseInstructorAdapter? = null
    private var unbinder: Unbinder? = null
    private var listener: PromotionCourseDetailFragmentListener? = null
    /**
     * Set to the hosting activity in onCreate. Colours, connectivity checks, properties loading
     * and error messages all read it.
     */
    private var context: Context? = null
    /**
     * Read from the properties file in onCreateView and passed to enrollCourse. It is null if the
     * key is absent.
     */
    private var apiEndpoint: String? = null

    /**
     * Implemented by the hosting activity so the fragment can get the session service and current
     * user without building them itself.
     */
    interface PromotionCourseDetailFragmentListener {
        fun getSessionManagerService(): SessionManagerService?
        fun getUser(): User?
    }

    /**
     * Must be called before onActivityCreated, because setUpUI reads the course only once. A later
     * call changes the stored course but does not redraw the screen.
     */
    fun setPromotionalCourse(promotionalCourse: PromotionalCourse?) {
        this.promotionalCourse = promotionalCourse
    }

    /**
     * The drawable is mutated before its stroke is changed, so other views that use the same
     * resource keep their look. The cast assumes the resource is a GradientDrawable. The stroke is
     * 2 px in the organization's primary colour, and the text uses the same colour.
     */
    private fun applyUnenrolledStyle() {
        mEnrollBtn.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.feed_card_button_unselected)?.mutate())

        val drawable = mEnrollBtn.background as GradientDrawable
        drawable.setStroke(2, Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)))
        mEnrollBtn.setBackgroundDrawable(drawable)
        mEnrollBtn.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)))
        mEnrollBtn.text = mPromotionalCourseEnroll
    }

    /**
     * SRC_IN keeps the drawable's shape but replaces its colour with the organization colour.
     * White text then sits on that filled background.
     */
    private fun applyEnrolledStyle() {
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.feed_card_button_selected)?.mutate()?.also {
            it.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)), PorterDuff.Mode.SRC_IN)
        }

        mEnrollBtn.setBackgroundDrawable(drawable)
        mEnrollBtn.text = mPromotionalCourseEnrolled
        mEnrollBtn.setTextColor(Color.WHITE)
    }

    /**
     * A new adapter is created on every call. Without a user the RecyclerView gets a null adapter
     * and shows nothing. The list starts empty and is filled later by setInstructors in setUpUI.
     */
    private fun setupInstructorList() {
        mCourseInstructorRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        instructorAdapter = user?.let {
            CourseInstructorAdapter(requireContext(), ArrayList(), it)
        }
        mCourseInstructorRecyclerView.adapter = instructorAdapter
    }

    /**
     * The whole body runs inside one try. An exception at any step is logged and ends setup, so
     * every view after that step keeps its layout defaults and the touch listener is not attached.
     */
    private fun setUpUI() {
        try {
            mCourseSummaryLabel.text = mPromotionCourseSummary
            mStartDateLabel.text = mPromotionCourseStartDate
            mEndDateLabel.text = mPromotionCourseEndDate
            mCourseFeeLabel.text = mPromotionCourseFee
            mCourseDescriptionLabel.text = mDetailedCourseDescriptionScreenTitle

            val course = promotionalCourse
            if (course != null) {
                val imageUrl = PresentationUtility.ensureHttpsPrefix(course.imageUrl)
                ImageUtil.getInstance().loadImage(activity, imageUrl, mCourseImage, false, user)
                val name = if (isNotNull(course.name)) course.name else mDataNotAvailable
                val description: String? = course.description

                // substring keeps the first ten characters. A non-null value shorter than ten
                // throws, and the catch below then skips the rest of setup.
                val sDate = if (isNotNull(course.startDate)) {
                    course.startDate.substring(0, 10)
                } else {
                    mDataNotAvailable
                }
                val eDate = if (isNotNull(course.endDate)) {
                    course.endDate.substring(0, 10)
                } else {
                    mDataNotAvailable
                }

                // Called before the instructor check so that instructorAdapter exists for this
                // course.
                setupInstructorList()

                if (course.instructors.isNotEmpty()) {
                    mCourseInstructorRecyclerView.visibility = View.VISIBLE
                    if (instructorAdapter != null) {
                        // The course holds instructor names as plain values. Each name becomes an
                        // Instructor with only its name set, because that is the type the adapter
                        // takes.
                        instructorAdapter!!.setInstructors(course.instructors.map { name -> Instructor().apply { this.name = name } })
                    }
                } else {
                    mCourseInstructorRecyclerView.visibility = View.GONE
                }
                mCourseName.text = name

                // The course counts as active when it has no end date or its end date has not
                // passed. Only then are the enroll button, dates and fee shown and the date texts
                // written. Otherwise the not-active container replaces them.
                if (!isNotNull(course.endDate) || DateTimeUtil.isCourseEndDateNotPassed(course.endDate)) {
                    mCourseNotActiveContainer.visibility = View.GONE
                    mEnrollBtn.visibility = View.VISIBLE
                    mStartDate.visibility = View.VISIBLE
                    mEndDate.visibility = View.VISIBLE
                    mCourseFee.visibility = View.VISIBLE
                    mStartDateLabel.visibility = View.VISIBLE
                    mEndDateLabel.visibility = View.VISIBLE
                    mCourseFeeLabel.visibility = View.VISIBLE
                    mStartDate.text = sDate
                    mEndDate.text = eDate
                } else {
                    mCourseNotActiveContainer.visibility = View.VISIBLE
                    mEnrollBtn.visibility = View.GONE
                    mStartDate.visibility = View.GONE
                    mEndDate.visibility = View.GONE
                    mCourseFee.visibility = View.GONE
                    mStartDateLabel.visibility = View.GONE
                    mEndDateLabel.visibility = View.GONE
                    mCourseFeeLabel.visibility = View.GONE
                }

                // Amount and currency code are joined with one space; for example, amount "10"
                // with code "USD" gives "10 USD".
                val fee = if (isNotNull(course.fee)) {
                    course.fee.amount + " " + course.fee.currencyCode
                } else {
                    mDataNotAvailable
                }
                mCourseFee.text = fee

                // The description is treated as HTML, so tags in it are rendered instead of shown
                // as text.
                if (isNotNull(description)) {
                    mCourseDesciption.visibility = View.VISIBLE
                    mCourseDesciption.text = Html.fromHtml(description)
                } else {
                    mCourseDesciption.visibility = View.GONE
                }
                if (course.enroll) {
                    applyEnrolledStyle()
                } else {
                    mEnrollBtn.setBackgroundColor(mEnrollBtnBgColor)
                    applyUnenrolledStyle()
                }
                // The update callback passes each new spring value to applyScale, so the button's
                // size follows the spring.
                reboundAnimationUtil.setUpSpring(0.0,
                    1.0,
                    1.0,
                    0.2,
                    OnSpringUpdate { scale -> applyScale(this, scale) })

                mEnrollBtn.setOnTouchListener(object : View.OnTouchListener {
                    // The spring is fetched once, when the listener is built, so the listener
                    // always drives the spring that was set up just above.
                    var spring = reboundAnimationUtil.getSpring()

                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                spring.setEndValue(1.0)
                            }
                            // When offline, a lift only shows the snackbar. When online,
                            // performClick runs first so click listeners and accessibility still
                            // see the tap, and enrollment starts only if the course is not yet
                            // enrolled and a user is known.
                            MotionEvent.ACTION_UP -> {
                                if (!SystemUtil.hasInternetConnection(context)) {
                                    showSnackBar()
                                } else {
                                    v.performClick()
                                    if (!course.enroll) {
                                        if (user != null) {
                                            val enrollPromotionalCourseParameters = EnrollPromotionalCourseParameters().apply {
                                                this.email = user?.email
                                                this.firstName = user?.firstName
                                                this.lastName = user?.lastName
                                            }
                                            // The flag and style change before the request is
                                            // sent. This gives instant feedback, and a second tap
                                            // while the request is pending sees enroll as true and
                                            // sends no duplicate.
                                            course.enroll = true
                                            applyEnrolledStyle()
                                            mPromotionCoursePresenter.enrollCourse(object : SingleSubscriber<String>() {
                                                // Confirms the enrolled state, stores the course
                                                // through the session service and posts the event so
                                                // other subscribers can refresh that course.
                                                override fun onSuccess(responseResult: String?) {
                                                    course.enroll = true
                                                    if (isNotNull(mEnrollBtn) && isNotNull(mPromotionalCourseEnrolled)) {
                                                        applyEnrolledStyle()
                                                    }
                                                    updatePromotionalCourse(promotionalCourse)
                                                    val courseEnrollCancelEvent = UpdateCourseEnrollEvent()
                                                    courseEnrollCancelEvent.promotionalCourse = promotionalCourse
                                                    EventBus.getDefault().post(courseEnrollCancelEvent)
                                                }

                                                // Reverts the flag and button style, and stores and
                                                // posts the reverted course, so every copy of the
                                                // course agrees that it is not enrolled.
                                                override fun onError(e: Throwable) {
                                                    course.enroll = false
                                                    if (isNotNull(mEnrollBtn) && isNotNull(mPromotionalCourseEnroll)) {
                                                        applyUnenrolledStyle()
                                                    }
                                                    updatePromotionalCourse(promotionalCourse)

                                                    val courseEnrollCancelEvent = UpdateCourseEnrollEvent()
                                                    courseEnrollCancelEvent.promotionalCourse = promotionalCourse
                                                    EventBus.getDefault().post(courseEnrollCancelEvent)

                                                    val errorBundle: ErrorBundle = DefaultErrorBundle(e as Exception)
                                                    val errorMessage = ErrorMessageFactory.create(context, errorBundle.exception)
                                                    Timber.d("Error Message: $errorMessage")
                                                    // The comparison ignores case. If the factory
                                                    // returned the generic exception text, the user sees
                                                    // the not-enrolled message. Any other error text
                                                    // shows the enrollment-failed message.
                                                    if (mExceptionMessageGeneric.equals(errorMessage, ignoreCase = true)) {
                                                        showMessage(mNotEnrollMsg)
                                                    } else {
                                                        showMessage(mEnrollmentFailed)
                                                    }
                                                }
                                            }, apiEndpoint, course.id, enrollPromotionalCourseParameters)
                                        }
                                    }
                                }
                                // Runs on every lift, whether offline or online, so the spring is
                                // always released.
                                spring.setEndValue(0.0)
                            }
                            MotionEvent.ACTION_CANCEL ->
                                spring.setEndValue(0.0)
                        }
                        // Returning true consumes every touch event, so clicks reach the button
                        // only through the performClick call above.
                        return true
                    }
                })

            }
        } catch (e: Exception) {
            Timber.e("Exception Caught while setup  PromotionCourseDetailFragment %s", e.message)
        }

    }

    /**
     * Does nothing when the course, the user or the session service is null. The result is only
     * logged, and only when EdDataConstant.enableFlag is set, so a failure here does not change
     * the screen.
     */
    private fun updatePromotionalCourse(promotionalCourse: PromotionalCourse?) {
        if (isNotNull(promotionalCourse)) {
            val currentUser = user
            if (currentUser != null) {
                sessionManagerService?.enrollPromotionalCourse(object : SingleSubscriber<Boolean?>() {
                    override fun onSuccess(isForumPostExists: Boolean?) {
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Promotional Course Enroll Status updated.")
                        }
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Promotional Course Enroll Status update failed.")
                        }
                    }
                }, promotionalCourse, currentUser.uid)
            }
        }
    }

    /**
     * Organization id 0 is used when there is no user, matching the colour fallback used
     * elsewhere.
     */
    fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come before setUpUI, because the touch listener it attaches calls the
        // presenter.
        getComponent(PromotionCourseComponent::class.java).inject(this)
        setUpUI()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // The listener is used only when the activity implements the interface. Otherwise the
        // session service and user stay null.
        if (activity is PromotionCourseDetailFragmentListener) {
            listener = activity as PromotionCourseDetailFragmentListener?
        }
        listener?.let {
            sessionManagerService = it.getSessionManagerService()
            user = it.getUser()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.promotion_course_detail_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)

        // The endpoint comes from a properties file whose name EdDomainUtility chooses, and the
        // value is read under a fixed key.
        val properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context))
        apiEndpoint = properties["savannah.api.endpoint.key"] as String?

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is unsubscribed before the views are unbound.
        mPromotionCoursePresenter.unsubscribe()
        unbinder?.unbind()
    }

    /**
     * The fragment is passed in explicitly and the same value is applied to both axes; for
     * example, a spring value of 1.0 gives scaleX = scaleY = 1.0f, which is full size.
     */
    private fun applyScale(fragment: PromotionCourseDetailFragment, scale: Double) {
        fragment.mEnrollBtn.scaleX = scale.toFloat()
        fragment.mEnrollBtn.scaleY = scale.toFloat()
    }

    companion object {
        /**
         * Returns a fragment with no course. setPromotionalCourse must be called before the
         * fragment reaches onActivityCreated.
         */
        fun create(): PromotionCourseDetailFragment = PromotionCourseDetailFragment()
    }
}
