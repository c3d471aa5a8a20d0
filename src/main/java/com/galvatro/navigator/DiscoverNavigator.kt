/*
 * Launches the discovery list screens: pathway lists, group members, suggested channels, courses,
 * influencers, streams and featured providers. Each method guards against a null context, builds
 * an Intent from the target activity's factory, adds string-keyed extras, starts the screen and
 * then sets the transition animation, which needs the context to be an Activity. The class holds
 * no state; the one companion method can be called without an injected instance. Some screens are
 * reached with differing key sets, so the receiver must handle whichever keys a given caller sets.
 */
package com.galvatro.navigator

import android.app.Activity
import android.content.Context

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.TeamListItem
import com.galvatro.feature.featuredProvider.view.activity.FeaturedProviderVerticalListActivity
import com.galvatro.feature.groupMemberListV3.view.activity.GroupMemberListV3Activity
import com.galvatro.feature.pathwayList.view.activity.PathwayListActivity
import com.galvatro.feature.suggestedChannelList.view.activity.SuggetsedChannelActivity
import com.galvatro.feature.suggestedCourseList.view.activity.SuggestedCourseActivity
import com.galvatro.feature.suggestedInfluencerList.view.activity.SuggetsedInfluencerActivity
import com.galvatro.feature.suggestedStreamList.view.activity.SuggestedStreamActivity

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DiscoverNavigator @Inject constructor() {

    fun openPathwayList(
        context: Context?,
        screenType: String?,
        channelId: Int,
        cardTypes: ArrayList<String>?,
        headerTitle: String?
    ) {
        // overridePendingTransition must come right after startActivity to apply to this launch;
        // the cast throws ClassCastException for a non-Activity context, and does so after the
        // screen has started.
        context?.apply {
            val intent = PathwayListActivity.newIntent(context)
            intent.putExtra("pathway_list_screen_type", screenType)
            intent.putExtra("channel_id", channelId)
            // The ArrayList goes in through the Serializable overload of putExtra; a null list is
            // stored as a null extra.
            intent.putExtra("channel_card_types", cardTypes)
            intent.putExtra("channel_card_header_title", headerTitle)
            startActivity(intent)
            (this as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun openGroupMemberList(
        context: Context?,
        screenType: String?,
        groupId: Int,
        toolbarTitle: String?,
        team: TeamListItem?,
        carouselType: String?,
        carouselId: String?

    ) {
        // The Intent is built, filled and passed to startActivity in one expression; inside the
        // inner apply, putExtra targets the Intent, not the context.
        context?.apply {
            this.startActivity(
                GroupMemberListV3Activity.createIntent(context).apply {
                    putExtra("screen_type", screenType)
                    putExtra("group_id", groupId)
                    putExtra("toolbar_title", toolbarTitle)
                    // The team is keyed by EdDataConstant.teamListItemType rather than a literal,
                    // so the receiving screen must use that same constant to read it.
                    putExtra(EdDataConstant.teamListItemType, team)
                    putExtra("carousel_type", carouselType)
                    putExtra("carousel_id", carouselId)
                }
            )
            (this as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    /**
     * Opens the same PathwayListActivity as openPathwayList but with group, card type, label and
     * card id keys instead of the channel keys; only pathway_list_screen_type is shared.
     */
    fun openPathwayListForCard(
        context: Context?,
        screenType: String?,
        cardType: String?,
        groupId: Int,
        label: String?,
        cardId: String?
    ) {
        context?.apply {
            val intent = PathwayListActivity.newIntent(context)
            intent.putExtra("pathway_list_screen_type", screenType)
            intent.putExtra("group_id", groupId)
            intent.putExtra("card_type", cardType)
            intent.putExtra("screen_name", label)
            intent.putExtra("card_id", cardId)
            startActivity(intent)
            (this as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun openSuggestedChannels(
        context: Context?,
        screenType: String?,
        groupid: Int,
        label: String?,
        carouselId: String?
    ) {
        context?.apply {
            val intent = SuggetsedChannelActivity.createIntent(context).apply {
                putExtra("screen_type", screenType)
                // The parameter is spelled groupid, yet it is stored under group_id, the same key
                // the other group launchers use.
                putExtra("group_id", groupid)
                putExtra("screen_name", label)
                putExtra("channel_carousel_id", carouselId)
            }
            startActivity(intent)
            (this as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun openSuggestedCourses(context: Context?, label: String?) {
        context?.apply {
            val intent = SuggestedCourseActivity.createIntent(context).apply {
                putExtra("screen_name", label)
            }
            startActivity(intent)
            (this as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    /**
     * Puts the same six keys as openGroupMemberList, so both screens can be fed from one set of
     * carousel arguments.
     */
    fun openSuggestedInfluencers(
        context: Context?,
        screenType: String?,
        groupId: Int,
        toolbarTitle: String?,
        team: TeamListItem?,
        carouselType: String?,
        carouselId: String?
    ) {
        context?.apply {
            val intent = SuggetsedInfluencerActivity.createIntent(context).apply {
                putExtra("screen_type", screenType)
                putExtra("group_id", groupId)
                putExtra("toolbar_title", toolbarTitle)
                putExtra(EdDataConstant.teamListItemType, team)
                putExtra("carousel_type", carouselType)
                putExtra("carousel_id", carouselId)
            }
            startActivity(intent)
            (this as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    fun openSuggestedStreams(context: Context?, streamType: String?, label: String?) {
        context?.apply {
            // Inside this apply, this is the non-null context, so passing this is the same as
            // passing context.
            val intent = SuggestedStreamActivity.createIntent(this).apply {
                putExtra("stream_list_type", streamType)
                putExtra("screen_name", label)
            }
            startActivity(intent)
            (this as Activity).overridePendingTransition(
                R.anim.activity_transition_in,
                R.anim.activity_transition_stay_still
            )
        }
    }

    companion object {
        fun startFeaturedProviderList(context: Context?, type: String?) {
            context?.apply {
                this.startActivity(
                    FeaturedProviderVerticalListActivity.newIntent(this, type)
                )

                (this as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }
    }
}
