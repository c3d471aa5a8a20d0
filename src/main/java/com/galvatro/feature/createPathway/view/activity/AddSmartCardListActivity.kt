/*
 * Opens a screen that fetches the signed-in user, then that user's organization, and only then
 * adds a fragment for picking smart cards. onCreate builds the dependency component, reads the
 * intent extras into fields and starts the user fetch, in that order. The organization fetch
 * starts only from the user fetch's success callback. The fragment is added whether the
 * organization fetch succeeds or fails. The getter overrides hand out the stored fields, which
 * stay null until the fetches or extras fill them, and the listener callbacks open either the post
 * insight or a card detail.
 */
package com.galvatro.feature.createPathway.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createPathway.di.components.AddSmartCardListComponent
import com.galvatro.feature.createPathway.di.components.DaggerAddSmartCardListComponent
import com.galvatro.feature.createPathway.view.fragment.AddSmartCardListFragment
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class AddSmartCardListActivity : BaseActivity(), HasComponent<AddSmartCardListComponent>, AddSmartCardListFragment.AddSmartCardListListener {
    private var fragment:AddSmartCardListFragment? = null
    /**
     * Set only in loadUser's success callback, so getUser returns null until that fetch completes.
     */
    private var user:User? = null
    /**
     * Stays null when the organization fetch fails, because the fragment is added in that case
     * too.
     */
    private var organization:Organization? = null
    /**
     * Filled only when the intent carries create_card_settings.
     */
    private var cardCreationSetting:CardCreationSetting? = null
    private var postInsight:PostInsight? = null
    private var component:AddSmartCardListComponent? = null
    /**
     * Set to this in onCreate and passed to card-detail navigation.
     */
    private var activityContext : Context?= null
    private var cardCreationType: String?= null
    private var selectedCard : Card? = null
    private var isEditableSetting = false
    private var isCuratorChannel : Boolean = false

    override fun getSessionManager(): SessionManagerService?{
        return mSessionManagerService
    }

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun getCardCreationSetting(): CardCreationSetting? = cardCreationSetting

    override fun getPostInsight(): PostInsight? = postInsight

    override fun getComponent(): AddSmartCardListComponent? = component

    private fun readIntentExtras() {

        val intent = intent
        val extras = intent.extras
        // Both create_card_settings and post_insight are read only inside this branch, so without
        // the settings extra both fields stay null.
        if (isNotNull(extras?.getSerializable("create_card_settings"))) {
            cardCreationSetting = extras?.getSerializable("create_card_settings") as CardCreationSetting?
            postInsight = extras?.getSerializable("post_insight") as PostInsight?

        }

        cardCreationType = intent.getStringExtra("card_creation_type")
        // A missing selected_card extra yields null, which is passed on unchanged to the fragment.
        selectedCard = intent.getSerializableExtra("selected_card") as Card?
        isEditableSetting = intent.getBooleanExtra("is_editable_setting", false)
        isCuratorChannel = intent.getBooleanExtra("is_curator_channel", false)

    }

    private fun addSmartCardFragment() {
        // The fragment is built from this screen's own intent extras, read in readIntentExtras.
        fragment = AddSmartCardListFragment.newInstance(selectedCard, isEditableSetting, isCuratorChannel)
        addFragment(R.id.fm_fsp_Container,fragment )
    }



    private fun loadUser() {
        // With a null session service the safe call skips the fetch, so neither callback runs and
        // no fragment is added.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@AddSmartCardListActivity.user = user
                // Chains the organization fetch so that it starts only after the user is stored.
                loadOrganization(user)
            }

            // A failure here shows a message and closes the screen, since no fragment is added.
            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager " + error.message)
                }
                Toast.makeText(this@AddSmartCardListActivity, R.string.some_thing_wrong_message, Toast.LENGTH_SHORT).show()
                closeActivity()
            }
        })
    }

    private fun loadOrganization(user: User?) {
        // Without a user, no fetch runs and no fragment is added.
        if (null != user) {
            mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@AddSmartCardListActivity.organization = organization
                    addSmartCardFragment()
                }

                override fun onError(e: Throwable) {
                    // The fragment is still added, with organization left null.
                    addSmartCardFragment()
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Logged getOrganization onError ==>> " + e.message)
                    }
                }

            }, user.organizationId)
        }
    }

    private fun initComponent() {
        component = DaggerAddSmartCardListComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
        // The activity is injected through the application component, not through the component
        // built just above.
        applicationComponent.inject(this)
    }

    override fun closeActivity() {
        // The transition is overridden right after finish, so the exit uses the still and
        // slide-out animations.
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still,
                R.anim.activity_transition_out)
    }

    override fun onBackPressed() {
        // Back presses go through closeActivity, so they get the same exit animation.
        closeActivity()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fsp_registration)
        ButterKnife.bind(this)
        activityContext = this
        // The component is set up before the extras are read and the user fetch starts, so both
        // are ready before any fetch callback can add the fragment.
        initComponent()
        readIntentExtras()
        loadUser()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?,
                         card:Card?,
                         isEditableSetting: Boolean,
                         isCuratorChannel: Boolean): Intent {
            val intent = Intent(context, AddSmartCardListActivity::class.java)
            // The launch arguments travel in the intent, so each intent keeps its own card and flags.
            intent.putExtra("selected_card", card)
            intent.putExtra("is_editable_setting", isEditableSetting)
            intent.putExtra("is_curator_channel", isCuratorChannel)
            return intent
        }
    }

    override fun onSmartCardsAdded(cardIdCollection: ArrayList<String?>?){
        // The nullable id list is cast to a list of non-null strings and passed with the
        // create_pathway_screen tag; the two null arguments are left to openPostInsight.
        CardNavigator.openPostInsight(this,null,null,cardIdCollection as ArrayList<String>?,"create_pathway_screen")
    }

    override fun onSmartBitesSelected(smartBites: List<Card>?, selectedItemPosition: Int) {
        // Nothing opens for a null list or for one that isNotEmpty rejects.
        if(isNotNull(smartBites) && isNotEmpty(smartBites)){
            // selectedItemPosition must be inside the list; for example, a three-card list needs a
            // position from 0 to 2.
            var card = smartBites?.get(selectedItemPosition)
            // Opens the chosen card in the preview screen type, passing the user stored by
            // loadUser and the session service.
            CardNavigator.openCardDetail(activityContext, card, "screen_type_create_edit_pathway_preview", user, null, mSessionManagerService)
        }
    }
}
