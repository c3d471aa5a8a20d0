/*
 * Hosts the record-setting fragment in a common container and reports the option the user picks
 * back to the screen that opened it. onCreate binds views, builds the Dagger component exposed
 * through getComponent, then fetches the user from the session manager. The fragment is added on
 * both the success and the error path, but only the success path sets up the toolbar.
 * onRecordOptionSelected packs the chosen option into a result intent.
 */
package com.galvatro.feature.publishVideoStreaming.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.publishVideoStreaming.di.components.DaggerPublishVideoStreamingComponent
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule
import com.galvatro.feature.publishVideoStreaming.view.fragment.RecordVideoSettingFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class RecordVideoSettingActivity : BaseActivity(), HasComponent<PublishVideoStreamingComponent>, RecordVideoSettingFragment.RecordVideoSettingListner {

    /**
     * initComponent builds this before loadUser runs, so it is already set by the time the
     * fragment is added.
     */
    private var component: PublishVideoStreamingComponent? = null
    private var fragment: RecordVideoSettingFragment? = null
    /**
     * Set to this activity in onCreate and passed to the toolbar setup.
     */
    var context: Context? = null
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    private var unbinder: Unbinder? = null
    private var user: User? = null

    private fun loadUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {

            override fun onError(error: Throwable) {
                if(EdDataConstant.enableFlag)
                Timber.e("Unable to get user from session manager %s", error.message)
                // The fragment is still added on failure, so the screen opens without the toolbar
                // setup.
                addRecordFragment()
            }

            override fun onSuccess(user: User?) {
                this@RecordVideoSettingActivity.user = user
                // Falls back to organization id 0 when the session returns no user.
                ActionBarUtil.setupToolbar(context, mToolbar, null, true, true, null, if (null == this@RecordVideoSettingActivity.user) 0 else this@RecordVideoSettingActivity.user!!.organizationId)
                addRecordFragment()
            }
        })
    }

    private fun addRecordFragment() {
        // Creates a fresh instance on each call and keeps it in the fragment field.
        fragment = RecordVideoSettingFragment.newInstance()
        addFragment(R.id.fragment_common_container, fragment!!)
    }

    private fun initComponent() {
        val publishVideoStreamingModule = PublishVideoStreamingModule(this)
        component = DaggerPublishVideoStreamingComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .publishVideoStreamingModule(publishVideoStreamingModule)
                .build()
    }

    override fun getComponent(): PublishVideoStreamingComponent? {
        return component
    }

    override fun getSessionManager(): SessionManagerService {
        return this.mSessionManagerService
    }

    /**
     * The extra key "selected_record_option" and result code 106 must match what the caller reads.
     * setResult does not close the screen; the caller receives the result only when this activity
     * finishes, through back or the home button.
     */
    override fun onRecordOptionSelected(recordOption: String?) {
        val intent = Intent()
        intent.putExtra("selected_record_option", recordOption)
        // Hands the chosen record option back to the calling screen
        setResult(106, intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        this.context = this
        initComponent()
        loadUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    /**
     * The toolbar's up button finishes directly and plays the same exit animation as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * Builds a plain intent with no extras. Start it for a result to receive the chosen
         * option.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, RecordVideoSettingActivity::class.java)
        }
    }
}
