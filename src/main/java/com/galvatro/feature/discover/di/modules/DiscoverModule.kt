package com.galvatro.feature.discover.di.modules

import dagger.Module

/**
 * The discover tab's module. Everything the discover screen uses is provided by the card, channel,
 * user and pathway modules beside it, or built by its own injected constructor, so this module
 * adds no binding of its own.
 */
@Module
class DiscoverModule
