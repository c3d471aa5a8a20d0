/*
 * Hosts a list screen for one featured provider type, which arrives through the launch intent.
 * onCreate binds the layout, reads the type and builds the dependency component. It then starts a
 * chain that loads the session user and then that user's organization, and it adds the list
 * fragment only once that chain ends. The fragment reads the user, organization and component kept
 * here. It reports content clicks, which cache premium content before navigating.
 */
package com.galvatro.feature.featuredProvider.view.activity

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
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.User
import com.galvatro.feature.featuredProvider.di.component.DaggerFeaturedProviderComponent
import com.galvatro.feature.featuredProvider.di.component.FeaturedProviderComponent
import com.galvatro.feature.featuredProvider.di.module.FeaturedProviderModule
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderVerticalListFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class FeaturedProviderVerticalListActivity : BaseActivity(), HasComponent<FeaturedProviderComponent>, FeaturedProviderVerticalListFragment.FeaturedProviderVerticalListFragmentListener {

  private var fragment: FeaturedProviderVerticalListFragment? = null

  private var unbinder: Unbinder? = null

  private var component: FeaturedProviderComponent? = null

  /**
   * Set to this activity in onCreate and used by the toolbar and navigation calls made inside the
   * subscriber callbacks.
   */
  private var context: Context? = null

  private var user: User? = null

  private var organization: Organization? = null

  /**
   * Null when the launch intent lacks the extra; it is passed unchanged to the fragment and may
   * become the toolbar title.
   */
  private var featuredProviderType: String? = null

  @BindView(R.id.toolbar) lateinit var mToolbar: Toolbar

  @BindString(R.string.discover_premium_content) lateinit var mFeaturedProviderHeaderText: String

  @BindString(R.string.virtual_lab) lateinit var mVirtualLabText: String

  companion object {

    /**
     * Intent extra key for the featured provider type, so each instance reads its own value.
     */
    private const val EXTRA_FEATURED_PROVIDER_TYPE = "featured_provider_type"

    /**
     * A null type is stored as a null extra, so getStringExtra in onCreate returns null for it.
     */
    @JvmStatic
    fun newIntent(context: Context?, featuredProviderType: String?): Intent {
      return Intent(context, FeaturedProviderVerticalListActivity::class.java)
          .putExtra(EXTRA_FEATURED_PROVIDER_TYPE, featuredProviderType)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_common)
    // Binding must follow setContentView so the toolbar view exists; mToolbar is used later in the
    // fetchUser success callback.
    unbinder = ButterKnife.bind(this)
    context = this
    featuredProviderType = intent.getStringExtra(EXTRA_FEATURED_PROVIDER_TYPE)
    // The component is built before fetchUser starts, so getComponent already returns it when a
    // callback adds the fragment.
    initComponent()
    fetchUser()
  }

  /**
   * Loads the session user, then the organization, and sets up the toolbar title.
   */
  private fun fetchUser() {
    mSessionManagerService.fetchList(object : SingleSubscriber<User?>() {
      override fun onSuccess(user: User?) {
        this@FeaturedProviderVerticalListActivity.user = user
        requestOrganization()
        // A type equal to the virtual lab string, ignoring case, is shown with that string's own
        // casing; any other type, including null, is shown as passed. The organization id falls
        // back to 0 when the user is null.
        ActionBarUtil.setupToolbar(
            context,
            mToolbar, if(isNotNull(featuredProviderType)&& mVirtualLabText.equals(featuredProviderType,true)) mVirtualLabText else featuredProviderType, true,
            true, null, this@FeaturedProviderVerticalListActivity.user?.organizationId
            ?: 0)
      }

      override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
          Timber.e("Unable to get user from session manager %s", error.message)
        }
        // Without a user the organization step is skipped, so the fragment is added here instead,
        // and getUser and getOrganization return null.
        addFragment()
      }
    })
  }

  /**
   * Looks up the organization by the user's organization id, or 0 with no user; both outcomes add
   * the fragment, and after a failure getOrganization stays null.
   */
  private fun requestOrganization() {
    mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization?>() {
      override fun onSuccess(organization: Organization?) {
        this@FeaturedProviderVerticalListActivity.organization = organization
        addFragment()
      }

      override fun onError(error: Throwable) {
        addFragment()
        if (EdDataConstant.enableFlag) {
          Timber.e("getOrganizationInfo API error callback from database %s", error.message)
        }
      }
    }, user?.organizationId ?: 0)
  }

  /**
   * Each call creates a new fragment for the current type and replaces the field; one callback at
   * the end of the fetch chain reaches it.
   */
  private fun addFragment() {
    fragment = FeaturedProviderVerticalListFragment.newInstance(featuredProviderType)
    super.addFragment(R.id.fragment_common_container, fragment)
  }

  private fun initComponent() {
    component = DaggerFeaturedProviderComponent.builder()
        .applicationComponent(getApplicationComponent()).activityModule(getActivityModule())
        .featuredProviderModule(FeaturedProviderModule())
        .build()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Releases the ButterKnife bindings made in onCreate.
    unbinder?.unbind()
  }


  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar's up button closes this screen and returns true to consume the event.
    if (item.itemId == android.R.id.home) {
      finish()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Null only if called before initComponent runs in onCreate.
   */
  override fun getComponent(): FeaturedProviderComponent? {
    return component
  }

  /**
   * Null until the user fetch succeeds, and stays null if it fails.
   */
  override fun getUser(): User? {
    return user
  }

  override fun getOrganization(): Organization? {
    return organization
  }

  /**
   * Caches the clicked content through the session service first; a null content passes a null id
   * and name to the navigator.
   */
  override fun onContentClicked(content: PremiumContent?) {
    mSessionManagerService.fetchPremiumContent(object : SingleSubscriber<Boolean>() {
      override fun onSuccess(isPremiumContentCachedSuccessful: Boolean) {
        if (EdDataConstant.enableFlag) {
          Timber.d("PremiumContent cached ==>> $isPremiumContentCachedSuccessful")
        }
        // A successful call that reports false leaves the screen in place; only true navigates.
        if (isPremiumContentCachedSuccessful) {
          mBaseNavigator.navigateToFeaturedProvider(
              context, content?.id, content?.display_name)
        }
      }

      override fun onError(e: Throwable) {
        if (EdDataConstant.enableFlag) {
          Timber.e("PremiumContent not cached ==>> %s", e.message)
        }
        // A caching failure still opens the provider screen with the same id and name.
        mBaseNavigator.navigateToFeaturedProvider(
            context, content?.id,
            content?.display_name)
      }
    }, content)
  }

}
