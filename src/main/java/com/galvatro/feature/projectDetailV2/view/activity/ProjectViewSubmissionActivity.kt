/*
 * Shows the submission view screen for one card. On creation it reads a "card_id" extra and then
 * runs three lookups through the session manager service in a chain: the logged-in user, that
 * user's organization, then the card. Each lookup starts from the success callback of the one
 * before it. The Dagger component and the submission fragment are created only once the card
 * arrives, and the fragment reads the user, organization, card and component back through the
 * listener getters. A failed step is only logged, when the data flag is on, and the chain stops
 * there.
 */
package com.galvatro.feature.projectDetailV2.view.activity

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
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.projectDetailV2.di.component.DaggerProjectDetailV2Component
import com.galvatro.feature.projectDetailV2.di.component.ProjectDetailV2Component
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectViewSubmissionFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class ProjectViewSubmissionActivity : BaseActivity(), HasComponent<ProjectDetailV2Component>,
    ProjectViewSubmissionFragment.ProjectViewSubmissionFragmentListener {

    /**
     * The intent carries no card id, so callers must add a "card_id" string extra themselves;
     * without it loadCard does nothing and no fragment is shown.
     */
    companion object {
        @JvmStatic
        fun buildIntent(context: Context): Intent =
            Intent(context, ProjectViewSubmissionActivity::class.java)
    }

    @BindString(R.string.submission_label)
    lateinit var mSubmissionHeader: String

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    private var unbinder: Unbinder? = null
    private var component: ProjectDetailV2Component? = null
    private var context: Context? = null

    private var fragment: ProjectViewSubmissionFragment? = null

    private var user: User? = null
    private var organization: Organization? = null
    private var cardId: String? = null
    private var card: Card? = null
    /**
     * The three subscribers are kept in fields only so onDestroy can unsubscribe any lookup still
     * pending.
     */
    private var cardSubscriber: GetCardSubscriber? = null
    private var userSubscriber: SingleSubscriber<User>? = null
    private var organizationSubscriber: SingleSubscriber<Organization>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        context = this
        // This is null when the extra is missing; the user and organization still load, but the
        // chain ends before the card.
        cardId = intent.getStringExtra("card_id")
        loadLoggedInUser()
    }

    override fun onDestroy() {
        // An unsubscribed RxJava subscriber receives no further callbacks, so a lookup that
        // finishes after destruction does not reach this activity.
        userSubscriber?.unsubscribe()
        organizationSubscriber?.unsubscribe()
        cardSubscriber?.unsubscribe()
        super.onDestroy()
    }

    private fun loadLoggedInUser() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(value: User?) {
                // A null user ends the chain without any message: the toolbar is not set up and
                // the organization is never requested.
                if (value != null) {
                    user = value
                    ActionBarUtil.setupToolbar(context, mToolbar, mSubmissionHeader,
                        true, true, null,
                        user?.organizationId ?: 0)
                    // The organization is requested with the user's organizationId only after the
                    // toolbar is set up.
                    loadOrganization(value.organizationId)
                }
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag){
                    Timber.e("Error inside getting LoggedInUser : ${error.message}")
                }
            }
        }.also { userSubscriber = it })
    }

    private fun loadOrganization(organizationId: Int) {
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization?) {
                // The result is stored even when it is null, and the card lookup still goes ahead.
                this@ProjectViewSubmissionActivity.organization = organization
                loadCard()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag){
                    Timber.e("Error inside getting Organization from cache : ${error.message}")
                }
            }
        }.also { organizationSubscriber = it }, organizationId)
    }

    private fun loadCard() {
        if (cardId != null) {
            cardSubscriber = GetCardSubscriber()
            // The null check above holds here, because cardId is assigned only in onCreate.
            mSessionManagerService.fetchByHandle(cardSubscriber, cardId!!)
        }
    }

    /**
     * The component is built only after the card has loaded, so getComponent returns null until
     * then.
     */
    private fun initComponent() {
        component = DaggerProjectDetailV2Component.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(ActivityModule(this))
            .build()
    }

    // Takes the place of a page restored after recreation, which has no component of its own.
    private fun showFragment() {
        fragment = ProjectViewSubmissionFragment.newInstance()
        replaceFragment(R.id.fragment_common_container, fragment!!)
    }

    /**
     * This is the last link of the chain; a null card is stored as is, and the component and
     * fragment are still created.
     */
    inner class GetCardSubscriber : SingleSubscriber<Card>() {
        override fun onSuccess(value: Card?) {
            card = value
            initComponent()
            showFragment()
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag){
                Timber.e("Error inside getting Card from cache : ${error.message}")
            }
        }
    }

    /**
     * These getters are called by the fragment, and each returns null until its lookup has
     * succeeded.
     */
    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getCard(): Card? {
        return card
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // The toolbar's up arrow acts as back, and the item is still passed on to the
            // superclass.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun openAttachment(url : String?,mimetype: String?,filename: String?) {
        // Attachment handling is passed to the base activity's handleBottomSheetResult unchanged.
        handleBottomSheetResult(url, mimetype, filename)
    }

    override fun getComponent(): ProjectDetailV2Component? {
        return component
    }
}
