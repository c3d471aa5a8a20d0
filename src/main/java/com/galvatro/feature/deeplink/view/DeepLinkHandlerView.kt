/*
 * Callbacks a screen implements to act on a resolved deep link, reset its deep-link state, or
 * report failure.
 */
package com.galvatro.feature.deeplink.view

import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User

interface DeepLinkHandlerView {
  fun handleDeepLink(organization: Organization?, user: User?)

  fun resetDeepLinkState()

  fun onDeepLinkFailed()
}
