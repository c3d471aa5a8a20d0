/*
 * Landing screen for sign-up deep links. It keeps the DeeplinkPayload passed in the intent, builds
 * the sign-up component and shows a landing fragment. The fragment reads the payload through
 * getDeeplinkPayload and calls onInvalidLink when the link cannot be used, which sends the user
 * back into deep-link sign-up with the same payload.
 */
package com.galvatro.feature.signup.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvatro.R
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.feature.signup.di.components.DaggerSignUpComponent
import com.galvatro.feature.signup.di.components.SignUpComponent
import com.galvatro.feature.signup.view.fragment.SignUpViaDeepLinkLandingFragment
import com.galvatro.view.BaseActivity

class SignUpViaDeepLinkLandingActivity : BaseActivity(),
    HasComponent<SignUpComponent>,
    SignUpViaDeepLinkLandingFragment.SignUpViaDeepLinkLandingFragmentListener {

    private var signUpComponent: SignUpComponent? = null
    private var deeplinkPayload: DeeplinkPayload? = null

    private var context: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_without_actionbar)
        this.context = this

        // The "hostname" extra must hold a DeeplinkPayload; the non-null cast throws when it is
        // missing or of another type.
        deeplinkPayload = intent.getSerializableExtra("hostname") as DeeplinkPayload
        // The component is built before the fragment is added, so getComponent already has a value
        // when the fragment is attached.
        initComponent()
        addLandingFragment()
    }

    private fun initComponent() {
        signUpComponent = DaggerSignUpComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    private fun addLandingFragment() {
        addFragment(
            R.id.fragment_common_container,
            SignUpViaDeepLinkLandingFragment.newInstance()
        )
    }

    override fun getComponent(): SignUpComponent?
        = signUpComponent

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, SignUpViaDeepLinkLandingActivity::class.java)
        }
    }

    override fun onInvalidLink() {
        mBaseNavigator.navigateToSignUpViaDeeplink(this, deeplinkPayload, false)
    }

    override fun getDeeplinkPayload(): DeeplinkPayload? {
        return deeplinkPayload
    }
}
