/*
 * Declares two deep-link landing outcomes: show the landing screen, or pass on a loaded user and
 * organization.
 */
package com.galvatro.feature.signup.view

import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User

interface SignUpViaDeepLinkLandingView {
    fun showLandingScreen()
    fun onDeepLinkUserLoaded(user: User?, org: Organization?)
}
