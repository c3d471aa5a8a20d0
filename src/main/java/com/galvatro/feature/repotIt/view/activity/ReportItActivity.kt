/*
 * Hosts the report-it flow. It reads the card id, comment and source screen from the launching
 * intent, builds the Dagger component, then loads the logged-in user and then the card before
 * adding ReportItFragment. The fragment reads user, card, comment and source screen back through
 * the listener getters, so these are set before the fragment is added. A failed load still adds
 * the fragment and leaves the failed value null. createIntent builds the intent without extras, so
 * every extra read here comes back null unless the caller adds it.
 */
package com.galvatro.feature.repotIt.view.activity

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
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.User
import com.galvatro.feature.repotIt.di.component.DaggerReportItComponent
import com.galvatro.feature.repotIt.di.component.ReportItComponent
import com.galvatro.feature.repotIt.view.fragment.ReportItFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class ReportItActivity : BaseActivity(), HasComponent<ReportItComponent>, ReportItFragment.ReportItFragmentListener {

    /*Declare views*/
    @BindView(R.id.toolbar)
    lateinit var mToolbar:Toolbar

    @BindString(R.string.reason_to_report_text)
    lateinit var mReasonToReportText:String


    private var cardId:String? = null

    /**
     * Set only by a successful card load, so it stays null when either the user load or the card
     * load fails.
     */
    private var card:Card? = null

    private var context:Context? = null

    private var unbinder: Unbinder? = null

    private var component:ReportItComponent? = null

    private var user: User? = null

    private var screenType:String? = null

    private var comment: Comment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        /*Bind XMl views*/
        unbinder  = ButterKnife.bind(this)

        // Kept as a field so the session callbacks can pass it to ActionBarUtil.
        context  = this@ReportItActivity




        // A missing extra comes back as null, and the card id is passed to the card lookup
        // unchecked.
        cardId  = intent.getStringExtra("card_id")

        // Stored per instance, so each report screen keeps its own comment.
        comment = intent.getSerializableExtra("comment") as Comment?

        screenType = intent.getStringExtra("screen_type")

        // Built before the asynchronous loads start, so the component is ready by the time the
        // fragment is added.
        initComponent()
        loadLoggedInUser()
    }

   private fun loadLoggedInUser(){
        // The fragment is added only once these callbacks finish: after the card load completes, or without
        // user and card if the user load fails.
        mSessionManagerService.fetchList(object : SingleSubscriber<User>(){
            override fun onSuccess(loginUser: User?) {
                user = loginUser
                // The toolbar is set up only after a successful user load, and a null user or
                // organization id passes 0.
                ActionBarUtil.setupToolbar(context, mToolbar, mReasonToReportText,
                        true, true, null,
                        user?.organizationId ?: 0)
                // The card is fetched only after the user load succeeds, so the two requests run
                // one after the other.
                mSessionManagerService  . fetchByHandle(object :SingleSubscriber<Card>() {
                    override fun onSuccess(ocard: Card?) {
                        card = ocard
                        showReportFragment()
                    }
                    // A failed card load still adds the fragment, without a card.
                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) Timber.e("Inside onError of getCard in ReportItActivity %s", error.message)
                        showReportFragment()
                    }
                }, cardId)
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s",error.message)
                // A failed user load skips both the toolbar setup and the card fetch.
                showReportFragment()
            }

        })
    }

    private fun showReportFragment(){
        addFragment(R.id.fragment_common_container, ReportItFragment.newInstance())
    }

    private fun initComponent() {
        component  =  DaggerReportItComponent.builder().applicationComponent(getApplicationComponent()).build()
    }

    override fun getUser():User? {
       return user
    }

    override fun getSourceScreen(): String? = screenType

    override fun getCard(): Card? {
    return card
    }

    override fun getComment(): Comment? {
    return comment
    }

    override fun onDestroy() {
        super.onDestroy()
        if (unbinder.isNotNull()) {
            // Releases the bound views.
            unbinder?.unbind()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home->{
                finish()
            }
        }
        // Home finishes the activity and still falls through to the superclass handler, whose
        // result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun getComponent(): ReportItComponent? {
return component
    }


    companion object {

        /**
         * Get Intent to navigate
         *
         * @param context
         * @return the intent that opens this screen
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, ReportItActivity::class.java)
        }
    }


}
