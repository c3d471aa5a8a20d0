package com.galvatro.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.modules.ActivityModule

import dagger.Component

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)], modules = [(ActivityModule::class)])
interface ActivityComponent {
    fun getActivity(): Activity
}
