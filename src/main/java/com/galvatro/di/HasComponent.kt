package com.galvatro.di

/**
 * Interface for classes that contain a component, for its injection.
 */
interface HasComponent<C> {
    /**
     * Nullable, so callers must handle a missing component before injecting from it.
     */
    fun getComponent(): C?
}
