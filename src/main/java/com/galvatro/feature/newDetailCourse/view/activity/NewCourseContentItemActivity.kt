/*
 * Shows a course's content items one per page in a ViewPager, with a completion progress bar,
 * previous and next arrows, a "current of total" counter and a slide-up horizontal list for
 * jumping to any item. onCreate reads the course ids from the intent, binds the views and starts
 * loadLoggedInUser, which fetches the user and then the course; only after the course arrives are
 * the items flattened, the pager built and the title and footer filled in. Swipes, arrow clicks
 * and list picks all move the pager, and its onPageSelected callback keeps contentItems,
 * currentPosition and currentItem in step with the progress bar, arrows, footer and saved
 * last-accessed item. The shown fragments read the course data back through the listener methods
 * this activity implements.
 */
package com.galvatro.feature.newDetailCourse.view.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Course
import com.galvatro.domain.model.CourseContentItem
import com.galvatro.domain.model.User
import com.galvatro.feature.detailedCourse.di.components.CourseComponent
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent
import com.galvatro.feature.newDetailCourse.view.adapter.CourseContentItemPagerAdapter
import com.galvatro.feature.newDetailCourse.view.adapter.NavigationCourseContentListAdapter
import com.galvatro.feature.newDetailCourse.view.fragment.BrowseContentItemFragment
import com.galvatro.service.DownloadManagerService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Implements the fragment, page-change and navigation-list listener interfaces so that pages and
 * the list adapter call back into this activity for shared course data and selection changes.
 */
class NewCourseContentItemActivity() : BaseActivity(), HasComponent<CourseComponent>,
    BrowseContentItemFragment.BrowseContentItemFragmentListener,
    ViewPager.OnPageChangeListener, NavigationCourseContentListAdapter.NavigationCourseContentListAdapterListener {

    // region private field

    private var unbinder: Unbinder? = null

    // region butterknife bindings

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.view_pager)
    lateinit var mViewPager: ViewPager

    @BindView(R.id.course_completion_progress)
    lateinit var mCourseCompletionProgressbar: ProgressBar

    @BindView(R.id.current_index_indicator)
    lateinit var mCurrentIndexIndicator: AppCompatTextView

    @BindView(R.id.last_index_indicator)
    lateinit var mLastIndexIndicator: AppCompatTextView

    @BindView(R.id.previous_navigation)
    lateinit var mPreviousNavigation: AppCompatImageView

    @BindView(R.id.next_navigation)
    lateinit var mNextNavigation: AppCompatImageView

    @BindView(R.id.navigation_arrow_container)
    lateinit var mNavigationArrowContainer: RelativeLayout

    @BindView(R.id.navigation_list_rv)
    lateinit var mNavigationItemListRV: RecyclerView

    @BindView(R.id.navigation_list_container)
    lateinit var mNavigationListRL: RelativeLayout

    @BindView(R.id.navigation_list_arrow)
    lateinit var mNavigationListArrow: AppCompatImageView

    @BindView(R.id.courses_item_list_indicator)
    lateinit var mCourseContentItemsListIndicator: AppCompatImageView

    @BindView(R.id.footer_content_header)
    lateinit var mFooterHeader: AppCompatTextView

    @BindView(R.id.content_item_footer)
    lateinit var mContentItemFooterCardView: CardView

    @BindView(R.id.current_module_name)
    lateinit var mCurrentModuleName : AppCompatTextView

    @BindView(R.id.current_sequential_name)
    lateinit var mCurrentSequentialName : AppCompatTextView

    @BindView(R.id.overlay_container)
    lateinit var mOverlayContainer : RelativeLayout

    // endregion

    // region butterknife colour bindings

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor = 0

    /**
     * Tint for a disabled navigation arrow; mBlackColor is the tint for an enabled one.
     */
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mGrayColor = 0

    /**
     * Stays null until the course fetch in loadLoggedInUser succeeds.
     */
    private var course: Course? = null
    /**
     * Read from the "courseId" extra, defaulting to 0; used to fetch the course and as the key
     * when the last accessed item is saved.
     */
    private var courseId: Int = 0

    /**
     * Read from the "savannahCourseId" extra and only handed out through getParentId.
     */
    private var savannahCourseId: Int = 0
    /**
     * Id of the item to open first, matched against item ids in findCurrentIndex; may be null when
     * the extra is absent.
     */
    private var courseContentItemId: String? = null
    /**
     * Built in initComponent once the course has loaded, so getComponent returns null before that.
     */
    private var component: CourseComponent? = null
    /**
     * Set to this in onCreate; both adapters are created only while it is non-null.
     */
    private var context: Context? = null
    private var user: User? = null
    /**
     * Every content item of the course in chapter, sequential, vertical order; created empty in
     * initViews and filled by loadContentItems.
     */
    private var contentItems: ArrayList<CourseContentItem>? = null
    private var currentItem : CourseContentItem? = null

    /**
     * Kept in fields so that updateNavigationButtons can re-tint the same drawables the arrows
     * show.
     */
    private var previousDrawable: Drawable? = null
    private var nextDrawable: Drawable? = null
    /**
     * Zero-based index of the shown page; the progress bar and counter display it plus one.
     */
    private var currentPosition: Int = 0

    private var navigationAdapter : NavigationCourseContentListAdapter? = null

    // endregion

    // region private methods

    /**
     * Updates the action bar for portrait and landscape orientation
     *
     * @param orientation the new orientation of activity
     */
    private fun changeOrientation(orientation: Int){
        try {
            // Returns quietly when the activity has no support action bar.
            val supportActionBar = supportActionBar ?: return
            when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    supportActionBar.show()
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    supportActionBar.hide()
                }
            }
        }catch(e : Exception){
            // Errors are only logged, and only while EdDataConstant.enableFlag is set.
            if(EdDataConstant.enableFlag){
                Timber.e("Exception caught in changeOrientation ==>> %s", e?.message)
            }
        }
    }

    /**
     * Chains two asynchronous fetches, the user first and then the course, so the course-dependent
     * UI is only built once both have succeeded.
     */
    private fun loadLoggedInUser() {

        mSessionManagerService?.fetchList(object : SingleSubscriber<User?>() {
            override fun onSuccess(lastlyLoggedInUser: User?) {
                user = lastlyLoggedInUser
                // Re-applies the progress tint now that the user's organization is known;
                // initViews applied it with organization 0.
                setupProgressColor()
                ActionBarUtil.setupToolbar(
                    context,
                    mToolbar,
                    null,
                    true,
                    true,
                    null,
                    user?.organizationId ?: 0
                )
                // The course fetch runs only after the user fetch succeeds; if either fails the
                // error is logged and the pager is never set up.
                mSessionManagerService!!.fetchByType(object : SingleSubscriber<Course>() {
                    override fun onSuccess(value: Course?) {
                        initComponent()
                        course = value
                        // Order matters: items must be loaded before setupViewPager, because
                        // findCurrentIndex searches them, and the footer needs the currentItem
                        // that setupViewPager picks.
                        loadContentItems(course)
                        setupViewPager()
                        updateActionBarTitle()
                        updateFooterText()
                    }

                    override fun onError(error: Throwable) {
                        if(EdDataConstant.enableFlag){
                            Timber.e("Exception inside fetching Course in CourseContentItem : $error")
                        }
                    }
                }, courseId!!)
            }

            override fun onError(error: Throwable) {
                if(EdDataConstant.enableFlag){
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
            }
        })

    }

    /**
     * Initializes UI views
     */
    private fun initViews() {

        contentItems = ArrayList()
        // Loaded once; updateNavigationButtons later changes their colour filters in place.
        previousDrawable = resources.getDrawable(R.drawable.ic_previous_navigation)
        nextDrawable = resources.getDrawable(R.drawable.ic_next_navigation)
        mPreviousNavigation.setBackgroundDrawable(previousDrawable)
        mNextNavigation.setBackgroundDrawable(nextDrawable)
        // Runs before the user is loaded, so the organization id falls back to 0 here.
        setupProgressColor()
    }

    private fun initComponent() {
        component = DaggerCourseComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
    }

    /**
     * Scans every item and keeps the last one whose id equals courseContentItemId, then returns
     * the first index equal to it; e.g. ids [a, b, c] with target "b" give 1. Returns 0 when
     * nothing matches or the target id is null, leaving currentItem unset.
     */
    private fun findCurrentIndex(): Int {
        contentItems?.forEach {
            if (isNotNull(it)) {
                if (isNotNull(it?.id) && isNotNull(courseContentItemId)) {
                    if (it?.id == courseContentItemId) {
                       currentItem = it
                    }
                }
            }
        }
        return if (isNotNull(currentItem)) {
            contentItems?.indexOfFirst { it == currentItem } ?: 0
        } else {
            0
        }
    }

    /**
     * Appends the items of each vertical, skipping null sequential, vertical and item lists at
     * every level. E.g. chapter one with verticals of 3 and 2 items and chapter two with one
     * vertical of 4 gives 9 items and a progress maximum of 9.
     */
    private fun loadContentItems(course: Course?) {
        course?.courseStructure?.chapters?.forEach {
            it.sequentials ?: return@forEach
            for (sequential in it.sequentials) {
                sequential.verticals ?: continue
                for (vertical in sequential.verticals!!) {
                    vertical.contentItems ?: continue
                    contentItems?.addAll(vertical.contentItems!!)
                }
            }

        }
        mCourseCompletionProgressbar.max = contentItems?.size ?: 0
    }

    /**
     * Builds the horizontal jump list with the current position selected and scrolls it there;
     * with a null context the adapter stays null and the list is empty.
     */
    private fun setupNavigationList(){
        navigationAdapter = context?.let {
            NavigationCourseContentListAdapter(it, contentItems, currentPosition)
        }
        navigationAdapter?.setListener(this)
        mNavigationItemListRV.layoutManager = LinearLayoutManager(this@NewCourseContentItemActivity.context,
            RecyclerView.HORIZONTAL,
            false)
        mNavigationItemListRV.setHasFixedSize(true)
        mNavigationItemListRV.adapter = navigationAdapter
        mNavigationItemListRV.scrollToPosition(currentPosition)
    }

    private fun setupProgressColor(){
        // Requires the progress bar's drawable to be a LayerDrawable with at least three layers,
        // since the third one is taken next.
        val layerDrawable = mCourseCompletionProgressbar.progressDrawable as LayerDrawable

        val progressDrawableFinal = layerDrawable.getDrawable(2)

        //change progress sign color
        progressDrawableFinal.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(this@NewCourseContentItemActivity.context, user?.organizationId ?: 0)), PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Restores the footer header and list indicator, hides the overlay and slides the list down
     * over 200 ms by its height minus the arrow container's; e.g. 400 px and 48 px move it 352 px.
     */
    private fun hideNavigationList() {
        mFooterHeader.visibility = View.VISIBLE
        mCourseContentItemsListIndicator.visibility = View.VISIBLE
        mOverlayContainer.visibility = View.GONE
        val translateAnimation = TranslateAnimation(
            0F,
            0F,
            0F,
            mNavigationListRL!!.height.toFloat() - mNavigationArrowContainer.height
        )
        translateAnimation.duration = 200
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation) {
                // GONE is set only when the slide finishes, so the list stays visible while it
                // moves.
                mNavigationListRL!!.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {}
        })
        mNavigationListRL!!.startAnimation(translateAnimation)
    }

    /**
     * Picks the starting page, attaches the pager adapter and page listener, and then builds the
     * jump list for the same position.
     */
    private fun setupViewPager() {
        currentPosition = findCurrentIndex()
        // Without a matching item id the first item is shown, so it becomes the current item.
        if (currentItem == null) currentItem = contentItems?.getOrNull(currentPosition)
        val pagerAdapter = context?.let {
            CourseContentItemPagerAdapter(
                it,
                supportFragmentManager,
                contentItems,
                currentPosition
            )
        }
        mViewPager?.adapter = pagerAdapter
        mViewPager?.addOnPageChangeListener(this)

        // The progress is one-based: page index 2 shows progress 3.
        mCourseCompletionProgressbar.progress = currentPosition + 1
        // Setting a new non-zero page fires onPageSelected, which refreshes the arrows and footer;
        // page 0 is already current and fires nothing, so the arrows are updated directly.
        if (currentPosition != 0) mViewPager.currentItem = currentPosition
        else updateNavigationButtons()

        mViewPager?.offscreenPageLimit = 0
        setupNavigationList()
    }

    /**
     * Walks the same chapter tree as loadContentItems and shows the chapter and sequential names
     * of the item whose id equals currentItem's; with several matches the last wins, and with none
     * the texts are left unchanged.
     */
    private fun updateChapterAndSequentialNames(){
        course?.courseStructure?.chapters?.forEach { chapter ->
            chapter?.sequentials ?: return@forEach
            for(sequential in chapter.sequentials){
                sequential?.verticals ?: continue
                for(vertical in sequential?.verticals!!){
                    vertical?.contentItems ?: continue
                    for(item in vertical?.contentItems!!){
                        if(isNotNull(item)){
                            if(item?.id == currentItem?.id){
                                mCurrentModuleName.text = chapter?.name
                                mCurrentSequentialName.text = sequential?.name
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateActionBarTitle() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            // The title is changed only when the course has a non-null title.
            if (course?.courseTitle != null) actionBar.setTitle(
                course?.courseTitle
            )
        }
    }

    /**
     * Shows the item name, its one-based index and the total, e.g. position 0 of 9 items gives "1"
     * and "9"; nothing changes until currentItem is set.
     */
    private fun updateFooterText() {
        if (isNotNull(currentItem) && isNotNull(contentItems)) {
            mFooterHeader?.setText(currentItem?.name)
            mCurrentIndexIndicator.text = (currentPosition + 1).toString()
            mLastIndexIndicator.text = contentItems?.size.toString()
        }
    }

    private fun updateNavigationButtons() {
        // Position 0 is checked first, so a one-item list takes this branch; an empty list makes
        // the last index -1.
        if (currentPosition == 0) {
            previousDrawable?.setColorFilter(mGrayColor, PorterDuff.Mode.SRC_ATOP)
            mPreviousNavigation.isEnabled = false
            nextDrawable?.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP)
            mNextNavigation.isEnabled = true
        } else if (currentPosition == (contentItems?.size ?: 0) - 1) {
            nextDrawable?.setColorFilter(mGrayColor, PorterDuff.Mode.SRC_ATOP)
            mNextNavigation.isEnabled = false
            previousDrawable?.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP)
            mPreviousNavigation.isEnabled = true
        } else {
            previousDrawable?.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP)
            mPreviousNavigation.isEnabled = true
            nextDrawable?.setColorFilter(mBlackColor, PorterDuff.Mode.SRC_ATOP)
            mNextNavigation.isEnabled = true

        }
        // Each arrow refresh also saves the current item as the last accessed one for courseId.
        trackCurrentItem()
    }

    /**
     * Saves currentItem's id under courseId through PresentationUtility; the id is null while no
     * item is current.
     */
    private fun trackCurrentItem() {
        PresentationUtility.saveLastAccessedTask(context, courseId, currentItem?.id)
    }

    /**
     * Re-runs the arrow state, last-accessed save and footer text for the current position.
     */
    private fun refreshUi() {
        updateNavigationButtons()
        updateFooterText()
    }
    // endregion

    // region implemented methods

    override fun getComponent(): CourseComponent? {
        // Null until the course has loaded and initComponent has run.
        return component
    }

    override fun getParentId(): Int {
        return savannahCourseId
    }

    override fun getDownloadManager(): DownloadManagerService? {
        return mDownloadManagerService
    }

    override fun getUser(): User? {
        return user
    }

    override fun getCourseId(): Int {
        return courseId
    }

    override fun getContentItems(): List<CourseContentItem>? {
        return contentItems
    }

    /**
     * Closes the list and moves the pager; the progress, arrows and footer then follow through
     * onPageSelected, which does not fire when the chosen position is already shown.
     */
    override fun onItemSelected(position : Int){
        hideNavigationList()
        currentPosition = position
        mViewPager.currentItem = currentPosition
    }

    /**
     * Landscape hides the footer card and the action bar; portrait shows both again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when(newConfig?.orientation){
            Configuration.ORIENTATION_LANDSCAPE ->{
                mContentItemFooterCardView.visibility = View.GONE
                changeOrientation(Configuration.ORIENTATION_LANDSCAPE)
            }
            Configuration.ORIENTATION_PORTRAIT->{
                mContentItemFooterCardView.visibility = View.VISIBLE
                changeOrientation(Configuration.ORIENTATION_PORTRAIT)
            }
            else ->{
                //do nothing
            }
        }
    }


    //endregion

    // region lifecycle callbacks
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this

        // Missing extras leave courseId and savannahCourseId at 0 and courseContentItemId null.
        val intent = intent
        courseId = intent.getIntExtra("courseId", 0)
        courseContentItemId = intent.getStringExtra("course_content_item_id")
        savannahCourseId = intent.getIntExtra("savannahCourseId", 0)

        setContentView(R.layout.activity_new_course_content_item_activity)
        // Binding must come before initViews, which uses the bound views.
        unbinder = ButterKnife.bind(this)

        initViews()
        // Returns at once; the pager and footer are filled in later by the fetch callbacks.
        loadLoggedInUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings after the base class has been destroyed.
        unbinder?.unbind()
    }

    override fun onBackPressed() {
        // Back first closes an open jump list and only leaves the screen when the list is not
        // visible.
        if (mNavigationListRL.visibility == View.VISIBLE) {
            hideNavigationList()
        }
        else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(menuItem : MenuItem) : Boolean{
        // The toolbar's home/up button finishes the activity.
        return if(menuItem?.itemId == android.R.id.home){
            finish()
            true
        } else{
            super.onOptionsItemSelected(menuItem)
        }
    }

    //endregion
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Single place where a page change is applied, whether it came from a swipe, an arrow click or
     * a list pick.
     */
    override fun onPageSelected(position: Int) {
        currentPosition = position
        mCourseCompletionProgressbar.progress = currentPosition + 1
        // currentItem is replaced with the item at currentPosition when that position is inside
        // the list; otherwise it stays as it is.
        if(currentPosition in 0 until (contentItems?.size ?: 0)) {
            currentItem = contentItems?.get(currentPosition)
        }
        refreshUi()
        // Scroll position and highlighted index of the jump list are moved only while the list
        // view reports VISIBLE.
        if (isNotNull(navigationAdapter) && mNavigationItemListRV.visibility == View.VISIBLE) {
            mNavigationItemListRV.scrollToPosition(currentPosition)
            navigationAdapter?.setSelectedIndex(currentPosition)
        }

    }

    // region butterknife onClick handlers

    @OnClick(R.id.navigation_list_arrow)
    fun onListArrowClick() {
        hideNavigationList()
    }

    /**
     * Shows the overlay and the list, then slides the list up over 200 ms from below its resting
     * place by its height plus the arrow container's, e.g. 400 px and 48 px start it 448 px lower,
     * and then fills in the chapter and sequential names.
     */
    @OnClick(R.id.courses_item_list_indicator)
    fun onListIndicatorClick() {
        mFooterHeader.visibility = View.GONE
        mCourseContentItemsListIndicator.visibility = View.GONE
        mOverlayContainer.visibility = View.VISIBLE
        mNavigationListRL.visibility = View.VISIBLE
        val translateAnimation = TranslateAnimation(
            0F,
            0F,
            mNavigationListRL!!.height.toFloat()+ mNavigationArrowContainer.height,
            0F
        )
        translateAnimation.duration = 200
        mNavigationListRL.startAnimation(translateAnimation)
        updateChapterAndSequentialNames()
    }

    /**
     * Pre-increments so currentPosition already holds the new index when the pager is moved; e.g.
     * position 3 of 9 items moves to 4, and at 8 the click is ignored.
     */
    @OnClick(R.id.next_navigation)
    fun onNextNavigationClick() {
        if (isNotNull(contentItems) && currentPosition < (contentItems?.size ?: 0) - 1) {
            mViewPager.currentItem = ++currentPosition
        }
    }

    @OnClick(R.id.previous_navigation)
    fun onPreviousNavigationClick() {
        // Pre-decrements in the same way; at position 0 the click is ignored.
        if (isNotNull(contentItems) && currentPosition > 0) {
            mViewPager.currentItem = --currentPosition
        }
    }

    //endregion

    companion object {
        /**
         * Creates an intent with no extras; onCreate reads "courseId", "course_content_item_id"
         * and "savannahCourseId" from it, so the caller adds them or the defaults of 0 and null
         * apply.
         */
        @JvmStatic
        fun newIntent(context: Context?): Intent {
            return Intent(context, NewCourseContentItemActivity::class.java)
        }
    }
}
