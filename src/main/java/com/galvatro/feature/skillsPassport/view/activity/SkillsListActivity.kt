/*
 * Hosts the skills list in a single container. onCreate reads a user id and skills total from the
 * launching intent, builds a SkillsListComponent, then fetches the session user and after it that
 * user's organization. A SkillsListFragment is added only when that chain finishes, on success or
 * error. The fragment reads the loaded values back through the SkillsListListener getters, so user
 * and organization may be null when it reads them.
 */
package com.galvatro.feature.skillsPassport.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.skillsPassport.di.components.DaggerSkillsListComponent
import com.galvatro.feature.skillsPassport.di.components.SkillsListComponent
import com.galvatro.feature.skillsPassport.view.fragment.SkillsListFragment
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class SkillsListActivity : BaseActivity(), HasComponent<SkillsListComponent>, SkillsListFragment.SkillsListListener {
   /**
    * Assigned only in fetchUser's success callback and null otherwise.
    */
   private var user: User? = null
   /**
    * Assigned only after a successful organization lookup.
    */
   private var organization: Organization? = null
   private var userId = -1

   private var component: SkillsListComponent? = null
   private var context: Context? = null
   private var fragment: SkillsListFragment? = null
     /**
      * userId and totalCount start at -1, but onCreate replaces both from the intent, where an
      * absent extra becomes 0.
      */
     private var totalCount = -1

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(R.layout.activity_fsp_registration)
      ButterKnife.bind(this)
      context = this
      // newIntent adds no extras, so the caller must supply "userId" and "totalCount", or
      // getUserId and getTotalSkills both report 0.
      intent?.let {
         userId = it.getIntExtra("userId", 0)
         totalCount = it.getIntExtra("totalCount", 0)
      }
      // The component is ready before any fetch starts, so the fragment can get it from
      // getComponent as soon as it is added.
      initComponent()
      fetchUser()
   }

   private fun fetchUser() {
      // If mSessionManagerService is null, no fragment is ever added and the container stays
      // empty. If this fetch fails, the list is shown without the user.
      mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
         override fun onSuccess(user: User) {
            this@SkillsListActivity.user = user
            // The organization request needs user.organizationId, so it is chained here. The user
            // is stored before that call, so even if the organization fails, the fragment sees a
            // non-null getUser.
            fetchOrganization(user)
         }

         override fun onError(error: Throwable) {
            // The list is shown even without the user
            showFragment()
            if (EdDataConstant.enableFlag) {
               Timber.e("Unable to get user from session manager %s", error.message)
            }
         }
      })
   }

   private fun fetchOrganization(user: User?) {
      if (user != null) {
         mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization) {
               this@SkillsListActivity.organization = organization
               showFragment()
            }

            override fun onError(e: Throwable) {
               // The list is shown even without the organization
               showFragment()
               if (EdDataConstant.enableFlag) {
                  Timber.e("Get Logged getOrganization onError ==>> %s", e.message)
               }
            }
         }, user.organizationId)
      }
   }

   private fun initComponent() {
      component = DaggerSkillsListComponent.builder()
         .applicationComponent(applicationComponent)
         .activityModule(activityModule)
         .build()
      applicationComponent.inject(this)
   }

   private fun showFragment() {
      fragment = SkillsListFragment.newInstance()
      // Creates a fresh fragment each time and replaces any fragment already in fm_fsp_Container.
      replaceFragment(R.id.fm_fsp_Container, fragment!!)
   }

   override fun getUserId(): Int {
      return userId
   }

   override fun getTotalSkills(): Int {
      return totalCount
   }

   override fun getUser(): User? {
      return user
   }

   override fun getOrganization(): Organization? {
      return organization
   }

   override fun closeActivity() {
      finish()
      // Must follow finish so the stay-still and slide-out animations apply to this closing.
      overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
   }

   override fun getComponent(): SkillsListComponent? {
      return component
   }

   override fun onBackPressed() {
      // Back is sent through closeActivity so it shares the same exit animation.
      closeActivity()
   }


   companion object {
      @JvmStatic
      fun newIntent(context: Context?): Intent {
         return Intent(context, SkillsListActivity::class.java)
      }
   }
}
