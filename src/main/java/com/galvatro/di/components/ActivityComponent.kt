/*
 * Defines a Dagger graph layered on ApplicationComponent that adds ActivityModule, exposes an
 * Activity and field-injects the listed screens using only the parent's exposed bindings.
 */
package com.galvatro.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.darkTheme.DarkThemeSettingActivity
import com.galvatro.feature.detailedCourse.view.activity.CourseContentItemActivity
import com.galvatro.feature.detailedCourse.view.activity.CoursewareActivity
import com.galvatro.feature.edBot.view.activity.EdBotActivity
import com.galvatro.feature.login.view.activity.LoginToOrgActivity
import com.galvatro.feature.login.view.activity.LoginViaEnterpriseSSOActivity
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity

import dagger.Component

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)], modules = [(ActivityModule::class)])
interface ActivityComponent {
    fun getActivity(): Activity

    fun inject(edBotActivity: EdBotActivity)
    fun inject(loginToOrgActivity: LoginToOrgActivity)
    fun inject(loginViaEnterpriseSSOActivity: LoginViaEnterpriseSSOActivity)
    /**
     * ApplicationComponent can also inject this type, so the component the caller picks decides
     * which bindings fill its fields.
     */
    fun inject(detailCardV2BaseActivity: DetailCardV2BaseActivity)
    fun inject(darkThemeSettingActivity: DarkThemeSettingActivity)
    fun inject(coursewareActivity: CoursewareActivity)
    fun inject(courseContentItemActivity: CourseContentItemActivity)
}
