/*
 * Shows a bottom sheet dialog listing the users who liked or commented on a card, fetched page by
 * page through the content analytics presenter. setupDialog hands the framework's dialog to
 * showBottomSheetDialog, which inflates the layout, builds the RecyclerView and adapter, registers
 * the expand/collapse callback, sizes the sheet, injects the presenter and asks for the first
 * page. The presenter answers through showContentAnalyticUsers, which appends users, advances
 * currentOffset and decides whether more pages may be requested. When the list reaches its end,
 * the adapter calls the load-more listener, which appends a "progress" placeholder and requests
 * the next page. Row taps go to the external listener, and follow or unfollow actions go to the
 * presenter.
 */
package com.galvatro.feature.contentAnalytics.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.ContentAnalyticCount
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.contentAnalytics.di.component.ContentAnalyticsComponent
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenterV2
import com.galvatro.feature.contentAnalytics.view.ContentAnalyticView
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.suggestedInfluencerList.view.OnLoadMoreListener
import com.galvatro.feature.suggestedInfluencerList.view.adapter.SuggestedInfluencerListAdapter
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.Single

import timber.log.Timber

class LikedCommentedBottomSheetFragment(
    mContext: Context?,
    mContentType: String,
    mUser: User,
    mCardId: String
) : BottomSheetDialogFragment(), ContentAnalyticView {

    /**
     * showBottomSheetDialog casts this context to Activity to read display metrics. A null context
     * skips the whole sheet setup, and a context that is not an Activity ends setup in the catch
     * block.
     */
    private var mContext: Context? = mContext
    private val contentType = mContentType
    private val user = mUser
    private val cardId = mCardId
    /**
     * Assigned only in showBottomSheetDialog, so reading it earlier throws.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Paging state: currentOffset grows by each page's size, and canLoadMore turns false after an
     * empty page. For example, the first request uses offset 0 and size 10, a reply of 10 users
     * moves the offset to 10, and the next request starts there.
     */
    private var canLoadMore = true
    private var pageSize: Int = 10
    private var currentOffset = 0
    /**
     * Passed unchanged with every request.
     */
    private var sortDescending: Boolean = true
    private var suggestedAdapter: SuggestedInfluencerListAdapter? = null
    private var themeColor: Int = 0
    private var behaviorBarView: AppCompatImageView? = null
    private var horizontalBarIcon: Drawable? = null
    private var downArrowIcon: Drawable? = null
    @JvmField
    @BindString(R.string.snackbar_label_no_connection)
    var mNoInternetMessage: String? = null
    private var organization: Organization? = null
    private lateinit var bottomSheetDialog: Dialog
    private var listener : LikedCommentedBottomSheetFragmentInterface? = null

    /**
     * Lets the host react when a user row is tapped.
     */
    interface LikedCommentedBottomSheetFragmentInterface{
        fun onUserClicked(user: User?)
    }

    fun setListener(likedCommentedBottomSheetFragmentInterface: LikedCommentedBottomSheetFragmentInterface){
        listener = likedCommentedBottomSheetFragmentInterface
    }

    /**
     * Set by injectDependencies. If the host activity gives no matching component, it stays
     * uninitialised, and attachView throws into the catch in showBottomSheetDialog.
     */
    @Inject
    lateinit var mContentAnalyticPresenter: ContentAnalyticPresenterV2

    /**
     * Returns the context passed to the constructor, not the context the fragment is attached to.
     */
    override fun getViewContext(): Context? {
        return mContext
    }

    /**
     * Swaps the drag handle icon: a down arrow when fully expanded, a horizontal bar when
     * collapsed. Dragging, settling and other states leave the icon as it is.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                try {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED ->
                            behaviorBarView?.setImageDrawable(downArrowIcon)
                        BottomSheetBehavior.STATE_COLLAPSED ->
                            behaviorBarView?.setImageDrawable(horizontalBarIcon)
                        else -> {

                        }
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught in onStateChanged ==>> ${e.message}")
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // ignore
            }
        }

    /**
     * A host that does not implement HasComponent yields null, and Class.cast(null) returns null.
     * A component of another type makes cast throw ClassCastException.
     */
    private fun <C> findComponent(componentType: Class<C>): C? {
        return componentType.cast((activity as? HasComponent<*>)?.getComponent())
    }

    private fun injectDependencies() {
        findComponent(ContentAnalyticsComponent::class.java)?.injectLikedCommentedBottomSheetFragment(
            this
        )
        // Runs after injection, because attachView is called on the injected presenter.
        mContentAnalyticPresenter.attachView(this)
    }

    /**
     * Maps the plural content type, in any letter case, to the singular type the presenter
     * expects: "Likes" becomes "like". Any other value sends no request.
     */
    private fun loadAnalytics() {
        if ("comments".equals(contentType, true)) {
            mContentAnalyticPresenter.loadContentAnalytics(cardId, "comment", pageSize, currentOffset, sortDescending)
        } else if ("likes".equals(contentType, true)) {
            mContentAnalyticPresenter.loadContentAnalytics(cardId, "like", pageSize, currentOffset, sortDescending)
        }
    }

    private val loadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore() {
            try {
                // Requests stop after an empty page or when there is no connection, so repeated
                // scroll-end events do nothing.
                if (canLoadMore && SystemUtil.hasInternetConnection(mContext)) {
                    val influencers = suggestedAdapter?.influencers
                    influencers?.let { influencerList ->
                        if (influencerList.isNotEmpty()){
                            val progressItem = User()
                            // Taken before the add, so it is the placeholder's index: with 10
                            // users loaded, the placeholder sits at index 10.
                            val sizeBeforeProgress = influencerList.size
                            progressItem.type = "progress"
                            influencerList.add(progressItem)
                            //scheduling adapter to update, because by the time adapter is updated, recycler view might be
                            //in layout computation state
                            recyclerView?.post { notifyItemInsertedAt(influencerList, this@LikedCommentedBottomSheetFragment, sizeBeforeProgress) }
                            //effective fetching flow from here
                            loadAnalytics()
                        }
                    }
                }
            }catch (ex: Exception){
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in onBigCardUserLoadMoreListener getMoreSuggestedInfluencers ==>> ${ex.message}")
            }
        }

        // Checks again that the list is non-empty, because the posted call runs later, after the
        // list may have changed.
        private fun notifyItemInsertedAt(influencerList: MutableList<User>, likedCommentedBottomSheetFragment: LikedCommentedBottomSheetFragment,index  : Int) {
            if (influencerList.isNotEmpty()){
                influencerList.run { likedCommentedBottomSheetFragment.suggestedAdapter?.notifyItemInserted(index) }
            }
        }
    }

    /**
     * Delegates to hideLoading, which does nothing in this class.
     */
    private fun hideProgress() {
        this.hideLoading()
    }

    /**
     * If recyclerView is still null, the adapter stays null and every later adapter call becomes a
     * no-op through its safe call. The adapter starts with an empty list that
     * showContentAnalyticUsers fills.
     */
    private fun setupRecyclerViewForUser() {
        try {
            recyclerView?.layoutManager = WrapContentLinearLayoutManager(mContext)
            suggestedAdapter = recyclerView?.let {
                SuggestedInfluencerListAdapter(
                    requireContext(),
                    it,
                    ArrayList(),
                    user,
                    "like_comment_insight"
                )
            }
            suggestedAdapter?.setItemClickListener(itemClickListener)
            suggestedAdapter?.setLoadMoreListener(loadMoreListener)
            recyclerView?.adapter = suggestedAdapter
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in setupRecyclerViewForUser ==>> ${ex.message}")
        }
    }

    private val itemClickListener = object : SuggestedInfluencerListAdapter.OnItemClickListener {
        override fun onUserClick(user: User?) {
            listener?.onUserClicked(user)
        }

        override fun followUser(influencer: User?): Single<ResponseResult>? {
            // The tapped row's id is the target, and the constructor user's uid is the actor. A
            // null influencer returns null and makes no call.
            return influencer?.let { mContentAnalyticPresenter.followUser(it.id, user.uid, EdDataConstant.peopleSuggestedType) }
        }

        override fun unfollowUser(influencer: User?): Single<ResponseResult>? {
            return influencer?.let { mContentAnalyticPresenter.unFollowUser(it.id, user.uid, EdDataConstant.peopleSuggestedType) }
        }

        override fun onUserTypeSelected(userType: String?) {
        }

        // Shows null text if ButterKnife has not bound the message yet.
        override fun onNoInternet() {
            showToast(mNoInternetMessage)
        }
    }

    private fun showToast(message: String?) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Assigned in showBottomSheetDialog from the inflated layout.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Removes the progress placeholder before appending, so the new users follow the earlier ones
     * directly.
     */
    override fun showContentAnalyticUsers(contentAnalytics: List<User>?) {
        hideLoading()
        suggestedAdapter?.removeProgressItem()
        if (contentAnalytics.isNotNull() && contentAnalytics.isNotEmpty()) {
            suggestedAdapter?.addInfluencers(contentAnalytics, false)
            suggestedAdapter?.clearLoading()
            canLoadMore = true
            // The null check above guarantees a list here, so the fallback to 0 is not reached.
            currentOffset += contentAnalytics?.size ?: 0
        } else {
            // A null or empty page ends paging for the life of this fragment, because nothing sets
            // canLoadMore back to true except a non-empty page.
            canLoadMore = false
        }
        hideProgress()
    }

    override fun showContentAnalyticCount(contentAnalyticCount: ContentAnalyticCount?) {

    }

    override fun showPathwayJourneyDetail(pathwayJourneyAnalyticsDetail: PathwayJourneyAnalyticsDetail?) {

    }

    /**
     * The order matters. Binding and view lookups come first, then the adapter setup, then the
     * behavior and sizing, and last the injection and the first request. This way a reply always
     * finds an adapter to fill.
     */
    fun showBottomSheetDialog(dialog: Dialog) {
        try {
            mContext?.let {
                val view: View = View.inflate(
                    it,
                    R.layout.fragment_liked_comment_bottom_sheet, null
                )
                // Must run before any toast reads mNoInternetMessage.
                ButterKnife.bind(this, view)
                bottomSheetDialog = dialog
                bottomSheetDialog.setContentView(view)

                // Gives the material sheet container a rounded background in place of the default
                // one.
                bottomSheetDialog.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)

                recyclerView = view.findViewById(R.id.bottom_sheet_rv)
                behaviorBarView = view.findViewById(R.id.iv_bottom_sheet_behavior_bar)
                horizontalBarIcon = ContextCompat.getDrawable(it, R.drawable.ic_bottom_sheet_horizontal_bar)
                downArrowIcon = ContextCompat.getDrawable(it, R.drawable.ic_bottom_sheet_down_arrow)

                // The title uses the comments label for "comments" in any letter case, and the
                // likes label for every other type.
                view.findViewById<AppCompatTextView>(R.id.tv_bottom_sheet_top_bar_title).text = if ("comments".equals(contentType, true)) {
                        mContext?.getString(R.string.screen_label_content_analytics_comments)
                    } else {
                        mContext?.getString(R.string.screen_label_content_analytics_likes)
                    }

               setupRecyclerViewForUser()

                // After setContentView, the view's parent is the sheet container inside a
                // CoordinatorLayout. The cast depends on that structure.
                val layoutParams = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
                val behavior = layoutParams.behavior

                // setBottomSheetCallback keeps a single callback, so registering the same object
                // again further down leaves only one in place.
                if (behavior is BottomSheetBehavior<*>) {
                    (behavior as? BottomSheetBehavior<*>)?.let { bottomSheetBehavior ->
                        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback)
                    }
                }
                val parent = view.parent as View
                parent.fitsSystemWindows = true
                // Returns the behavior already attached to the container. It throws if the
                // container has none.
                bottomSheetBehavior = BottomSheetBehavior.from(parent)
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

                //Get Height of device
                val metrics = DisplayMetrics()
                // API 30 and above read the real metrics from Activity.display. Older versions use
                // the default display's metrics.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    (it as Activity).display?.getRealMetrics(metrics);
                } else {
                    (it as Activity).windowManager.defaultDisplay.getMetrics(metrics);
                }

                val heightPixels = metrics.heightPixels
                // getDimension gives pixels for the current density, and toInt drops any fraction.
                val peekHeight = it.resources.getDimension(R.dimen.dimen_250dp)

                bottomSheetBehavior.peekHeight = peekHeight.toInt()

                if (layoutParams.behavior is BottomSheetBehavior<*>) {
                    (layoutParams.behavior as BottomSheetBehavior<*>?)?.setBottomSheetCallback(
                        bottomSheetCallback
                    )
                }

                // Setting the container to the full screen height lets the expanded sheet fill the
                // screen, while the collapsed sheet shows only the peek height.
                layoutParams.height = heightPixels
                parent.layoutParams = layoutParams

                injectDependencies()
                // First request, made at offset 0.
                loadAnalytics()
            }
        } catch (ex : Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in showBottomSheetDialog ==>> ${ex.message}")
        }
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showEmptyState() {

    }

    override fun hideEmptyState() {

    }

    override fun showSkillLimit(organizationId: Int) {

    }

    override fun navigateBack() {

    }

    /**
     * With no organization set, the id falls back to 0 when the primary colour string is looked
     * up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        themeColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                mContext,
                organization?.id ?: 0
            )
        )

    }

    /**
     * setupDialog is a restricted library API, hence the suppression. It is where the sheet's
     * content gets built once the base class has prepared the dialog.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        try {
            super.setupDialog(dialog, style)
            showBottomSheetDialog(dialog)
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in setupDialog ==>> ${ex.message}")
        }
    }
}
