/*
 * Hosts the change-password screen. onCreate binds views, starts loading the user from the session
 * manager and builds the Dagger component. The fragment is added only after the user lookup and
 * then the organization lookup have finished. A successful organization lookup also sets up the
 * toolbar, while a failed one adds the fragment without a toolbar. The activity gives the fragment
 * the user, the organization and the component through its listener and HasComponent interfaces.
 */
package com.galvatro.feature.changePassword.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.changePassword.di.components.ChangePasswordComponent
import com.galvatro.feature.changePassword.di.components.DaggerChangePasswordComponent
import com.galvatro.feature.changePassword.view.fragment.ChangePasswordFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class ChangePasswordActivity : BaseActivity(),
        HasComponent<ChangePasswordComponent>, ChangePasswordFragment.ChangePasswordListener {


  // Variables
  private var user: User? = null
  private var organization: Organization? = null
  private var context: Context? = null
  private var component: ChangePasswordComponent? = null
  private var fragment: ChangePasswordFragment? = null
  private var unbinder: Unbinder? = null

  @BindView(R.id.toolbar)
  lateinit var mToolbar: Toolbar

  @BindString(R.string.profile_update)
  lateinit var mProfileUpdateStr: String

  @BindString(R.string.setting_support_change_password)
  lateinit var mSupportChangePassword: String

  @BindColor(R.color.primaryColor)
  @JvmField
  var mPrimaryColor = 0

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)


    setContentView(R.layout.activity_common)
    context = this
    // Binding runs before fetchUser, so mToolbar and the bound strings are set by the time the
    // organization callback uses them.
    unbinder = ButterKnife.bind(this)
    fetchUser()
    // Builds the component that the fragment reads through getComponent.
    initComponent()

  }

  override fun getComponent(): ChangePasswordComponent? {
    return component
  }

  override fun getOrganization(): Organization? {
    return organization
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // Inflate the menu; this adds items to the action bar if it is present.
    menuInflater.inflate(R.menu.edit_profile_menu, menu)
    // The save text calls the fragment's showConfirmDialog; before the fragment is added, the safe
    // call turns a tap into a no-op. The organization id falls back to 0 while no user is loaded.
    ActionBarUtil.addMenuText(context, menu, mProfileUpdateStr, R.id.save_profile, View.OnClickListener { fragment?.showConfirmDialog() }, user?.organizationId ?: 0)
    return super.onCreateOptionsMenu(menu)
  }

  override fun getUser(): User? {
    return user
  }

  override fun onDestroy() {
    super.onDestroy()
    // Releases the ButterKnife bindings made in onCreate.
    if (unbinder != null) unbinder!!.unbind()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        finish()
        // Replaces the default close transition with the screen's own exit animation.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        return true
      }
      else -> {
      }
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Initialize Dagger Components for Activity
   */
  private fun initComponent() {
    // Chains the application component and the activity module from BaseActivity;
    // ChangePasswordModule is not set here, so Dagger creates it on its own.
    component = DaggerChangePasswordComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build()
  }

  private fun addFragment() {
    fragment = ChangePasswordFragment.newInstance()
    addFragment(R.id.fragment_common_container, fragment)

  }


  /**
   * Loads the signed-in user and continues to fetchOrganization on success. On error it only logs,
   * so no fragment is added, and nothing runs at all when mSessionManagerService is null.
   */
  private fun fetchUser() {
    val userSubscriber = object : SingleSubscriber<User>() {
      override fun onSuccess(user: User?) {
        this@ChangePasswordActivity.user = user
        fetchOrganization()
      }

      override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
          Timber.e("Unable to get user from session manager %s", error.message)
        }
      }
    }


    if (mSessionManagerService != null)
      mSessionManagerService!!.fetchList(userSubscriber)
  }

  private fun fetchOrganization() {
    // When the user is null the lookup is skipped, and the screen is left without a fragment.
    if (user.isNotNull()){
      val organizationSubscriber = object : SingleSubscriber<Organization>() {
        override fun onSuccess(organization: Organization?) {
          this@ChangePasswordActivity.organization = organization

          ActionBarUtil.setupToolbar(context, mToolbar, mSupportChangePassword, true, true, null, user?.organizationId ?: 0)
          addFragment()

        }

        override fun onError(error: Throwable) {
          if (EdDataConstant.enableFlag) {
            Timber.e("Unable to get LoggedInUser Organization session manager %s", error.message)
          }

          addFragment()

        }
      }

      if (mSessionManagerService != null)
        // Looks the organization up by the user's organization id, using 0 when none is set.
        mSessionManagerService!!.fetchByCode(organizationSubscriber, user?.organizationId ?: 0)
    }
  }

  companion object {

    @JvmStatic
    fun createIntent(context: Context?): Intent {
      return Intent(context, ChangePasswordActivity::class.java)
    }
  }
}
