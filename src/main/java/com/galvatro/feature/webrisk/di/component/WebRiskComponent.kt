/*
 * Dagger component at PerActivity scope that combines what ApplicationComponent exposes with
 * WebRiskModule's bindings and fills a WebRiskMiddleware's injected fields through inject().
 */
package com.galvatro.feature.webrisk.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.feature.webrisk.di.module.WebRiskModule
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [WebRiskModule::class])
interface WebRiskComponent {

    fun inject(webRiskMiddleware: WebRiskMiddleware)
}
