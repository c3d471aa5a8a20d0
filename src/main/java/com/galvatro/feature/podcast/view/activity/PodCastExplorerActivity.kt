/*
 * Shows the podcast explorer screen. onCreate binds the views, builds the Dagger component, then
 * starts a chain of session-manager callbacks: load the user, set up the toolbar, load the user's
 * organization, then add the explorer fragment and attach the media bottom sheet. A failure at any
 * step is logged when EdDataConstant.enableFlag is on, and the chain still goes on to the fragment
 * step. The overridden getters return the user, organization, session manager and component that
 * these callbacks fill in. The stopped flag, kept by onStart and onStop, decides whether the
 * bottom sheet's delayed collapse is posted.
 */
package com.galvatro.feature.podcast.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.podcast.di.component.DaggerPodCastExplorerComponent
import com.galvatro.feature.podcast.di.component.PodCastExplorerComponent
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Hosts PodCastExplorerFragment above a media bottom sheet. The user and organization load
 * asynchronously, and the fragment is added once a second user fetch completes.
 */
class PodCastExplorerActivity : BaseActivity(), HasComponent<PodCastExplorerComponent>, PodCastExplorerFragment.PodCastExplorerFragmentListener {


    /**
     * Bound by ButterKnife in onCreate. The BottomSheetBehavior is taken from this view, and the
     * sheet listener switches its visibility between GONE and VISIBLE.
     */
    @BindView(R.id.layout_common_media_bottom_sheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.podcast_text)
    lateinit var mTitle: String

    /**
     * Set to this activity in onCreate and passed to ActionBarUtil.setupToolbar.
     */
    private var context: Context? = null
    /**
     * Null until the first user fetch succeeds. fetchUserAndInitFragments replaces it again when
     * its own fetch succeeds.
     */
    private var user: User? = null
    /**
     * Stays null if the organization fetch fails or is never made.
     */
    private var organization: Organization? = null
    private var unbinder: Unbinder? = null
    private var component: PodCastExplorerComponent? = null
    /**
     * True between onStop and the next onStart. While it is true, onMediaReset does not post the
     * delayed collapse.
     */
    private var stopped: Boolean = false
    /**
     * Assigned in setupBottomSheet only when the media bottom-sheet fragment is found. The delayed
     * collapse reads it again later.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    override fun getSnackBarLayout(): ConstraintLayout
        = mLayoutMediaBottomSheet

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called right after super, which finishes the activity, so the exit uses these animations
        // instead of the default.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_coordinatior_toolbar)
        // Binding must happen before setupToolbar, because its callback reads mToolbar and mTitle.
        // The returned Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this)
        context = this
        // The component is built before any fetch starts, so getComponent already returns it when
        // the fragment is added later.
        initComponent()
        setupToolbar()
    }

    private fun initComponent() {
        component = DaggerPodCastExplorerComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home (up) runs the same back path with its exit animation. The result of super is still
        // returned, so the item is not marked as consumed here.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        // This starts the loading chain. On success it stores the user, builds the toolbar and
        // moves on to fetchOrganization. On error it goes straight to fetchUserAndInitFragments
        // and sets up no toolbar.
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                this@PodCastExplorerActivity.user = user
                ActionBarUtil.setupToolbar(this@PodCastExplorerActivity.context, mToolbar, mTitle, true,
                        true, null, this@PodCastExplorerActivity.user?.organizationId ?: 0)
                fetchOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                fetchUserAndInitFragments()

            }
        })
    }

    override fun getComponent(): PodCastExplorerComponent? {
        return component
    }

    private fun fetchOrganization() {
        // The fetch runs only when a user is stored, and passes that user's organizationId to
        // fetchByCode. Success and error both continue to fetchUserAndInitFragments, so
        // organization stays null after an error.
        user?.let {
            this.mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(t: Organization?) {
                    organization = t
                    fetchUserAndInitFragments()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to getLoggedInUserOrganization from session manager %s", error.message)
                    }
                    fetchUserAndInitFragments()
                }

            }, it.organizationId)
        }
    }

    /**
     * This fetches the user again and replaces the stored one. If the fetch fails, it is logged
     * and the fragment is still added with the user already stored.
     */
    private fun fetchUserAndInitFragments() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                this@PodCastExplorerActivity.user = user
                this@PodCastExplorerActivity.addFragment(R.id.fragment_common_container, PodCastExplorerFragment.newInstance())
                // This runs after the explorer fragment is added, so the bottom sheet is wired
                // only after that.
                setupBottomSheet()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("inside onError of InitializeActivity inside PodCastExplorerActivity : %s", error.message)
                }
                this@PodCastExplorerActivity.addFragment(R.id.fragment_common_container, PodCastExplorerFragment.newInstance())
                setupBottomSheet()
            }
        })
    }

    companion object {
        /**
         * The intent carries no extras; the screen loads everything it shows from the session
         * manager.
         */
        fun createIntent(mContext: Context?): Intent {
            return Intent(mContext, PodCastExplorerActivity::class.java)
        }
    }

    public override fun onStart() {
        super.onStart()
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    /**
     * Finds the media fragment by id and, if one is present, gives it the sheet behavior and a
     * listener. The cast throws if the fragment is of another type. BottomSheetBehavior.from
     * throws if the layout's params are not CoordinatorLayout params holding a
     * BottomSheetBehavior. In either case the catch logs the exception and the sheet is left
     * unwired. If no fragment is found, nothing is set.
     */
    private fun setupBottomSheet() {
        try {
            val mediaBottomSheetFragment = this.supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
            if (isNotNull(mediaBottomSheetFragment)) {
                this.bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet)

                mediaBottomSheetFragment?.setBottomSheetBehavior(bottomSheetBehavior)
                mediaBottomSheetFragment?.setFragmentListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                    override fun onSheetSlide(slideOffset: Float) // empty function
                    {
                    }

                    override fun onSheetClosed() {
                        // Hiding the layout on close sets the GONE state that onMediaReset and
                        // onMediaLoaded check before showing it again.
                        mLayoutMediaBottomSheet.visibility = android.view.View.GONE
                    }

                    override fun onMediaReset() {
                        // Acts only when the sheet is hidden. It makes the sheet visible and,
                        // unless the activity is stopped, posts a collapse 10 ms later on a
                        // Handler bound to the calling thread's looper.
                        if (mLayoutMediaBottomSheet.visibility == android.view.View.GONE) {
                            mLayoutMediaBottomSheet.visibility = android.view.View.VISIBLE
                            if (!stopped) {
                                // Collapse the sheet shortly after it becomes visible
                                Handler().postDelayed({
                                    // Checked again because the runnable runs only after the
                                    // delay.
                                    if (isNotNull(bottomSheetBehavior)) {
                                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                                    }
                                }, 10)
                            }
                        }
                    }

                    override fun getUser(): User? {
                        // Reads the field at call time, so it returns whichever user the latest
                        // fetch stored.
                        return this@PodCastExplorerActivity.user
                    }

                    override fun getSessionManager(): SessionManagerService? {
                        return mSessionManagerService
                    }

                    override fun onMediaLoaded() {
                        // Unlike onMediaReset, this only shows the layout and leaves the sheet
                        // state as it is.
                        if (mLayoutMediaBottomSheet.visibility == android.view.View.GONE) {
                            mLayoutMediaBottomSheet.visibility = android.view.View.VISIBLE
                        }
                    }
                })
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside setupBottomSheet of InsightsActivity : %s", e.message)
            }
        }

    }
}
