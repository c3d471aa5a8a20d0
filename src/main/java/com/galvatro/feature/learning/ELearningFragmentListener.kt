package com.galvatro.feature.learning

import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User

/**
 * What the e-learning list needs from its host: the signed-in user and the organisation.
 */
interface ELearningFragmentListener {
    fun getUser(): User?
    fun getOrganization(): Organization?
}
