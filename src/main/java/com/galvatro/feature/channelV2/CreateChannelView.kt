/*
 * Callbacks through which channel creation and editing code drives its screen: loading and empty
 * states, channel and related data, per-field validation errors, and navigation back. Methods with
 * empty default bodies are optional, so an implementer overrides only what its screen shows. The
 * loading, empty-state, message, skill-limit, navigation and context methods have no body and must
 * be implemented.
 */
package com.galvatro.feature.channelV2

import android.content.Context
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelEclSource
import com.galvatro.domain.model.ChannelTuning
import com.galvatro.domain.model.LanguageListItemsEntity
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.User
import com.galvatro.domain.model.Widgets
import com.galvatro.domain.model.WidgetsDataModel

interface CreateChannelView {

    fun showLoading()

    fun hideLoading()

    fun showEmptyState()

    fun hideEmptyState()

    fun showChannelDetails(channel: Channel?) {

    }

    fun showEditedChannel(edited: Channel?) {

    }

    fun showTrustedCollaborators(trustedUsers: List<User>?) {

    }

    fun showContributors(contributors: List<User>?) {

    }

    fun showMessage(message: String)

    fun showSubmitError(error: String?) {

    }

    fun showTitleError(error: String?) {

    }

    fun showDescriptionError(error: String?) {

    }

    fun showCoverError(error: String?) {

    }

    /**
     * Receives the maximum number of skills allowed so the screen can tell the user about the
     * limit.
     */
    fun showSkillLimit(maxSkills: Int)

    fun showTagsError(error: String?) {

    }

    fun navigateBack()

    /**
     * Gives code that holds only this interface a Context for resources or other platform calls.
     */
    fun getViewContext(): Context

    fun showPremiumContent(premiumContent: List<PremiumContent>?) {

    }

    fun showTopics(topics: List<TaxonomyTopics>?) {

    }

    fun showWidget(widget: Widgets?) {

    }

    fun showWidgetPreview(widget: Widgets?) {

    }

    fun showSelectedTopics(topics: List<TaxonomyTopics>?) {

    }

    fun showEclSources(source: List<ChannelEclSource>?) {

    }

    fun showCurators(list: List<User>?) {

    }

    /**
     * Tuning is non-null here while the accompanying result may be null.
     */
    fun showChannelTuning(channelTuning: ChannelTuning, responseResult: ResponseResult?) {

    }

    fun showNameError(error: String?) {

    }

    fun showWidgets(widget: WidgetsDataModel?) {

    }

    fun showLanguages(languages: List<LanguageListItemsEntity>?) {

    }
}
