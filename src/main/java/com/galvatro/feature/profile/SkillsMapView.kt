/*
 * Callbacks for receiving a topic list, an organization or an error, each possibly null.
 */
package com.galvatro.feature.profile

import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Topic

interface SkillsMapView {

    fun onTopicsLoaded(topicList: List<Topic>?)

    fun onOrganizationLoaded(organization: Organization?)

    fun onError(error: Throwable?)
}
