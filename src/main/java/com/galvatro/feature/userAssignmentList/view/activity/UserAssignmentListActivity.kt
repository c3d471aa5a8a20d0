/*
 * Screen that lists the signed-in user's assignments. On creation it binds views and builds the
 * assignment component, then loads the user from the session manager. It uses that user's
 * organization id to load the organization, labels the toolbar from the organization's assignment
 * settings and finally adds the list fragment. As the fragment's listener it routes card, course
 * and link taps to navigators and hands back the user, organization, session manager and component
 * it holds, so the user and organization stay null until their loads finish.
 */
package com.galvatro.feature.userAssignmentList.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.userAssignmentList.di.components.DaggerUserAssignmentComponent
import com.galvatro.feature.userAssignmentList.di.components.UserAssignmentComponent
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.CourseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import kotlin.jvm.JvmStatic
import rx.SingleSubscriber
import timber.log.Timber

class UserAssignmentListActivity : BaseActivity(), UserAssignmentListFragment.UserAssignmentListener, HasComponent<UserAssignmentComponent> {
  @BindView(R.id.toolbar)
  lateinit var mToolbar: Toolbar

  @BindString(R.string.exception_message_not_found)
  lateinit var mExceptionMessageNotFound: String

  private var mUnbinder: Unbinder? = null
  private var mUser: User? = null
  private var mOrganization: Organization? = null
  private var mListFragment: UserAssignmentListFragment? = null
  /**
   * Kept only so onDestroy can unsubscribe pending loads.
   */
  private var mUserSubscriber: SingleSubscriber<Any>? = null
  private var mOrganizationSubscriber: SingleSubscriber<Organization>? = null
  private lateinit var mComponent : UserAssignmentComponent
  private lateinit var mContext : Context

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_user_assignment_list)
    mContext = this
    // Views and the component must exist before loading starts, because the load chain ends by
    // using the toolbar and adding the fragment.
    setUpInjection()
    loadUser()
  }

  private fun setUpInjection() {
    mUnbinder = ButterKnife.bind(this)
    mComponent = DaggerUserAssignmentComponent.builder().applicationComponent(applicationComponent)
        .activityModule(activityModule).build()
    applicationComponent.inject(this)
  }

  private fun loadUser() {
    mSessionManagerService.fetchList(object : SingleSubscriber<Any>() {
      override fun onSuccess(user: Any) {
        // The fetch is untyped, so the result is cast; the organization load starts only after the
        // user is stored, because it reads the user's organization id.
        mUser = user as User?
        fetchOrganization()
      }

      override fun onError(error: Throwable) {
        Timber.e("User Error:" + error.message)
      }
    }.also { mUserSubscriber = it })
  }

  private fun fetchOrganization() {
    mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>() {
      override fun onSuccess(organization: Organization) {
        mOrganization = organization
        // The toolbar title is a localized label from the organization's assignment settings;
        // missing parts reach the label helper as null.
        ActionBarUtil.setupToolbar(mContext, mToolbar, CustomTabConfigUtil.getLocalizedLabel(mContext,
            organization.mobile?.learn?.assignments?.languages, organization.mobile?.learn?.assignments?.label,
            organization.mobile?.learn?.assignments?.defaultLabel), true, true, null, mUser?.organizationId ?: 0)
        addListFragment()
      }

      override fun onError(error: Throwable) {
        if(EdDataConstant.enableFlag)
        Timber.e("Unable to get LoggedInUser Organization from session manager " + error.message)
        // A failed organization load still shows the list, just without the toolbar setup and with
        // a null organization.
        addListFragment()
      }
    }.also { mOrganizationSubscriber = it }, mUser!!.organizationId)
  }

  private fun addListFragment() {
    // A list fragment restored after recreation stays; only a first start adds one.
    if (supportFragmentManager.findFragmentById(R.id.fragment_common_container) != null) return
    mListFragment = UserAssignmentListFragment.newInstance(false)
    addFragment(R.id.fragment_common_container, mListFragment!!)
  }

  override fun openCard(card: Card?, screenType: String?) {
    if (card != null) {
      CardNavigator.openCardNavigation(mContext, card, screenType, mUser, null, mSessionManagerService)
    } else {
      // A null card shows the not-found message instead of navigating.
      showMessage(mExceptionMessageNotFound)
    }
  }

  override fun onDestroy() {
    // Unsubscribing before teardown keeps late results from reaching the callbacks of a destroyed
    // activity.
    mUserSubscriber?.unsubscribe()
    mOrganizationSubscriber?.unsubscribe()
    super.onDestroy()
    if (mUnbinder != null) {
      mUnbinder!!.unbind()
    }
  }

  override fun openCourse(course: CourseMetaData?, type: String?) {
    // A null course is ignored without any message.
    if (course != null) {
      // A per-organization feature flag picks the new or old course detail screen; a missing user
      // falls back to organization id 0.
      if (PresentationUtility.isFeatureEnabled(mContext, "androidNewCourseUi", mUser?.organizationId ?: 0)) {
        CourseNavigator.startNewDetailedCourse(mContext, course, type)
      } else {
        CourseNavigator.startDetailedCourse(mContext, course, type)
      }
    }
  }

  override fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean) {
    if (linkUrl != null) {
      // Only PDFs outside sharepoint.com open through BrowserNavigator; sharepoint PDFs and all
      // non-PDF links go through the generic redirect.
      if (isPDF && !linkUrl.contains("sharepoint.com")) {
        BrowserNavigator.openBrowser(this, linkUrl, cardTitle, isPDF, mUser?.organizationId ?: 0)
      } else {
        PresentationUtility.redirectLink(this, linkUrl, cardTitle, mUser?.organizationId ?: 0)
      }
    }
  }

  override fun onUnseenAssignmentCountChanged(unseenAssignmentCount: Int) {

  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    // Returns true for every item, so this activity reports all menu selections as handled.
    return true
  }

  override fun getComponent(): UserAssignmentComponent {
    return mComponent
  }

  override fun getUser(): User? {
    return mUser
  }

  override fun getOrganization(): Organization? {
    return mOrganization
  }

  override fun getSessionManagerService(): SessionManagerService {
    return mSessionManagerService
  }

  companion object {
    @JvmStatic
    fun newIntent(context: Context): Intent {
      return Intent(context, UserAssignmentListActivity::class.java)
    }
  }
}
