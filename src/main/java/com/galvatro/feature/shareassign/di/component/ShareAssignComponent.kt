/*
 * Declares the Dagger component that injects the share/assign screens. It is scoped per activity,
 * takes bindings from ApplicationComponent and builds the rest from ActivityModule and
 * ShareAssignModule. Each method is a members-injection entry point that fills the @Inject fields
 * of one fragment type, so a fragment must call its method on a built component before it uses
 * those fields. Every fragment injected through one component instance gets the same @PerActivity
 * objects.
 */
package com.galvatro.feature.shareassign.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment
import com.galvatro.feature.shareAssignV2.view.fragment.AssignCardToIndividualGroupV2Fragment
import com.galvatro.feature.shareAssignV2.view.fragment.AssignCardToMeV2Fragment
import com.galvatro.feature.shareAssignV2.view.fragment.AssignDirectReportsTabV2Fragment
import com.galvatro.feature.shareAssignV2.view.fragment.AssignGroupTabV2Fragment
import com.galvatro.feature.shareAssignV2.view.fragment.AssignIndividualTabV2Fragment
import com.galvatro.feature.shareAssignV2.view.fragment.CurrentlyAssignedTabV2Fragment
import com.galvatro.feature.shareAssignV2.view.fragment.ShareAssignCardV2Fragment
import com.galvatro.feature.shareassign.di.module.ShareAssignModule
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment
import com.galvatro.feature.shareassign.view.fragment.ShareAssignCardFragment
import dagger.Component

/**
 * Scoped bindings live as long as this component instance. The repositories and executors that
 * ShareAssignModule takes must be bound by ActivityModule or exposed by ApplicationComponent,
 * otherwise Dagger fails at compile time.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, ShareAssignModule::class])
interface ShareAssignComponent {

    fun injectShareAssignBottomSheet(shareAssignBottomSheetFragment: ShareAssignBottomSheetFragment)

    fun injectShareAssignCard(shareAssignCardFragment: ShareAssignCardFragment)

    /**
     * The V2 share/assign fragments from the shareAssignV2 package are injected through this same
     * component, so they share its scoped instances.
     */
    fun injectShareAssignCardV2(shareAssignCardV2Fragment: ShareAssignCardV2Fragment)

    fun injectAssignIndividualTab(assignIndividualTabV2Fragment: AssignIndividualTabV2Fragment)

    fun injectAssignGroupTab(assignGroupTabV2Fragment: AssignGroupTabV2Fragment)

    fun injectCurrentlyAssignedTab(currentlyAssignedTabV2Fragment: CurrentlyAssignedTabV2Fragment)

    fun injectAssignDirectReportsTab(assignDirectReportsTabV2Fragment: AssignDirectReportsTabV2Fragment)

    fun injectAssignCardToIndividualGroup(assignCardToIndividualGroupV2Fragment: AssignCardToIndividualGroupV2Fragment)

    fun injectAssignCardToMe(assignCardToMeV2Fragment: AssignCardToMeV2Fragment)

    /**
     * The search option bottom sheet from searchV3 also uses this component, so it receives the
     * same scoped bindings.
     */
    fun injectSearchOptionBottomSheet(searchOptionBottomSheetFragment: SearchOptionBottomSheetFragment)
}
