/*
 * Supplies OrganizationPresenter instances, each built with a RemoveAllCache taken from its
 * provider at construction time.
 */
package com.galvatro.feature.organization.presenter;

import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a OrganizationPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class OrganizationPresenter_Factory implements Factory<OrganizationPresenter> {
  private final Provider<RemoveAllCache> removeAllCacheProvider;

  public OrganizationPresenter_Factory(Provider<RemoveAllCache> removeAllCacheProvider) {
    this.removeAllCacheProvider = removeAllCacheProvider;
  }

  @Override
  public OrganizationPresenter get() {
    // The provider is asked again on every call, so whether presenters share one RemoveAllCache
    // depends on that provider's scope.
    return new OrganizationPresenter(removeAllCacheProvider.get());
  }

  /**
   * The static entry point: it wraps the provider without calling it.
   */
  public static Factory<OrganizationPresenter> create(Provider<RemoveAllCache> removeAllCacheProvider) {
    return new OrganizationPresenter_Factory(removeAllCacheProvider);
  }
}
