/*
 * Wires the group-details screens into Dagger, scoped to a single activity. The activity-level
 * bindings come from the ApplicationComponent dependency and the eight listed modules. Each
 * fragment passes itself to its matching inject method, which fills that fragment's @Inject
 * members. Every binding those fragments request must be reachable from the modules or from
 * ApplicationComponent's exposed methods; otherwise Dagger fails at compile time.
 */
package com.galvatro.feature.groupDetails.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.card.view.fragment.GroupMemberListBottomSheetFragment
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.groupDetails.modules.GroupDetailsV3Module
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupAboutTabV3Fragment
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupCustomTabV3Fragment
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupDetailedV3Fragment
import com.galvatro.feature.groupDetailsCardV3.view.fragment.GroupDetailedV3HomeTabFragment
import com.galvatro.feature.groupDetailsTeamFeed.view.fragment.GroupDetailsTeamFeedFragment
import com.galvatro.feature.groupList.di.modules.GroupListModule
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule
import com.galvatro.feature.pathway.di.modules.PathwayModule
import com.galvatro.feature.pathwayList.view.fragment.PathwayListFragment
import com.galvatro.feature.user.di.modules.UserModule
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment

import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class, GroupListModule::class, UserModule::class, CardModule::class,
        ChannelModule::class, GroupDetailsV3Module::class, PathwayModule::class, LearningQueueModule::class]
)
interface GroupDetailsComponent : ActivityComponent {
    /**
     * Dagger must find an Activity binding in the listed modules or in ApplicationComponent.
     * Without one, generating this component fails.
     */
    override fun getActivity() : Activity
    fun injectAboutTabFragment(groupDetailsAboutFragment: GroupAboutTabV3Fragment)
    fun injectCustomTabV3Fragment(groupDetailsCustomFragment: GroupCustomTabV3Fragment)
    fun injectTeamFeedFragment(fragment: GroupDetailsTeamFeedFragment)
    fun injectInsightsFragment(fragment: InsightsFragment?)
    fun injectChannelListFragment(fragment: ChannelListFragment)
    /**
     * The target is the nested wrapper class, not GroupMemberListBottomSheetFragment itself, so
     * only the wrapper's injectable members are filled.
     */
    fun injectMemberBottomSheetWrapper(fragment: GroupMemberListBottomSheetFragment.GroupMemberBottomSheetWrapper)

    fun injectDetailedV3HomeTabFragment(fragment: GroupDetailedV3HomeTabFragment)
    fun injectDetailedV3Fragment(fragment: GroupDetailedV3Fragment)
    fun injectPathwayListFragment(pathwayListFragment: PathwayListFragment)
}
