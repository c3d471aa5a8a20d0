/*
 * Builds a Dagger component for one activity scope, taking app-wide bindings from
 * ApplicationComponent and combining nine feature modules into one object graph. Its three
 * members-injection methods let the search screen's fragments receive their @Inject fields from
 * that graph.
 */
package com.galvatro.feature.searchV3.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.course.di.modules.CourseModule
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule
import com.galvatro.feature.pathway.di.modules.PathwayModule
import com.galvatro.feature.people.view.fragment.PeopleV3Fragment
import com.galvatro.feature.search.di.modules.SearchModule
import com.galvatro.feature.searchSmartCard.view.fragment.SearchSmartCardPicassoUIFragment
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment
import com.galvatro.feature.user.di.modules.UserModule
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule

import dagger.Component

/**
 * Scoped bindings in the listed modules are created once per SearchV3Component instance, so
 * fragments injected through the same instance share them.
 */
@PerActivity
@Component(dependencies = [(ApplicationComponent::class)], modules = [(ActivityModule::class),
    (UserAssignmentModule::class),
    (PathwayModule::class),
    (SearchModule::class),
    (UserModule::class),
    (CardModule::class),
    (ChannelModule::class),
    (FeaturedCardModule::class),
    (CourseModule::class)])


interface SearchV3Component {

    fun injectSearchSmartCardFragment(searchSmartCardPicassoUIFragment: SearchSmartCardPicassoUIFragment?)

    fun injectSearchV3Fragment(searchV3Fragment: SearchV3Fragment?)

    fun inject(peopleV3Fragment: PeopleV3Fragment?)
}
